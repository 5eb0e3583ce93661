package com.example.android_zb.find;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment
  implements View.OnClickListener
{
  protected Context context;
  public View rootView;

  protected abstract View createView(LayoutInflater paramLayoutInflater);

  protected abstract void initData(Bundle paramBundle);

  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    initData(paramBundle);
  }

  public void onClick(View paramView)
  {
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.context = getActivity();
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = createView(paramLayoutInflater);
    return this.rootView;
  }
}
