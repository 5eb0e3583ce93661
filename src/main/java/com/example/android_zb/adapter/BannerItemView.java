/*
 * A frame holding one inflated image view for a banner page. setData remembers the URL and starts
 * a load whose result BannerImageCallback places in the image. reloadImage loads the remembered
 * URL again through ItemImageCallback, so setData must come first. clearBitmap empties the image
 * view so the page stops showing its picture.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.android_zb.R;

public class BannerItemView extends FrameLayout {

	ImageView albumImageView;// 专辑图片
	private Bitmap bitmap;

	// 图片下载器
	private BitmapLoader imageLoader;

	private String imageUrl;

	public BannerItemView(Context context) {
		super(context);
		initView();
		// The loader is created only after initView, and every load passes the id 0.
		imageLoader = new BitmapLoader();
	}

	private void initView() {
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.main_viewpager_itemview, null);
		albumImageView = (ImageView) v.findViewById(R.id.album_imgview);
		addView(v);
	}

	/**
	 * 释放bitmap
	 * */
	public void clearBitmap() {
		albumImageView.setImageBitmap(null);
		if (bitmap != null && bitmap.isRecycled() == false) {
			bitmap.recycle();
			bitmap = null;

			System.gc();
		}
	}

	/**
	 * 当前显示的ImageView时 主动加载图片
	 * */
	public void reloadImage() {

		String imageUrl = this.imageUrl;

		imageLoader.loadBitmap(Integer.valueOf(0), imageUrl, new ItemImageCallback(this));
	}

	public ImageView getmAlbumImageView() {
		return albumImageView;
	}

	public void setData(String imageUrl) {
		this.imageUrl = imageUrl;

		imageLoader.loadBitmap(Integer.valueOf(0), imageUrl, new BannerImageCallback(this));
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
	}
}
