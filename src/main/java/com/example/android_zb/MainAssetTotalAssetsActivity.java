/*
 * Shows the user's total assets as a pie chart and a matching list. It sums the cash balance,
 * pending money and product holdings per asset type. Balance and pending money come from Intent
 * strings, and products come from StaticURLandName.produces; each product's amount plus frozen
 * amount is added into typeAmounts by its type. Every category above zero becomes one slice, with
 * parallel colour, value and label lists feeding both buildPieData and AssetTotalAdapter, so the
 * chart and list share one order.
 */
package com.example.android_zb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_zb.adapter.AssetTotalAdapter;
import com.example.android_zb.bean.MyAssetsBean;
import com.example.android_zb.bean.StaticURLandName;
import com.github.mikephil.charting.c.f;
import com.github.mikephil.charting.charts.PieChart;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainAssetTotalAssetsActivity extends BaseActivity {

    private PieChart pieChart;
    TextView totalMoneyText,summaryText;
    ListView listView;
    private List<MyAssetsBean.Data> produces;
    /**
     * Product type keys; index j here matches typeAmounts[j] and index j+1 in sliceColors and
     * sliceLabels.
     */
    public String[] assetTypeKeys = {"equity", "bank", "p2p", "fund", "stock", "risk"};
    /**
     * The per-type fields only seed typeAmounts. The array copies their values, so sums accumulate
     * in typeAmounts while these fields stay 0.
     */
    private double balance = 0, equityAmount = 0, bankAmount = 0, p2pAmount = 0, fundAmount = 0, stockAmount = 0, riskAmount = 0, lockMoney = 0;
    double totalAssets = 0;//所有资产
    public double[] typeAmounts = {equityAmount, bankAmount, p2pAmount, fundAmount, stockAmount, riskAmount};
    /**
     * Eight slots: 0 is pending money, 1 to 6 follow assetTypeKeys, and 7 is the balance.
     * sliceLabels uses the same order, so a new type needs entries at matching positions in all
     * three arrays and in typeAmounts.
     */
    public int[] sliceColors = {R.color.lockcolor, R.color.equitycolor, R.color.bankcolor, R.color.p2pcolor,R.color.fundcolor, R.color.stockcolor, R.color.riskcolor, R.color.balancecolor};
    public String[] sliceLabels = {"待确认", "股权投资", "银行理财", "P2P", "基金投资", "股票投资", "其他", "余额"};
    /**
     * Parallel lists with one entry per slice above zero, kept in slot order.
     */
    private List<Integer> sliceColorIds = new ArrayList<Integer>();
    List<Double> sliceValues=new ArrayList<Double>();
    List<String> sliceLabelList=new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_total_assets);
        // Locale.US makes the decimal separator a dot, so parseDouble can read the formatted text
        // back. Formatting and then parsing rounds to two places, so 3.14159 becomes 3.14.
        DecimalFormat df2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        pieChart = (PieChart) this.findViewById(R.id.main_asset_spread_pie_chart);

        totalMoneyText = (TextView) this.findViewById(R.id.total_money);
        summaryText = (TextView) this.findViewById(R.id.zongzican);
        listView = (ListView) this.findViewById(R.id.main_asset_total_ll);

        Intent intent = getIntent();
        // Both extras must be numeric strings; a missing or non-numeric value makes parseDouble
        // throw.
        balance = Double.parseDouble(df2.format(Double.parseDouble(intent.getStringExtra("balance"))));
        lockMoney = Double.parseDouble(df2.format(Double.parseDouble(intent.getStringExtra("lockmoney"))));

        totalAssets += balance;
        totalAssets += lockMoney;

        // The product list is handed over through a static field and cleared after reading, so it
        // is used once. A re-created activity gets it back from its saved state.
        if (savedInstanceState != null) {
            StaticURLandName.produces = (List<MyAssetsBean.Data>) savedInstanceState.getSerializable("produces");
        }
        if (StaticURLandName.produces != null) {
            produces = StaticURLandName.produces;
            StaticURLandName.produces = null;

            for (int i = 0; i < produces.size(); i++) {
                for (int j = 0; j < assetTypeKeys.length; j++) {
                    if (assetTypeKeys[j].equals(produces.get(i).getType())) {
                        // A bank product with amount 300 and frozen amount 200 adds 500.00 to
                        // typeAmounts[1]. Products whose type matches no key are counted in
                        // neither a slice nor the total.
                        typeAmounts[j] += Double.parseDouble(df2.format(produces.get(i).getAmount() + produces.get(i).getFrozenAmount()));
                    }
                }
            }

            // The total takes every type sum, negatives included, while the slices below keep only
            // values above zero.
            for (double a : typeAmounts) {
                totalAssets += a;
            }
        }

        // With pending 0, bank 500 and balance 200, this loop yields two slices, bank colour with
        // 500 and "余额" with 200, and the total is 700.
        for (int i=0;i<sliceColors.length;i++){
            if (i==0){
                if (lockMoney>0){
                    sliceColorIds.add(sliceColors[i]);
                    sliceValues.add(lockMoney);
                    sliceLabelList.add(sliceLabels[i]);
                }
            }else if (i==7){
                if (balance>0) {
                    sliceColorIds.add(sliceColors[i]);
                    sliceValues.add(balance);
                    sliceLabelList.add(sliceLabels[i]);
                }
            }else if (typeAmounts[i-1]>0){
                sliceColorIds.add(sliceColors[i]);
                sliceValues.add(typeAmounts[i-1]);
                sliceLabelList.add(sliceLabels[i]);
            }
        }


        // The chart gets data only when at least one slice exists.
        if (sliceColorIds.size() > 0) {
            com.github.mikephil.charting.c.i mPieData = buildPieData(sliceColorIds.size(), 100);
            setupPieChart(pieChart, mPieData);
        }

        // The zero view replaces the list and main_asset_fl only when the summed total is exactly
        // 0.
        if (totalAssets == 0) {
            findViewById(R.id.activity_total_money_zero).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.main_asset_fl).setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            findViewById(R.id.activity_total_money_zero).setVisibility(View.GONE);
            findViewById(R.id.main_asset_fl).setVisibility(View.VISIBLE);
            totalMoneyText.setText(df2.format(totalAssets) + "");
        }
        // With no slices, the list gets no adapter.
        showAssetList(sliceColorIds,sliceValues,sliceLabelList);
        listView.setOnItemClickListener(new PendingItemClickListener(this));
        pieChart.setOnChartValueSelectedListener(new ChartValueSelectListener(this));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a re-created activity can refill the static handoff in onCreate.
        outState.putSerializable("produces", (Serializable) produces);
    }


    private void showAssetList(List<Integer> sliceColorIds, List<Double> sliceValues, List<String> sliceLabelList){
        if (sliceColorIds.size()>0){
            AssetTotalAdapter assetTotalAdapter=new AssetTotalAdapter(this,sliceColorIds,sliceValues,sliceLabelList);
            listView.setAdapter(assetTotalAdapter);
        }
    }

    /**
     * Builds the chart data from the slice lists, with a blank x label for each slice. Each colour
     * is resolved from the resource id at the same index as its value.
     */
    private com.github.mikephil.charting.c.i buildPieData(int count, float range) {

        ArrayList<String> xValues = new ArrayList<String>();

        for (int i = 0; i < count; i++) {
            xValues.add(""); // x轴不显示文字
        }

        // y轴的数据
        ArrayList<f> yValues = new ArrayList<f>();

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int i = 0; i < count; i++) {
            // Each value is the slice's share of totalAssets, so 500 and 200 out of 700 give about
            // 0.714 and 0.286.
            yValues.add(new f((float) (sliceValues.get(i) / totalAssets), i));
            colors.add(getResources().getColor(sliceColorIds.get(i)));
        }
        com.github.mikephil.charting.c.j pieDataSet = new com.github.mikephil.charting.c.j(yValues,"");
        pieDataSet.a(2f);//设置个饼状图之间的距离
        pieDataSet.e(Color.argb(0, 255, 255, 255));
        pieDataSet.a(colors);
        float scale = getResources().getDisplayMetrics().densityDpi / 250f * 5f;
        pieDataSet.b(5f);

        com.github.mikephil.charting.c.i pieData = new com.github.mikephil.charting.c.i(xValues, pieDataSet);
        return pieData;
    }

    /**
     * 对饼图进行样式设置
     *
     * @param pieChart
     * @param pieData
     */
    private void setupPieChart(PieChart pieChart, com.github.mikephil.charting.c.i pieData) {
        // Later calls override earlier ones: the hole ends up drawn with radius 68, the
        // transparent circle radius ends at 68 rather than 0, and the center text is set but not
        // drawn.
        pieChart.setHoleColorTransparent(true);

        pieChart.setDescription("");
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setCenterTextSize(18f);

        pieChart.setDrawSliceText(false);
        //设置每份所占数量百分比显示
        pieChart.setUsePercentValues(true);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setTouchEnabled(true);
        pieChart.setHoleRadius(Float.parseFloat("68"));
        pieChart.setTransparentCircleRadius(Float.parseFloat("68"));
        pieChart.setDrawCenterText(false);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90); // 初始旋转角度
        pieChart.setRotationEnabled(false); // 禁止手动旋转
        pieChart.setUsePercentValues(true);// 显示成百分比
        pieChart.setCenterText("Quarterly Revenue");

		/**
         * 在pieChart中添加Data
		 */
        pieChart.setData(pieData);
		/**
		 * 获取到图形的注解，设置不显示图形注解
		 */
        pieChart.getLegend().a(false);
        /**
		 * 设置动画执行的时间
		 */
        pieChart.a(1000, 1000);
    }
}
