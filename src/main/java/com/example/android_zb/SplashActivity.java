/*
 * Entry screen that routes by stored state. A logged-in user goes to MainActivity if the stored
 * "LoginUpdateCode" equals StaticURLandName.UpdateCode; otherwise the login flag is cleared and
 * LoginMainActivity opens. A user not logged in whose stored "ApkVersion" equals the app's version
 * name goes straight to login. Anyone else sees a three-page image pager with dot indicators,
 * where thirdStepButton opens LoginMainActivity.
 */
package com.example.android_zb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class SplashActivity extends Activity  implements View.OnClickListener
{
	/**
	 * Text resources for three pages, in the same order as the drawables in pageImageIds.
	 */
	int []topTextIds={R.string.SplashFirstStepsPage_text_top,R.string.SplashSecondStepsPage_text_top,
	                  R.string.SplashThirdStepsPage_text_top};
	int []downTextIds={R.string.SplashFirstStepsPage_text_down,R.string.SplashSecondStepsPage_text_down,
            R.string.SplashThirdStepsPage_text_down};
	
	@ViewInject(R.id.SplashThirdStepsPage_button)
	Button thirdStepButton;
	
	@ViewInject(R.id.SplashStepsPage_text_top)
	TextView stepsTopText;
	
	@ViewInject(R.id.SplashStepsPage_text_down)
	TextView stepsDownText;
	
	@ViewInject(R.id.splash_viewpager)
	private ViewPager viewPager;
	
	@ViewInject(R.id.splash_viewGroup)
	private ViewGroup indicatorGroup;
	
	private ViewGroup rootView;
	/**
	 * Filled only on the pager path; this and pageImageIds stay null when the activity routes away
	 * at once.
	 */
	ArrayList<View> pageViews;
	int []pageImageIds = null;
	
	ImageView[] indicatorImages;
	private ImageView indicatorImage;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (ConfigStore.getBoolean(this, "LoginMainActivitySpIsLogin", false)) 
		{
			Log.e("lx_Login_2", ConfigStore.getBoolean(this, "LoginMainActivitySpIsLogin", false)+"");
			
			// A mismatched update code forces a new login; the flag is cleared first, so the next
			// launch takes one of the other branches.
			if (ConfigStore.getInt(SplashActivity.this, "LoginUpdateCode", 0) == StaticURLandName.UpdateCode) 
			{
				startActivity(new Intent(this,MainActivity.class));
				finish();
			}
			else 
			{
				ConfigStore.putBoolean2(SplashActivity.this, "LoginMainActivitySpIsLogin", false);
				startActivity(new Intent(this,LoginMainActivity.class));
				finish();
			}
		}
		else if (ConfigStore.getString(this, "ApkVersion", "").equals(ConfigStore.getVersionName(SplashActivity.this))) 
		{
			startActivity(new Intent(this,LoginMainActivity.class));
			finish();
		}
		else
		{
			LayoutInflater Inflater=getLayoutInflater();
			pageViews = new ArrayList<View>();
			
			pageImageIds = new int[] {R.drawable.splash1,R.drawable.splash2,R.drawable.splash3};
			
			// Each drawable becomes a full-size ImageView wrapped in its own LinearLayout page;
			// three drawables give three pages and three dots.
			for (int i = 0; i < pageImageIds.length; i++) 
			{
				LinearLayout imageLayout = new LinearLayout(this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				ImageView image=new ImageView(this);
				BitmapFactory.Options options = new BitmapFactory.Options();
				image.setImageBitmap(BitmapFactory.decodeResource(getBaseContext().getResources(), pageImageIds[i], options));
				imageLayout.addView(image,layoutParams);
				pageViews.add(imageLayout);
			}
			
			indicatorImages = new ImageView[pageViews.size()];
			rootView=(ViewGroup) Inflater.inflate(R.layout.splash_activity, null);
			// Views are injected from the inflated rootView before setContentView, so
			// indicatorGroup is ready for the loop below.
			ViewUtils.inject(SplashActivity.this, rootView);
			
			for (int i = 0; i < pageViews.size(); i++) 
			{
				LinearLayout.LayoutParams indicatorLayoutParams;
				indicatorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				indicatorLayoutParams.setMargins(10, 0, 0, 0);
				indicatorImage = new ImageView(this);
				indicatorImage.setLayoutParams(new ViewGroup.LayoutParams(15,15));
				indicatorImages[i] = indicatorImage;
				// The first dot starts focused because the pager opens on page 0.
				if (i == 0) 
				{
					indicatorImages[i]
							.setBackgroundResource(R.drawable.page_indicator_focused);
				} 
				else 
				{
					indicatorImages[i]
							.setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
				indicatorGroup.addView(indicatorImages[i], indicatorLayoutParams);
			}
			setContentView(rootView);
			
			// Both helpers receive the activity, whose package-private pageViews, indicatorImages
			// and text arrays are within their reach.
			viewPager.setAdapter(new SplashPagerAdapter(SplashActivity.this));
			viewPager.setOnPageChangeListener(new SplashPageChangeListener(SplashActivity.this));

			thirdStepButton.setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.SplashThirdStepsPage_button:
			startActivity(new Intent(this, LoginMainActivity.class));
			// finish() removes the splash from the back stack, so Back from login does not return
			// here.
			finish();
			break;

		default:
			break;
		}
	}

}
