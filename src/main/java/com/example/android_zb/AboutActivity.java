/*
 * Shows an about screen with the app's version name and two tappable rows: one starts an update
 * check and one opens a feedback dialog. onCreate picks one of two layouts from a stored setting,
 * then looks up the views with initViews and wires the click handlers. onClick dispatches on the
 * tapped view's id.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android_zb.utils.ConfigStore;
import com.dramenia.ui.FeedbackDialog;
import com.dramenia.update.UpdateChecker;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
	private TextView versionText;
	private RelativeLayout checkUpdateContainer, feedbackContainer,navigateContainer, brkContainer;
	private ImageView logoImage;
	private TextView aboutText;
	private View allView;
	/**
	 * Set in onCreate before the layout is chosen, because the ConfigStore lookup needs a Context.
	 */
	Context context3;
	private void initViews() {
		versionText = (TextView) findViewById(R.id.about_version_text);
		checkUpdateContainer = (RelativeLayout) findViewById(R.id.about_check_update_container);
		feedbackContainer = (RelativeLayout) findViewById(R.id.about_user_feedback_container);
		navigateContainer = (RelativeLayout) findViewById(R.id.about_navigate_container);
			aboutText = (TextView) findViewById(R.id.activity_about_text);
			logoImage = (ImageView) findViewById(R.id.about_logo_img);
			allView=findViewById(R.id.activity_about_all);
		brkContainer=(RelativeLayout) findViewById(R.id.brk);
	}

	/**
	 * Reads versionName from this package's PackageInfo; any lookup failure is logged and an empty
	 * string is returned instead.
	 */
	public String getVersionName() {
		String version = "";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	private String[] labels={"",""};

	@Override
	public void onClick(View view){
		switch(view.getId()){
			case R.id.about_check_update_container:
				UpdateChecker.checkUpdate(this,"",new AboutUpdateCallback(this));
				break;
			case R.id.about_user_feedback_container:
				FeedbackDialog.getInstance().showFeedbackDialog(this,"");
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context3=this;
		if("".equals(ConfigStore.getString(context3,"",""))){
			setContentView(R.layout.orange_activity_about);
		}else{
			setContentView(R.layout.activity_about);
		}
		// Runs after setContentView so findViewById searches whichever of the two layouts was
		// inflated.
		initViews();
		// Guarded because findViewById yields null when the inflated layout has no view with that
		// id.
		if (versionText != null) {
			versionText.setText(getVersionName());
		}
		checkUpdateContainer.setOnClickListener(this);
		feedbackContainer.setOnClickListener(this);
		logoImage.setOnClickListener(new AboutBalanceClickListener(this));
	}
}
