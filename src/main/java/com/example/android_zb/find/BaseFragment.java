/*
 * Base for fragments that build their view and data through two hooks. onCreate captures the host
 * activity as context, onCreateView calls createView and keeps the result in rootView, and
 * onActivityCreated then calls initData. By the time initData runs, both context and rootView are
 * set. onClick does nothing unless overridden.
 */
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

  protected abstract View createView(LayoutInflater inflater);

  protected abstract void initData(Bundle savedInstanceState);

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    initData(savedInstanceState);
  }

  public void onClick(View v)
  {
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.context = getActivity();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = createView(inflater);
    return this.rootView;
  }
}
