package com.example.android_zb.NewView;

import android.view.View;

import com.example.android_zb.R;

class TradeTypeClickListener implements View.OnClickListener {
    final SettingTradeRecord owner;
    TradeTypeClickListener(SettingTradeRecord owner){this.owner=owner;}

    @Override
    public void onClick(View view) {
        // Each button stores its filter number (1–8) in filter and passes it to applyFilter.
        // RecordRefreshTask later passes the same filter to refresh as its second argument.
        // Unknown ids leave filter unchanged.
        switch (view.getId()) {
            case R.id.trade_all://全部订单
                owner.filter = 1;
                owner.applyFilter(owner.filter);
                break;
            case R.id.trade_submit://已提交
                owner.filter = 2;
                owner.applyFilter(owner.filter);
                break;
            case R.id.trade_down://已成交
                owner.filter = 3;
                owner.applyFilter(owner.filter);
                break;
            case R.id.trade_reject://已拒绝
                owner.filter = 4;
                owner.applyFilter(owner.filter);
                break;
            case R.id.trade_buy://买货准备
                owner.filter = 5;
                owner.applyFilter(owner.filter);
                break;
            case R.id.trade_redeem://赎回准备
                owner.filter = 6;
                owner.applyFilter(owner.filter);
                break;
            case R.id.trade_recharge://充值准备
                owner.filter = 7;
                owner.applyFilter(owner.filter);
                break;
            case R.id.trade_tixian://提现准备
                owner.filter = 8;
                owner.applyFilter(owner.filter);
                break;
            default:
                break;
        }
    }
}
