/*
 * Opens the balance total screen when the tapped row of the assets list carries one fixed label.
 * The label is looked up by position in sliceLabelList.
 */
package com.example.android_zb;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PendingItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MainAssetTotalAssetsActivity assetsActivity;

    PendingItemClickListener(MainAssetTotalAssetsActivity assetsActivity)
    {
        this.assetsActivity = assetsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String label;
        // Header rows shift the item position by one
        if (assetsActivity.listView.getHeaderViewsCount() > 0)
        {
            // One is subtracted whatever the header count, e.g. position 3 reads index 2.
            label = assetsActivity.sliceLabelList.get(position - 1);
        } else
        {
            label = assetsActivity.sliceLabelList.get(position);
        }
        // Rows with any other label do nothing.
        if ("\u5F85\u786E\u8BA4".equals(label))
        {
            Intent intent = new Intent(assetsActivity, MainAssetTotalAssetBalanceTotal.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            assetsActivity.startActivity(intent);
        }
    }
}
