/*
 * Inflates the entrust layout and binds its two rounded images through xUtils view injection. It
 * then starts a worker thread running TokenFetcher, which obtains a chat token and connects the
 * RongIM client. The upper and lower images get CustomerServiceClickListener and
 * EntrustClickListener, and UserInfoLoader is registered as RongIM's user info provider.
 * showToast2 lets the token classes report connection failures.
 */
package com.example.android_zb.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.example.android_zb.MainActivity;
import com.example.android_zb.R;
import com.example.android_zb.base.BasePage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

public class EntrustManPage extends BasePage {
  private static final String TAG = MainActivity.class.getSimpleName();

  protected void showToast2(String message) {
    Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
  }

  @ViewInject(R.id.entrust_man_bottom)
  private RoundedImageView manBottomImage;
  @ViewInject(R.id.entrust_man_up)
  private RoundedImageView manUpImage;

  public EntrustManPage(Context context) {
    super(context);
  }

  protected View createView(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.main_entrust_black, null);

    // Injection must run before the images are used below, or manUpImage and manBottomImage would
    // still be null.
    ViewUtils.inject(this, rootView);
    try {
      new Thread(new TokenFetcher(this)).start();
    } catch (Exception e) {
      e.printStackTrace();
    }


    this.manUpImage.setOnClickListener(new CustomerServiceClickListener(this));
    RongIM.setUserInfoProvider(new UserInfoLoader(this), true);
    this.manBottomImage.setOnClickListener(new EntrustClickListener(this));
    return rootView;
  }

  public void loadData() {
  }

  public void onAttach(Context context) {
  }


}
