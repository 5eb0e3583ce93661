/*
 * Checked-change listener for MainCheckUrl whose handler is empty, so toggling the button changes
 * no state here.
 */
package com.example.android_zb;

import android.widget.CompoundButton;

class CheckedChangeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final MainCheckUrl checkUrlActivity;

    CheckedChangeListener(MainCheckUrl checkUrlActivity)
    {
        this.checkUrlActivity = checkUrlActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
    }
}
