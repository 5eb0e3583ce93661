/*
 * Opens the MainFindBuyOkNew screen for a tapped trade record, passing the record in a Bundle
 * under the key TradeRecordData.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.android_zb.NewView.MainFindBuyOkNew;
import com.example.android_zb.bean.TradeRecordBean;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final MainAssetForProTradeRecordActivity activity;

    ListItemClickListener(MainAssetForProTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TradeRecordBean.Data data;
        // The list position counts header rows, so when the pull-to-refresh list has any header,
        // position 1 maps to records index 0; without a header the position is used as is.
        if (activity.recordListView.getRefreshableView()
                .getHeaderViewsCount() > 0) {
            data = activity.records.get(position - 1);
        } else {
            data = activity.records.get(position);
        }
        // Only records that have both an action and a state open the detail screen; other taps do
        // nothing.
        if (data.getAction() != null && data.getState() != null) {
            Intent intent = new Intent(activity.context, MainFindBuyOkNew.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TradeRecordData", data);
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing MainFindBuyOkNew instance forward instead of
            // stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.context.startActivity(intent);
        }
    }
}
