/*
 * Shows one row per entry of three parallel lists read at the same position: colors (color
 * resource ids), amounts and labels. The row count comes from colors alone, so amounts and labels
 * need at least as many entries whenever amounts is non-empty. Each getView inflates a new row and
 * injects its views into the adapter's fields before filling them.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android_zb.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 资产账户 adapater
 * 
 */
public class AssetTotalAdapter extends BaseAdapter {
	private Context context;// 上下文

	@ViewInject(R.id.main_asset_total_text)
	private TextView totalText;

	@ViewInject(R.id.main_asset_total_money)
	private TextView totalMoney;

	@ViewInject(R.id.main_asset_total_color)
	private TextView totalColor;

	@ViewInject(R.id.main_asset_total_Image)
	private ImageView totalImage;

	/**
	 * Each value is passed to getColor, so it has to be a color resource id.
	 */
	private List<Integer> colors;
	private List<Double> amounts;
	private List<String> labels;

	public AssetTotalAdapter(Context context, List<Integer> colors,
			List<Double> amounts, List<String> labels) {
		super();
		this.context = context;
		this.colors = colors;
		this.amounts = amounts;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(int position) {
		return colors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = View.inflate(context, R.layout.main_asset_total, null);
		ViewUtils.inject(this, v);

		// With an empty amounts list, every row keeps the layout's default text and color.
		if (amounts.size() > 0) {
			DecimalFormat df = new DecimalFormat("0.00");

			// Two decimals with no grouping, so 1234.5 shows as 1234.50.
			totalMoney.setText("" + df.format(amounts.get(position)));
			totalColor.setTextColor(context.getResources().getColor(
					colors.get(position)));
			totalText.setText(labels.get(position));
			// Only a row labelled exactly 待确认 shows totalImage. Rows are never hidden here, so
			// every other row keeps the layout's default visibility.
			if ("待确认".equals(labels.get(position))) {
				totalImage.setVisibility(View.VISIBLE);
			}
		}
		return v;
	}

}
