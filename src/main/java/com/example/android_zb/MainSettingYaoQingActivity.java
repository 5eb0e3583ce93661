/*
 * Shows the user's invite code and lets it be saved as an image and shared. onCreate looks for a
 * code cached under the username plus "GencodeData". If none is cached it calls requestInviteCode,
 * whose reply goes to InviteCodeCallback; otherwise it displays the cached code and captures the
 * screen. captureScreen renders the window at half scale, and saveBitmap writes it as
 * <username>.png under aDemo on external storage, the file shareInvite attaches when it exists.
 * Long-press and touch handling are delegated to listener classes that receive this activity.
 */
package com.example.android_zb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainSettingYaoQingActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.activity_yaoqing_number)
	TextView numberText;

	@ViewInject(R.id.yjm_number)
	private View inviteView;

	Userprofile userDetail;

	private void requestInviteCode(Context context) {

		RequestParams params = new RequestParams();

		NetworkUtils.createCookieHttpUtils(context)
				.send(HttpMethod.GET,
						StaticAllURL.GetURL(getApplication(), "InviteCode"),
						params, new InviteCodeCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yaoqing);
		ViewUtils.inject(this);
		// The stored profile's username keys both the cached code and the saved image's file name.
		userDetail = (Userprofile) ConfigStore.getObject(this, "Userprofile");

		if (ConfigStore.getString(this,
				userDetail.getData().getUsername() + "GencodeData", "")
				.isEmpty()) // 请求邀请码
			requestInviteCode(this);
		else {
			numberText.setText(ConfigStore.getString(this, userDetail.getData()
					.getUsername() + "GencodeData", ""));
			// The capture runs only on the cached path, right after the code text is set.
			captureScreen(MainSettingYaoQingActivity.this);
		}

		numberText.setOnLongClickListener(new InviteCodeLongClickListener(this));

		inviteView.setOnTouchListener(new DoubleTapTouchListener(this));

	}

	// 保存邀请码图片的图片函数

	private void saveBitmap(Bitmap bitmap, String dir, String filename) {

		// Saves nothing unless external storage is mounted. The file goes to aDemo under the
		// external storage root, created if missing. PNG is lossless, so the quality value 100 has
		// no effect.
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return;
		}

		FileOutputStream b = null;

		File file = new File(new File(Environment.getExternalStorageDirectory()
				+ "/aDemo"), filename);
		file.getParentFile().mkdirs();

		try {
			// If the stream cannot be opened, nothing is written and the bitmap is left untouched.
			b = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);

		try {
			b.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			b.close();
			bitmap.recycle();
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 分享邀请码
	public void shareInvite() {

		String imgurl = Environment.getExternalStorageDirectory() + "/aDemo/" + userDetail.getData().getUsername()
				+ ".png";

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		File file = new File(imgurl);
		if (file != null && file.exists() && file.isFile()) {

			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, "fhcjlkasflka");
		// NEW_TASK is set, and the chooser is titled with this activity's title.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(Intent.createChooser(intent, getTitle()));

	}

	// 截屏函数，为了给邀请码截屏
	public void captureScreen(Activity activity) {
		try {
			View view = activity.getWindow().getDecorView();
			// The decor view is measured with UNSPECIFIED specs and laid out at that size before
			// the cache is read, so the capture covers the full measured content.
			view.buildDrawingCache();
			Rect rect = new Rect();
			view.getWindowVisibleDisplayFrame(rect);
			int measuredWidth = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int measuredHeight = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(measuredWidth, measuredHeight);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.buildDrawingCache();
			view.setDrawingCacheEnabled(true);
			Bitmap b1 = view.getDrawingCache();
			Matrix matrix = new Matrix();
			// Halves both axes, so a 1080×1920 capture becomes 540×960.
			matrix.postScale(0.5f, 0.5f); // 长和宽放大缩小的比例
			Bitmap resizeBmp = Bitmap.createBitmap(b1, 0, 0, b1.getWidth(),
					b1.getHeight(), matrix, true);

			// The original is recycled once the scaled copy exists; any exception during capture
			// or save is only printed.
			b1.recycle();
			view.destroyDrawingCache();
			saveBitmap(resizeBmp, "aDemo", userDetail.getData().getUsername()
					+ ".png");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
