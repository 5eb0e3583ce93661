/*
 * Feeds selection callbacks from the charting library into the header of
 * MainAssetTotalAssetsActivity. With no selection, a() shows totalAssets and a fixed caption; when
 * an entry is selected, the three-argument a shows that entry's value and label.
 */
package com.example.android_zb;

import android.util.Log;

import com.github.mikephil.charting.c.f;
import com.github.mikephil.charting.e.c;

import java.text.DecimalFormat;

class ChartValueSelectListener
    implements c
{
    final MainAssetTotalAssetsActivity assetsActivity;

    ChartValueSelectListener(MainAssetTotalAssetsActivity assetsActivity)
    {
        this.assetsActivity = assetsActivity;
    }

    // Nothing selected: show the total assets
    @Override
    public void a()
    {
        Log.v("", "");
        assetsActivity.totalMoneyText.setText("" + assetsActivity.totalAssets);
        assetsActivity.summaryText.setText("\u603B\u8D44\u4EA7(\u5143)");
    }

    // A chart slice was selected: show its value and label
    @Override
    public void a(f entry, int dataSetIndex, com.github.mikephil.charting.d.a_2 highlight)
    {
        if (entry != null)
        {
            DecimalFormat format = new DecimalFormat("0.00");
            // entry.e() is the index into both sliceValues and sliceLabelList, so the two lists
            // must stay in the same order. Values print with two decimals, e.g. 1234.5 shows as
            // 1234.50.
            assetsActivity.totalMoneyText.setText("" + format.format(assetsActivity.sliceValues.get(entry.e())));
            Log.v("", "");
            assetsActivity.summaryText.setText(assetsActivity.sliceLabelList.get(entry.e()));
        }
    }
}
