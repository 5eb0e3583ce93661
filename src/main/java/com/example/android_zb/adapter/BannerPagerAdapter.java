/*
 * Pages a list of image URLs through a ViewPager with one BannerItemView per position, cached by
 * position for the adapter's lifetime. A position's view is created, loaded and added to the
 * container once; later instantiations reuse it and reload its image. destroyItem only releases
 * the bitmap and leaves the view attached, which is why a cached view is never added twice. Clicks
 * go to BannerClickListener, which reads context, imageUrls and urlTargets from this adapter.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.android_zb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片轮换适配器
 * 
 */
public class BannerPagerAdapter extends PagerAdapter {

	// 缓存所有的ItemView
	private HashMap<Integer, BannerItemView> itemViews;
	Context context;
	List<String> imageUrls;// 图片url
	/**
	 * BannerClickListener looks entries up with imageUrls.get(position) as the key.
	 */
	Map<String, String> urlTargets;// 图片url下对应的产品信息（包含id和UpdatedAt）
	private Drawable defaultBanner;

	public BannerPagerAdapter(Context context, List<String> imageUrls,
			Map<String, String> urlTargets) {
		super();
		this.context = context;
		this.imageUrls = imageUrls;
		this.urlTargets = urlTargets;
		itemViews = new HashMap<Integer, BannerItemView>();

		defaultBanner = context.getResources().getDrawable(
				R.drawable.banner_default);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		BannerItemView itemView;
		if (itemViews.containsKey(position)) {
			itemView = itemViews.get(position);

			// 刷新 重新异步加载图片
			itemView.reloadImage();

		} else {
			itemView = new BannerItemView(this.context);

			// 异步加载图片
			itemView.setData(imageUrls.get(position));
			itemViews.put(position, itemView);
			((ViewPager) container).addView(itemView);
		}

		// Each instantiation binds a new listener for this position, replacing any earlier one.
		itemView.setOnClickListener(new BannerClickListener(this, position));

		return itemView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		BannerItemView itemView = (BannerItemView) object;

		System.gc();
		System.gc();

		itemView.clearBitmap();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so identity comparison suffices.
		return view == object;
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null keeps no page state when the pager saves its state.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

}
