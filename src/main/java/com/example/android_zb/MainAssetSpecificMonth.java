/*
 * Shows one product's asset records grouped by calendar month, each month with its own heading and
 * list, and enables the redeem button only for stock products. onCreate reads the records, product
 * id and title from the Intent. buildMonthSections then groups the records by the label
 * formatYearMonth returns and inflates one section per label into the container.
 * adjustListViewHeight gives each section's list a fixed height so all of its rows are laid out
 * inside the container.
 */
package com.example.android_zb;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android_zb.adapter.SpecificMonthAdapter;
import com.example.android_zb.bean.MyAssetsBean;
import com.example.android_zb.utils.DensityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * 资产明细
 */
public class MainAssetSpecificMonth extends BaseActivity {
    @ViewInject(R.id.main_asset_specific_title_text)
    private TextView title_name_text;
    @ViewInject(R.id.main_asset_specific_monthandyear)
    private LinearLayout baocun;

    @ViewInject(R.id.main_asset_xugou)
    private Button renewal_bt;
    @ViewInject(R.id.main_asset_shuhui)
    private Button fallback_bt;

    private String findId = "";
    /**
     * Records passed as a Serializable extra; onCreate calls size() on this list, so the
     * "produces" extra must be present.
     */
    List<MyAssetsBean.Data> produces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_asset_specific_month);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        findId = intent.getStringExtra("findid");
        produces = (List<MyAssetsBean.Data>) intent.getSerializableExtra("produces");
        String finddateTitle = intent.getStringExtra("proname");
        title_name_text.setText(finddateTitle);

        buildMonthSections(produces, this);
        // Only the first record's type decides here. "stock" gives the active white-text redeem
        // button, while any other type, or an empty list, gives the disabled look with clicks
        // turned off.
        if (produces.size() > 0) {
            String type= produces.get(0).getType();   //获取产品类型
            if ("stock".equals(type)) {

                fallback_bt.setTextColor(getResources().getColor(R.color.white));
                fallback_bt.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_asset_shuhui));
                fallback_bt.setClickable(true);
            } else {
                fallback_bt.setTextColor(getResources().getColor(R.color.noshuhui));
                fallback_bt.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_asset_noshuhui));
                fallback_bt.setClickable(false);
            }
        } else {
            fallback_bt.setTextColor(getResources().getColor(R.color.noshuhui));
            fallback_bt.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_asset_noshuhui));
            fallback_bt.setClickable(false);
        }

        renewal_bt.setOnClickListener(new AssetDetailClickListener(this));
        fallback_bt.setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * Grouping takes two passes: it first collects the distinct month labels, then scans every
     * record again for each label. So n records and m months cost about n·m label computations.
     * Records whose createdAt is null are left out of every section.
     */
    private void buildMonthSections(List<MyAssetsBean.Data> datas, Context context) {
        if (datas.size() > 0) {
            HashSet<String> monthset = new HashSet<String>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getCreatedAt() != null) {
                    monthset.add(formatYearMonth(datas.get(i).getCreatedAt()));
                }
            }

            if (monthset.size() != 0) {
                // Months come out in HashSet iteration order, which is not guaranteed to be
                // chronological.
                List<String> monthList = new ArrayList<String>(monthset);
                for (int i = 0; i < monthList.size(); i++) {
                    List<MyAssetsBean.Data> littleDatas=new ArrayList<MyAssetsBean.Data>();
                    for (int j = 0; j < datas.size(); j++) {
                        if (datas.get(j).getCreatedAt() != null && monthList.get(i).equals(formatYearMonth(datas.get(j).getCreatedAt()))){
                            littleDatas.add(datas.get(j));
                        }
                    }
                    RelativeLayout main_asset_specific_monthandyear = (RelativeLayout) View.inflate(context, R.layout.main_asset_specific_month_year_item, null);
                    TextView month = (TextView) main_asset_specific_monthandyear.findViewById(R.id.main_asset_specific_title_item_time);
                    ListView main_asset_specific_lst = (ListView) main_asset_specific_monthandyear.findViewById(R.id.main_asset_specific_title_item_listView);
                    month.setText(monthList.get(i));
                    main_asset_specific_lst.setAdapter(new SpecificMonthAdapter(context,littleDatas));
                    main_asset_specific_lst.setSelector(new BitmapDrawable());
                    adjustListViewHeight(main_asset_specific_lst);
                    // Inserting at index i keeps the sections in monthList order, ahead of any
                    // children the container already holds.
                    baocun.addView(main_asset_specific_monthandyear, i);
                }
            }

        }
    }

    /**
     * Builds a year-and-month label from an ISO-style timestamp. Because 8 hours are added, a
     * record at 20:15 UTC on the last day of a month gets the next month's label.
     */
    private String formatYearMonth(String inputDate) {
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Turning T and Z into spaces lets the "yyyy-MM-dd HH:mm:ss" pattern match. Text after the
        // seconds, such as milliseconds, is ignored, because parse(String) needs only a leading
        // match.
        inputDate = inputDate.replace("T", " ").replace("Z", " ");
        try {
            date = simpleDateFormat.parse(inputDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR_OF_DAY, 8);//将时间往前调整8小时，目前收到的时间是UTC时间，往前调8小时可以调至北京时间。
        // Calendar months run from 0 to 11, hence the +1.
        String formatyearmonth = cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月";
        return formatyearmonth;
    }


    /**
     * 动态计算设置listview高度，每个条目另加85dp
     *
     * @param listView
     */
    public void adjustListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Each row adds its measured height plus 85dp converted to pixels, so 3 rows add 3 ×
        // dip2px(85) on top of their measured heights.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // A fresh row view is created for each position, with no recycled view passed in.
            View listItem = listAdapter.getView(i, null, listView);
            totalHeight += listItem.getMeasuredHeight() + DensityUtils.dip2px(this, 85f);

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }
}
