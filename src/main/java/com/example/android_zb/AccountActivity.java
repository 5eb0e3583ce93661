/*
 * Shows the signed-in user's account details from a cached Userprofile and lets the user replace
 * the avatar. A tap on the avatar row opens a dialog whose buttons hand off to picker and camera
 * listeners. Their results come back in onActivityResult, which shows the image, snapshots the
 * view, writes a JPEG with saveBitmap and posts it with uploadAvatar. showQuitDialog builds a
 * confirm dialog whose OK button goes to a logout listener. Profile text is refreshed on create
 * and again on restart.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.myview.CustomDialog;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AccountActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Filled by ViewUtils.inject in onCreate; until then every injected field is null.
	 */
	@ViewInject(R.id.exit_sign)
	private Button exitButton;
	@ViewInject(R.id.avatar_img)
	private CircleImageView avatarImage;
	@ViewInject(R.id.avatar_img_rl)
	private RelativeLayout avatarContainer;
	@ViewInject(R.id.account_username)
	private TextView usernameText;
	@ViewInject(R.id.account_phonenumber)
	private TextView phoneText;
	@ViewInject(R.id.account_ischeck)
	private TextView certifiedText;
	@ViewInject(R.id.account_fxiantouzi)
	private TextView investmentText;
	@ViewInject(R.id.account_authentication_container)
	private RelativeLayout authContainer;
	private Bitmap avatarBitmap = null;
	CustomDialog quitDialog;
	CustomDialog imageDialog;
	
	// scales to the given height in dp, keeping the aspect ratio
	public static Bitmap scaleBitmap(Bitmap origin, int newHeight, Context context) {
		// Example: density 2.0 and newHeight 100 give 200 px, so a 300x600 source becomes
		// 300*200/600 = 100 px wide. The width product is computed in int before the cast to
		// double.
		int scaledHeight = (int) (context.getResources().getDisplayMetrics().density * newHeight);
		return Bitmap.createScaledBitmap(origin, (int) ((double) (origin.getWidth() * scaledHeight) / origin.getHeight()),
				scaledHeight, true);
	}
	/**
	 * Rewrites the certification and phone texts from the cached profile. Each lookup checks both
	 * the profile and its data for null, and a missing phone number shows a fixed fallback text.
	 */
	private void refreshProfile(){
		Userprofile userprofile = (Userprofile) ConfigStore.getObject(getApplication(),"Userprofile");
		if (userprofile != null && userprofile.getData()!=null && userprofile.getData().isRealnameVerified()) {
			certifiedText
					.setText("");
		} else {
			certifiedText.setText("");
		}
		if (userprofile != null && userprofile.getData()!=null && userprofile.getData().getMobilePhoneNumber() != null) {
			phoneText.setText(userprofile.getData().getMobilePhoneNumber());
		} else {
			phoneText.setText("\u6ca1\u6709\u7535\u8bdd\u53f7\u7801");
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.account_authentication_container:
				startActivity(new Intent(AccountActivity.this, CheckUsernameActivity.class));
				break;
			case R.id.avatar_img_rl:
				showAvatarDialog();
				break;
			default:
				break;
		}
	}
	private Handler handler = new AccountHandler(AccountActivity.this);
	/**
	 * Nothing is shown for a null context, and inflation or lookup failures are logged rather than
	 * thrown. Unlike the avatar dialog, this one is marked non-cancelable.
	 */
	void showQuitDialog(Context context) {
		if (context != null) {
			try {
				View contentView = View.inflate(context,
						R.layout.mysetting_quit_dialog, null);
				quitDialog = new CustomDialog(AccountActivity.this,
						0, 0,
						contentView, R.style.dialog);
				Button quitOk = (Button) contentView
						.findViewById(R.id.mysetting_quit_dialog_ok);
				Button quitCancel = (Button) contentView
						.findViewById(R.id.mysetting_quit_dialog_cancel);
				quitCancel.setOnClickListener(new AccountDismissListener(this));
				quitOk.setOnClickListener(new LogoutClickListener(this, context));
				quitDialog.setCancelable(false);
				quitDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Copy of the avatar view's drawing cache, made in onActivityResult. It is saved, uploaded and
	 * published as StaticURLandName.myChanegbitmapicon.
	 */
	private Bitmap cachedBitmap;
	/**
	 * 上传头像
	 */
	private void uploadAvatar(final Bitmap bitmap, String picPath, Context context) {
		// saveBitmap's failure return is the same interned literal, so this reference test catches
		// a failed save. The bitmap argument is not used for the request.
		if (picPath == "") {
			return;
		} else {
			boolean isopen = NetworkUtils.isNetworkAvailable(context);
			// When offline, the InError message is shown and nothing is sent.
			if (!isopen) {
				showMessage(YjmErrorCode.InError);
			} else {
				// The upload URL is looked up under the key POSTUserAvatar, and the saved JPEG
				// goes as the multipart field avatar.
				String potsString = StaticAllURL.GetURL(getApplication(),
						"POSTUserAvatar");
				RequestParams params = new RequestParams();
				params.addBodyParameter("avatar", new File(picPath));
				HttpUtils httpUtils = new HttpUtils(5000);
				httpUtils.configCurrentHttpCacheExpiry(10);
				// Reuses the shared cookie store when it is set; otherwise a new
				// PersistentCookieStore is built over the given context.
				if (StaticURLandName.cookieStore != null) {
					httpUtils.configCookieStore(StaticURLandName.cookieStore);
				}else{
					httpUtils.configCookieStore(new PersistentCookieStore(context));
				}
				httpUtils.send(HttpMethod.POST, potsString, params,
						new AccountRequestCallBack(this));
			}
		}
	}
	/**
	 * Builds a fresh cancelable dialog on each call, replacing imageDialog, and wires its two
	 * buttons to the gallery and camera listeners.
	 */
	private void showAvatarDialog() {
		View contentView = View.inflate(AccountActivity.this,
				R.layout.show_image_dialog, null);
		imageDialog = new CustomDialog(AccountActivity.this,
				0, 0,
				contentView, R.style.dialog);
		Button selectGallery = (Button) contentView.findViewById(R.id.dig_xc);
		Button selectCamera = (Button) contentView.findViewById(R.id.dig_xj);
		selectGallery.setOnClickListener(new PickGalleryListener(this));
		selectCamera.setOnClickListener(new CameraClickListener(this));
		imageDialog.setCancelable(true);
		imageDialog.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_account);
		// Must follow setContentView so the @ViewInject ids resolve against this layout.
		ViewUtils.inject(this);
		if (exitButton != null) {
			exitButton.setOnClickListener(new AccountClickListener(this));
		}
		Userprofile userprofile = (Userprofile) ConfigStore.getObject(this,"Userprofile");
		if (userprofile != null  && userprofile.getData()!=null && userprofile.getData().getUsername() != null) {
			usernameText.setText(userprofile.getData().getUsername());
		}
		if (userprofile != null  && userprofile.getData()!=null && userprofile.getData().isQualified()) {
			investmentText.setText("");
		}
		// Starts from the shared avatar bitmap, if there is one; the profile texts are then filled
		// by refreshProfile.
		avatarBitmap = StaticURLandName.mybitmapicon;
		if (avatarBitmap != null) {
			avatarImage.setImageBitmap(avatarBitmap);
		}
		avatarContainer.setOnClickListener(this);
		authContainer.setOnClickListener(this);
		refreshProfile();
	}
	@Override
	protected void onRestart(){
		Userprofile userprofile = (Userprofile) ConfigStore.getObject(getApplication(),"Userprofile");
		// refreshProfile reads the profile again itself; this check only skips it when nothing is
		// cached.
		if(null!=userprofile){
			refreshProfile();
		}
		super.onRestart();
	}
	@Override
	public void finish() {
		// Dismissed here so the avatar dialog's window does not outlive the activity.
		if (imageDialog != null) {
			imageDialog.dismiss();
			imageDialog = null;
		}
	
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request and result code once data is non-null. A bitmap in the extras under
		// the key data is shown as is, whether or not the code is 1888 with RESULT_OK. Otherwise a
		// content URI is loaded through MediaStore and scaled to 100 dp tall.
		if (null != data) {
			if (data.getExtras() != null) {
				if (requestCode == 1888 && resultCode == RESULT_OK) {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					if (bitmap != null) {
						avatarImage.setImageBitmap(bitmap);
					}
				} else {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					if (bitmap != null) {
						avatarImage.setImageBitmap(bitmap);
					}
				}
			} else if (data.getData() != null) {
				try {
					Bitmap bitmap1 = MediaStore.Images.Media.getBitmap(
							getContentResolver(), data.getData());
					avatarImage.setImageBitmap(scaleBitmap(bitmap1, 100,
							AccountActivity.this));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			avatarImage.setDrawingCacheEnabled(true);
			// The copy is needed because disabling the drawing cache releases the view's cached
			// bitmap.
			cachedBitmap = Bitmap.createBitmap(avatarImage.getDrawingCache());
			avatarImage.setDrawingCacheEnabled(false);
			// Saving and uploading happen only while external storage is mounted, because
			// saveBitmap writes there.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED) && cachedBitmap != null) {
				String picPath = saveBitmap(cachedBitmap);
				uploadAvatar(cachedBitmap, picPath, AccountActivity.this);
				StaticURLandName.myChanegbitmapicon = cachedBitmap;
			}
		}
	}

	/**
	 * Encodes the bitmap as JPEG at quality 100 in memory, then writes it to aDemo/yjmicon.jpg
	 * under external storage. Any old file is deleted first, so each call overwrites it. Returns
	 * that path, or an empty string if any step throws.
	 */
	public String saveBitmap(Bitmap bitmap) {
		BufferedOutputStream bos = null;
		ByteArrayOutputStream baos = null;
		FileOutputStream fos = null;
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] datas = baos.toByteArray();
			String sdcardPath = Environment.getExternalStorageDirectory() + "/aDemo";
			File file = new File(sdcardPath);
			if (!file.exists()) {
				file.mkdir();
			}
			File jpgFile = new File(sdcardPath, "yjmicon.jpg");
			jpgFile.delete();
			if (!jpgFile.exists()) {
				jpgFile.createNewFile();
			}
			fos = new FileOutputStream(jpgFile);
			bos = new BufferedOutputStream(fos);
			bos.write(datas);
			// The path is returned before the finally block runs, but there bos is closed before
			// fos, so the buffered bytes reach the file before the caller uploads it.
			return jpgFile.getPath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null)
				try {
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (bos != null)
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			if (fos != null)
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return "";
	}

}
