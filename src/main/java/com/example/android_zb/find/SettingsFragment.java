/*
 * Settings page of the home pager that shows the user's avatar and name and opens the account,
 * trade record, security, unbinding, invite and about screens on click. createView makes this page
 * the click listener for each section, and loadData fills in the avatar and name each time the
 * pager selects the page. The avatar comes from a pending static bitmap when one exists; otherwise
 * it comes from an HTTP request whose AvatarRequestCallback writes back avatarBitmap and
 * avatarImage.
 */
package com.example.android_zb.find;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.AboutActivity;
import com.example.android_zb.AccountActivity;
import com.example.android_zb.MainSettingYaoQingActivity;
import com.example.android_zb.NewView.SettingTradeRecord;
import com.example.android_zb.PolyraisedLoginMainActivity;
import com.example.android_zb.R;
import com.example.android_zb.SecurityActivity;
import com.example.android_zb.base.BasePage;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsFragment extends BasePage {

    @ViewInject(R.id.settings_account_info_container_black)
    private ViewGroup accountInfoContainer;

    @ViewInject(R.id.settings_security_info_container_black)
    private ViewGroup securityContainer;

    @ViewInject(R.id.settings_about_container_black)
    private ViewGroup aboutContainer;

    @ViewInject(R.id.settings_about_container_yaoqing)
    private ViewGroup inviteContainer;

    /**
     * Package-visible so that AvatarBitmapCallback can set the loaded image.
     */
    @ViewInject(R.id.settings_account_avatar_img_black)
    CircleImageView avatarImage;

    @ViewInject(R.id.mysetting_username_black)
    private TextView usernameText;

    private AlertDialog progressDialog;

    /**
     * The last avatar shown; on an account click it is handed to AccountActivity through a static
     * field.
     */
    Bitmap avatarBitmap;

    public SettingsFragment(Context context) {
        super(context);
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        // Unlike HomeFragment, this page inflates the black layout whatever colour is stored.
        View contentView = inflater.inflate(R.layout.main_mysetting_black, null);
        ViewUtils.inject(this, contentView);
        // These two rows are used without a null check, so the layout must contain both ids.
        RelativeLayout tradeRecord = (RelativeLayout) contentView.findViewById(R.id.main_setting_TradeRecord_black);
        tradeRecord.setOnClickListener(this);

        RelativeLayout quitBindingPolyRaisedAccount = (RelativeLayout) contentView.findViewById(R.id.main_setting_quitBinding_poly_raised_account_black);
        quitBindingPolyRaisedAccount.setOnClickListener(this);

        // The injected containers and the avatar are optional; each one gets the listener only if
        // the layout contains it.
        if (aboutContainer != null) {
            aboutContainer.setOnClickListener(this);
        }

        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }

        if (accountInfoContainer != null) {
            accountInfoContainer.setOnClickListener(this);
        }

        if (inviteContainer != null) {
            inviteContainer.setOnClickListener(this);
        }

        if (securityContainer != null) {
            securityContainer.setOnClickListener(this);
        }

        return contentView;
    }

    /**
     * 加载头像
     * 1.检查网络,无网络时提示
     * 2.有已更换的头像图片则直接显示
     * 3.否则从服务器获取头像地址并加载图片
     */
    private void loadAvatar(Context context) {
        // Without a network only a toast is shown, and the avatar currently displayed stays as it
        // is.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
        } else {
            //查看静态变量中是否有头像的图片
            if (StaticURLandName.myChanegbitmapicon!=null){

                // A pending changed avatar is shown once and then cleared, so the next load asks
                // the server again.
                avatarImage.setImageBitmap(StaticURLandName.myChanegbitmapicon);
                avatarBitmap = StaticURLandName.myChanegbitmapicon;
                StaticURLandName.myChanegbitmapicon = null;
            }else {
                Message message = Message.obtain();
                RequestParams requestParams = new RequestParams();
                // Sends a GET with no parameters to the UserAvatar URL; AvatarRequestCallback
                // receives the reply later and may update avatarImage and avatarBitmap.
                NetworkUtils.createCookieHttpUtils(context).send(HttpRequest.HttpMethod.GET, StaticAllURL.GetURL(context, "UserAvatar"),
                        null, new AvatarRequestCallback(this, context));
            }

        }
    }

    @Override
    public void loadData() {

        //load avatar
        loadAvatar(context);

        //load username
        Userprofile userprofile = (Userprofile) ConfigStore.getObject(context, "Userprofile");
        // A stored Userprofile with a username takes priority; otherwise the name from a
        // successful static login is used, and with neither the label keeps its current text.
        if (userprofile != null && userprofile.getData() != null && userprofile.getData().getUsername() != null) {
            usernameText.setText(userprofile.getData().getUsername());
        }else if(StaticURLandName.loginsucc!=null && StaticURLandName.loginsucc.isSuccess() && usernameText!=null){
            usernameText.setText(StaticURLandName.loginsucc.getData().getUsername());
        }
    }


    @Override
    public void onAttach(Context context) {
        // Login changes reach this page through HomeFragment.onLoginStateChanged; the page only
        // dismisses its dialog, and only if one exists.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent;

        // Ids are matched against the views wired in createView; any other view falls through to
        // default and does nothing.
        switch (v.getId()) {

            case R.id.settings_account_info_container_black:
                intent = new Intent(context, AccountActivity.class);
                // The current avatar, which may be null, is placed in
                // StaticURLandName.mybitmapicon before AccountActivity starts.
                StaticURLandName.mybitmapicon = avatarBitmap;
                context.startActivity(intent);
                break;

            case R.id.main_setting_TradeRecord_black:
                Intent intent1 = new Intent(context, SettingTradeRecord.class);
                context.startActivity(intent1);
                break;

            case R.id.settings_security_info_container_black:
                intent = new Intent(context, SecurityActivity.class);
                context.startActivity(intent);
                break;

            //解除绑定入金通道账户,跳转到入金登录
            case R.id.main_setting_quitBinding_poly_raised_account_black:
                intent = new Intent(context, PolyraisedLoginMainActivity.class);
                Bundle bundle2=new Bundle();
                bundle2.putBoolean("Binding",true);//是解除绑定入金账户
                intent.putExtras(bundle2);
                // REORDER_TO_FRONT brings an existing PolyraisedLoginMainActivity instance forward
                // instead of creating another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
                break;
            case R.id.settings_about_container_yaoqing://点击邀请
                Intent yqintent=new Intent(context,MainSettingYaoQingActivity.class);
                context.startActivity(yqintent);
                break;

            case R.id.settings_about_container_black:
                intent = new Intent(context, AboutActivity.class);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }

    private Handler handler = new SettingsHandler(this);
}
