/*
 * Applies results of the asset loading chain to the UI on the handler's thread. Code 1 shows a
 * no-data toast. Code 3 takes the AssetBalanceAdapter carried in msg.obj, sets it on the
 * pull-refresh list and dismisses the loading dialog if one exists. Other codes are ignored.
 */
package com.example.android_zb.find;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.android_zb.adapter.AssetBalanceAdapter;

class AssetsHandler extends Handler {
    final  AssetPage page;

    AssetsHandler(AssetPage page) {
        this.page = page;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case 1:
                Toast.makeText(page.context, "无数据", Toast.LENGTH_SHORT).show();
                break;
            // msg.obj must be an AssetBalanceAdapter or the casts throw; BalanceTotalCallback
            // sends exactly that with code 3.
            case 3:
                ((AssetBalanceAdapter)msg.obj).notifyDataSetChanged();
                page.assetRefresh.getRefreshableView().setAdapter((AssetBalanceAdapter)msg.obj);
                if (page.loadingDialog != null)
                    page.loadingDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
