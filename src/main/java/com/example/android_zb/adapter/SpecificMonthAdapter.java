/*
 * Lists records from a list of MyAssetsBean.Data, one row each, showing when the entry was created
 * and its amount plus frozen amount with a 元 suffix. getView inflates a new row on each call and
 * injects the two text views into fields. formatCreatedAt turns the created timestamp into a
 * month, day and time line ending in 购买了.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.MyAssetsBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpecificMonthAdapter extends BaseAdapter {
    private AccountRecordClickListener holder = null;
    private Context context;
    private List<MyAssetsBean.Data> items;

    @ViewInject(R.id.main_asset_specific_time)
    private TextView timeText;

    @ViewInject(R.id.main_asset_specific_money)
    private TextView moneyText;
  
    public SpecificMonthAdapter( Context context, List<MyAssetsBean.Data> items){
        this.context = context;
        this.items = items;
    }

    
    @Override
    public int getCount() {
        // items must be non-null, and its size is the row count.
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
        holder = new AccountRecordClickListener(this);
        View view = View.inflate(context,R.layout.main_asset_specific_month_adapter,null);
        // Injection rebinds timeText and moneyText to the row just inflated, so both must be
        // filled before the next getView call moves them to another row.
        ViewUtils.inject(this, view);
        timeText.setText(formatCreatedAt(items.get(position).getCreatedAt()));
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // For example, amount 300 and frozen 0.5 give 金额:300.50元.
        moneyText.setText("金额:"+decimalFormat.format(items.get(position).getAmount() + items.get(position).getFrozenAmount()) + "元");
        return view;
    }

    /**
     * Parses the same way as formatDate in KindsAssetAdapter and shifts forward 8 hours, but keeps
     * the hours and minutes in the result.
     */
    private String formatCreatedAt(String date){
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sfAll = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat showNewTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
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
        DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
        String showTime=showNewTimeFormat.format(ca.getTime());
        showTime = showTime.trim();
        showTime = showTime.replace("格林尼治标准时间+0800", "");
        showTime = showTime.replace("GMT+08:00", "");
        System.out.println(showTime);
        // With a four-digit year the formatted text is 20 characters long. substring(5, 17) drops
        // the year with its 年 and the trailing :ss, leaving MM月dd日 HH:mm before 购买了 is appended.
        showTime = showTime.substring(5, showTime.length() - 3) + "购买了"; 
        return showTime;
    }
    
}
