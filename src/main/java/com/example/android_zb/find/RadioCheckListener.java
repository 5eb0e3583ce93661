/*
 * Routes a radio group change to NewFindPage.selectTab. The checked id is looked up as a
 * RadioButton inside the container view, and both the id and the button are passed on.
 */
package com.example.android_zb.find;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Map;

class RadioCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  final NewFindPage owner;
  final View container;

  RadioCheckListener(NewFindPage page, View view)
  {
    this.owner = page;
    this.container = view;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    int id = group.getCheckedRadioButtonId();
    RadioButton button = (RadioButton)this.container.findViewById(id);
    Map tag = (Map)button.getTag();
    this.owner.selectTab(id, button);
  }
}
