/*
 * Lists confirmed trade records. Each row shows a reformatted date, the amount, a title and an
 * icon chosen from the record's action, comment and payment. Rendering a row also compares its
 * UpdatedAt with a MaxSn kept in ConfigStore; a newer row gets its title recolored and MaxSn
 * advances to its time. Because MaxSn is persisted and updated while rows render, which rows are
 * marked depends on the order of getView calls and on the value already stored.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.TradeRecordBean.Data;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.DensityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ConfirmedTradeAdapter extends BaseAdapter {
	private Context context;
	private List<Data> records;
	private int type;
	// MaxSn as read once from ConfigStore, then kept in step with what is written
	private String storedMaxSn;
	// time of the record highlighted by this adapter
	private String shownSn;

	/**
	 * Injected afresh in every getView, so these fields point at the most recently built row.
	 */
	@ViewInject(R.id.main_information_confirmed_time)
	private TextView confirmedTime;// 交易确认时间

	@ViewInject(R.id.main_information_confirmed_money)
	private TextView confirmedMoney;// 交易金额

	@ViewInject(R.id.main_information_confirmed_name)
	private TextView confirmedName;// 交易产品名称

	@ViewInject(R.id.main_information_confirmed_img)
	private ImageView confirmedImage;

	public ConfirmedTradeAdapter(Context context, List<Data> records, int type) {
		super();
		this.context = context;
		this.records = records;
		this.type = type;
	}

	/**
	 * 格式化时间
	 * @param date
	 * @return String
	 */
	private String formatDate(String date) {

		// T and Z become spaces before parsing as yyyy-MM-dd HH:mm:ss; parse stops after the
		// seconds, so the trailing space does no harm.
		SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
		String updatedAtTime = date.replace("T", " ").replace("Z", " ");
		java.util.Date dt0 = null;
		try {
			dt0 = sdf0.parse(updatedAtTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(dt0);
		// Eight hours are added before only the day is formatted, so a time of 16:00 or later
		// moves to the next calendar day; for example, 21:30 becomes 05:30 of the following day.
		cal.add(Calendar.HOUR_OF_DAY, 8);

		DateFormat format = DateFormat
				.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);

		String date1 = sdf2.format(cal.getTime()).trim()
				.replace("格林尼治标准时间+0800", "").replace("GMT+08:00", "");
		System.out.println(date1);

		// The year, month and day marks become '-', '-' and a space, giving yyyy-MM-dd followed by
		// a space.
		return date1.substring(0, date1.length()).replace("月", "-")
				.replace("日", " ").replace("年", "-");
	}

	/**
	 * 判断是否为最新的
	 * */
	private boolean hasNewerUpdate(Data totalRecord) {
		// 判断标识
		boolean flag = false;

		// 获取时间值,转成string
		String updatedAt = totalRecord.getUpdatedAt();

		String newUpdateStr = "";

		// The time becomes epoch milliseconds as a decimal string; on a parse error, newUpdateStr
		// stays empty.
		SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String updatedAtTime = updatedAt.replace("T", " ").replace("Z", " ");
		java.util.Date dt0 = null;
		try {
			dt0 = sdf0.parse(updatedAtTime);
			newUpdateStr = String.valueOf(dt0.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (newUpdateStr.equals(shownSn)) {
			return true;
		}
		// rowSn keeps the unpadded form, because the shownSn check above compares against the
		// unpadded string.
		String rowSn = newUpdateStr;
		// 取本地MaxSn
		if (storedMaxSn == null) {
			// With nothing stored, the default is an empty string, which the padding below turns
			// into zeros, so the first positive time always counts as newer.
			storedMaxSn = ConfigStore.getString(context, "MaxSn", "");
		}
		String maxSn = storedMaxSn;
		// 确保两个时间截的长度一致
		if (maxSn.length() != newUpdateStr.length()) {
			if (maxSn.length() < newUpdateStr.length()) {
				String s = "";
				for (int i = 0; i < (newUpdateStr.length() - maxSn.length()); i++) {
					s += "0";
				}
				// 异位(前面补0）
				maxSn = s + maxSn;
			} else {
				String s = "";
				for (int i = 0; i < (maxSn.length() - newUpdateStr.length()); i++) {
					s += "0";
				}
				// 异位(前面补0）
				newUpdateStr = s + newUpdateStr;
			}
		}
		// Only a strictly later time counts as newer. It is also stored as the new MaxSn, and a
		// later call with the same record returns true again from this adapter.
		if (newUpdateStr.compareTo(maxSn) > 0) {
			// 取得数据中最大的updatedAt
			ConfigStore.putString2(context, "MaxSn", newUpdateStr);
			// The padded value is cached and stored, so a stored MaxSn longer than later times
			// makes those times padded to match it.
			storedMaxSn = newUpdateStr;
			shownSn = rowSn;
			flag = true;
		}
		return flag;

	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and injected on every call.
		View view = View.inflate(context, R.layout.total_confirmed_adapter,
				null);
		ViewUtils.inject(this, view);

		Data data = records.get(position);
		// The amount is set only when non-zero, so a zero amount keeps the layout's default text.
		confirmedTime.setText(formatDate(records.get(position).getUpdatedAt()));
		if (records.get(position) != null
				&& records.get(position).getMoney() != 0.0) {
			confirmedMoney.setText(records.get(position).getMoney() + "");
		}

		Log.e("dp2px", "" + DensityUtils.dip2px(context, 1));

		// For recharge, an "alipay" comment shows the online icon and a four-character comment the
		// offline one. A payment with a DreamUnion part then forces the offline icon, and a null
		// comment also gives offline. Any other comment without DreamUnion keeps the layout's
		// default icon.
		if ("recharge".equals(records.get(position).getAction())) {
			confirmedName.setText("充值");// 充值
			if (records.get(position).getComment() != null) {
				if ("alipay".equals(records.get(position).getComment())) {
					confirmedImage
							.setImageResource(R.drawable.infor_online_recharge);// 在线充值
				} else if (records.get(position).getComment().length() == 4) {
					confirmedImage
							.setImageResource(R.drawable.infor_offline_recharge);// 离线充值
				}

				if (data != null && data.getPayment() != null) {
					if (data.getPayment().getDreamUnion() != null) {
						confirmedImage
								.setImageResource(R.drawable.infor_offline_recharge);// 离线充值
					}
				}
			} else {
				confirmedImage
						.setImageResource(R.drawable.infor_offline_recharge);// 离线充值
			}

		} else if ("purchase".equals(records.get(position).getAction())) {

			// For purchase, the product name becomes the title when present. A payment with an
			// Undefined part gives the offline icon and any other payment the online icon. Without
			// a payment, both remaining branches give the offline icon. Other actions keep the
			// layout's default title and icon.
			if (records.get(position) != null) {
				if (records.get(position).getProdName() != null) {
					confirmedName.setText(records.get(position).getProdName());// 显示产品名称
				}
			}

			if (data.getPayment() != null) {
				if (data.getPayment().getUndefined() != null) {
					confirmedImage
							.setImageResource(R.drawable.infor_offline_buy);// 离线购买
				} else {
					confirmedImage
							.setImageResource(R.drawable.infor_online_buy);// 在线购买
				}
			} else if (data.getComment() != null
					&& data.getComment().length() == 4) {
				confirmedImage.setImageResource(R.drawable.infor_offline_buy);// 离线购买
			} else {
				confirmedImage.setImageResource(R.drawable.infor_offline_buy);// 离线购买
			}

		}

		// Runs after the row is filled and may persist a new MaxSn as a side effect of drawing
		// this row.
		boolean hasMax = hasNewerUpdate(data);

		if (hasMax) {
			confirmedName.setTextColor(context.getResources().getColor(
					R.color.mybackground));
		}

		return view;
	}

}
