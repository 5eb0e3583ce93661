/*
 * Lists individual holdings from a list of MyAssetsBean.Data, one row each, showing name, combined
 * amount, total income and, when present, maturity day, share count and activity codes. Tapping
 * either half of a row goes through openProductDetail, which packs that row's fields into a Bundle
 * and starts MainFindUserProductDetail. Tapping the codes opens a dialog through
 * LotteryClickListener. The row views are looked up into fields again on every getView call, so
 * those fields only ever refer to the most recently built row.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android_zb.MainFindUserProductDetail;
import com.example.android_zb.R;
import com.example.android_zb.bean.MyAssetsBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//从种类转向明细
public class KindsAssetAdapter extends BaseAdapter {
    /**
     * LotteryClickListener reads this list at click time, so replacing or changing it alters what
     * an already-built row shows in its dialog.
     */
    List<MyAssetsBean.Data> items;
    /**
     * LotteryClickListener uses this to build its dialog, and openProductDetail uses it to start
     * the detail activity.
     */
    Context context;
    private TextView nameText,moneyText,fromText,incomeText;
    private RelativeLayout leftLayout,rightLayout;
    private LinearLayout fengshuLayout;
    private TextView fengshuText;
    private RelativeLayout timeLayout;
    private TextView timeText;
    private LinearLayout timeLinearLayout;
    private RelativeLayout lotteryLayout;
    private TextView lotteryText;
    public KindsAssetAdapter(Context context, List<MyAssetsBean.Data> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no visibility set
        // for an earlier row carries over. The optional sections below are only ever switched to
        // VISIBLE, never back.
        View v = View.inflate(context, R.layout.main_asset_kinds_activity_adapter_item, null);
        nameText = (TextView) v.findViewById(R.id.main_asset_kinds_activity_adapter_text);
        leftLayout = (RelativeLayout) v.findViewById(R.id.main_asset_kinds_adapter_left);
        rightLayout = (RelativeLayout) v.findViewById(R.id.main_asset_kinds_adapter_right);
        fengshuLayout = (LinearLayout) v.findViewById(R.id.main_asset_kinds_activity_fengshu_ln);
        fengshuText = (TextView) v.findViewById(R.id.main_asset_kinds_activity_fengshu);
        timeLayout = (RelativeLayout) v.findViewById(R.id.main_asset_kinds_activity_Time_rl);
        timeText = (TextView) v.findViewById(R.id.main_asset_kinds_activity_Time);
        timeLinearLayout = (LinearLayout) v.findViewById(R.id.main_asset_kinds_activity_Time_ln);
        lotteryLayout = (RelativeLayout) v.findViewById(R.id.main_asset_kinds_activity_zhongjiang_number_rl);
        lotteryText = (TextView) v.findViewById(R.id.main_asset_kinds_activity_zhongjiang_number);
        // Both halves capture this row's position and open the same product detail screen.
        leftLayout.setOnClickListener(new KindsLeftClickListener(this, position));
        rightLayout.setOnClickListener(new KindsRightClickListener(this, position));
        moneyText = (TextView) v.findViewById(R.id.main_asset_kinds_activity_adapter_money);
        fromText = (TextView) v.findViewById(R.id.main_asset_kinds_activity_adapter_from);
        incomeText = (TextView) v.findViewById(R.id.main_asset_kinds_activity_adapter_getmoney);
        nameText.setText(items.get(position).getName()); 
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The shown balance is amount plus frozen amount; for example, 1000 + 200.5 prints
        // 1200.50.
        moneyText.setText(decimalFormat.format(items.get(position).getAmount() + items.get(position).getFrozenAmount()));
        fromText.setText("示例平台");
        DecimalFormat decimalFormat1 = new DecimalFormat("0.00");
        incomeText.setText("总收益:"+decimalFormat1.format(items.get(position).getSumIncome()));
        // The maturity line appears only when an interest end timestamp exists, and formatDate
        // turns that timestamp into a year-month-day string.
        if(items != null && items.get(position) != null && items.get(position) != null && items.get(position).getInterestEnd() != null){
            timeLinearLayout.setVisibility(View.VISIBLE); 
            timeText.setText("到期日："+formatDate(items.get(position).getInterestEnd()));
        }
        // The share line shows when the quantity differs from zero by at least 0.01, so 0.004
        // stays hidden while 0.01 shows as 0.01.
        if(items != null && items.get(position) != null && items.get(position) != null && Math.abs(items.get(position).getQuantity() - 0.0) >= .01){
            fengshuLayout.setVisibility(View.VISIBLE);
            fengshuText.setText("份额："+decimalFormat1.format(items.get(position).getQuantity()));
        }
        // Activity codes show only for a non-empty list. The list's toString() text is displayed,
        // and the section gets its own click listener that opens a dialog.
        if(items != null && items.get(position) != null && items.get(position) != null
                && items.get(position).getLotteryNumbers() != null
                && items.get(position).getLotteryNumbers().size() > 0){
            lotteryLayout.setVisibility(View.VISIBLE);
            lotteryText.setText("活动代码："+items.get(position).getLotteryNumbers().toString());
            lotteryLayout.setOnClickListener(new LotteryClickListener(this, position));
        }
        return v;
    }

    //打开产品详情
    void openProductDetail(int position){
        // Package-private so the row click listeners can call it. The product id goes in under
        // both findid and prodId, MyAssetMoney repeats the amount-plus-frozen balance the row
        // shows, and isFromKinds is always true from here.
        Intent intent=new Intent(context,MainFindUserProductDetail.class);
        Bundle bundle=new Bundle();
        bundle.putString("findid", items.get(position).getProdId());
        bundle.putDouble("MyAssetMoney", items.get(position).getAmount() + items.get(position).getFrozenAmount());
        bundle.putDouble("AmountMoney", items.get(position).getAmount());
        bundle.putDouble("Quantity", items.get(position).getQuantity());
        bundle.putDouble("WaitConfirmOutAmount", items.get(position).getWaitConfirmOutAmount());
        bundle.putDouble("WaitConfirmOutQuantity", items.get(position).getWaitConfirmOutQuantity());
        bundle.putString("prodId", items.get(position).getProdId());
        bundle.putString("assetId", items.get(position).getObjectId());
        bundle.putString("UpdatedAt", "lx");
        bundle.putBoolean("isFromKinds", true);
        bundle.putString("CalcType", items.get(position).getCalcType());
        intent.putExtras(bundle);
        // REORDER_TO_FRONT brings an existing instance of the detail activity to the top of the
        // task instead of creating another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
    
    /**
     * Parses a timestamp of the form yyyy-MM-ddTHH:mm:ss with an optional trailing Z, shifts it
     * forward 8 hours, and returns yyyy-MM-dd followed by one space.
     */
    private String formatDate(String date){
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sfAll = new SimpleDateFormat("yyyy年MM月dd日");
        // Turning T and Z into spaces lets the plain pattern parse the timestamp. parse(String)
        // ignores any text after the seconds, so a trailing space or a fractional part is
        // tolerated.
        date = date.replace("T", " ").replace("Z", " ");
        Date dd=null;
        try {
            dd=sf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar ca=Calendar.getInstance();
        ca.setTime(dd);//需要将date数据转移到Calender对象中操作
        ca.add(Calendar.HOUR_OF_DAY, 8);//把日期往后增加8小时,正数往后推,负数往前移动
        // Because only the day is printed, the 8-hour shift matters only when the parsed time is
        // 16:00 or later; for example, 20:30 becomes 04:30 on the next day.
        String showTime=sfAll.format(ca.getTime());
        showTime = showTime.trim();
        showTime = showTime.replace("格林尼治标准时间+0800", "");
        showTime = showTime.replace("GMT+08:00", "");
        System.out.println(showTime);
        // Replacing the Chinese unit characters yields yyyy-MM-dd plus a trailing space, because 日
        // becomes a space after trim has already run.
        showTime = showTime.replace("月", "-");
        showTime = showTime.replace("日", " ");
        showTime = showTime.replace("年", "-");
 
        return showTime;
    }
    
}
