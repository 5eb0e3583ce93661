/*
 * Opens MainAssetForProTradeRecordActivity for the product in MainFindUserProductDetail, passing
 * its findId under "findid"; REORDER_TO_FRONT brings an existing instance of that screen forward
 * rather than stacking another.
 */
package com.example.android_zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * MainFindUserProductDetail
 * 跳转到交易记录
 */
class OpenTradeRecordListener implements View.OnClickListener {

    MainFindUserProductDetail detail;

    OpenTradeRecordListener(MainFindUserProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(detail, MainAssetForProTradeRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("findid", detail.findId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        detail.startActivity(intent);
    }
}
