/*
 * Abstract base for pages that build their own root view when constructed: the constructor fetches
 * a LayoutInflater and passes it to the subclass's createView, and getView returns the result.
 * Subclasses supply onAttach and loadData. showToast and showError catch and print any exception
 * raised while showing a toast.
 */
package com.example.android_zb.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * 页面基类：构造时通过 createView 创建根视图。
 */
public abstract class BasePage 
                        implements View.OnClickListener{
	public Context context;
	protected View rootView;
	
	protected abstract View createView(LayoutInflater inflater);
	public abstract void onAttach(Context context);
	public abstract void loadData();
	
	public BasePage(Context context){
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// createView runs from this constructor before any subclass field initializers or
		// constructor body, so fields a subclass gives initial values are reassigned after
		// createView returns.
		this.rootView = createView(layoutInflater);//核心方法！
	}
	
	public void showToast(String message){
		try {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showError(Exception e){
		try {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
	}
	
	public View getView(){
		return rootView;
	}
	
	public void onResume(){};
	
	public void onClick(View v){}
	
	
}
