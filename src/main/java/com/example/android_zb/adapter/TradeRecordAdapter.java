/*
 * Builds one row per order record. Each getView inflates a fresh layout, injects its views into
 * this adapter's fields, and fills the order number, amount, status, name, time and an optional
 * month header. The status label first comes from the state. A balance withdrawal or a redeem
 * action then overwrites it with its own wording, so the redeem pass has the last say. formatTime
 * turns a server timestamp into a yyyy-MM-dd  HH:mm string. That string gives the shown update
 * time and, by cutting out characters 5 to 7, the created month that decides whether the header
 * appears.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.TradeRecordBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TradeRecordAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Month header, made visible only on the first row or when the month changes from the previous
	 * record.
	 */
	@ViewInject(R.id.main_setting_trade_record_order_month)
	private TextView orderMonth;

	@ViewInject(R.id.main_setting_trade_record_name)
	private TextView name;

	@ViewInject(R.id.main_setting_trade_record_money)
	private TextView money;

	@ViewInject(R.id.main_setting_trade_record_time)
	private TextView time;

	@ViewInject(R.id.main_setting_trade_record_order_number)
	private TextView orderNumber;

	@ViewInject(R.id.main_setting_trade_record_state)
	private TextView state;

	private List<TradeRecordBean.Data> records;

	private TradeRecordClickListener clickListener = null;

	public TradeRecordAdapter(Context context, List<TradeRecordBean.Data> records) {
		this.context = context;
		this.records = records;
		
	} 
	
	/**
	 * T and Z become spaces, and the text is parsed in the device time zone; parse ignores the
	 * trailing space. Eight hours are added and the result is printed with Chinese year, month and
	 * day markers. Dropping the last three characters removes the seconds, and the markers then
	 * become dashes and a space. A stamp ending T20:15:30Z comes out as the next day at 04:15,
	 * with two spaces before the time.
	 */
	private String formatTime(String time){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 @SuppressWarnings("unused")
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
			 SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
			 
			 time = time.replace("T", " ").replace("Z", " ");
			 Date date = null;
			 try {
				// If parsing fails, date stays null and setTime below throws.
				date = sdf.parse(time);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			 
			 Calendar cal2 = Calendar.getInstance();
			 cal2.setTime(date); 
			 cal2.add(Calendar.HOUR_OF_DAY, 8);
			 	
			 DateFormat df2=DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG);
			 
			 time = sdf3.format(cal2.getTime()).trim();
			 time=time.replace("格林尼治标准时间+0800", "");
			 time=time.replace("GMT+08:00", "");
			 System.out.println(time);
			 time = time.substring(0, time.length() -3);
			 time = time.replace("月", "-");
			 time = time.replace("日", " ");
			 time = time.replace("年", "-");
			 return time;
	}
	
	/**
	 * Exact, case-sensitive match against StaticURLandName.TradeRecorFlagString; a null str
	 * returns false.
	 */
	private boolean isTradeRecordFlag(String str){
		String[] strs = StaticURLandName.TradeRecorFlagString;
		boolean b = false;
		for (String string : strs) {
			if(string.equals(str)){
				b = true;
				break;
			}		
		}
	    return b;
	}
	
	

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return this.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		clickListener = new TradeRecordClickListener(TradeRecordAdapter.this);
		View v = View.inflate(context,
				R.layout.main_setting_trade_record_adapter, null);
		ViewUtils.inject(TradeRecordAdapter.this, v);

		orderNumber.setText("订单号:" + records.get(position).getSn());
		money.setText(records.get(position).getMoney() + "元");

		// The type decides the name: a listed type shows the product name, and balance shows a
		// top-up or withdrawal label. A null type falls to the else branch, which uses the product
		// name when present.
		if (records.get(position) != null
				&& records.get(position).getType() != null) {

			// These checks run in order and later matches overwrite earlier ones. "confirmed"
			// matches only the success check, so it shows 交易成功.
			if ("submit".equals(records.get(position).getState())) {
				state.setText("等待助理确认");
			}

			if ("cancel".equals(records.get(position).getState())) {
				state.setText("订单已取消");
				state.setTextColor(Color.GRAY);
			}

			if ("reject".equals(records.get(position).getState())) {
				state.setText("助理已拒绝");
				state.setTextColor(Color.GRAY);
			}
			if ("done".equals(records.get(position).getState())
					|| "confirmed".equals(records.get(position).getState())) {
				state.setText("交易成功");
				state.setTextColor(Color.GRAY);
			}

			if ("draft".equals(records.get(position).getState())) {
				state.setText("订单作废");
				state.setTextColor(Color.GRAY);
			}

			if (isTradeRecordFlag(records.get(position).getType())) {
				name.setText(records.get(position).getProdName());
			} else if ("balance".equals(records.get(position).getType())) {
				name.setText("余额充值");
				if(records.get(position).getAction() != null){
					if("withdraw".equals(records.get(position).getAction())){
						name.setText("余额提现");
						// A withdrawal replaces the state label with its own, pending until the
						// state is done or confirmed.
						state.setText("等待提现");
						if ("done".equals(records.get(position).getState())
								|| "confirmed".equals(records.get(position).getState())) {
							state.setText("提现成功");
						}
					}
				}	
				
			}

		} else {

			if ("done".equals(records.get(position).getState())
					|| "confirmed".equals(records.get(position).getState())) {
				state.setText("交易成功");
				state.setTextColor(Color.GRAY);
			}
			if ("submit".equals(records.get(position).getState())) {
				state.setText("等待助理确认");
			}

			if ("cancel".equals(records.get(position).getState())) {
				state.setText("订单已取消");
				state.setTextColor(Color.GRAY);
			}

			if ("reject".equals(records.get(position).getState())) {
				state.setText("助理已拒绝");
				state.setTextColor(Color.GRAY);
			}
			
			if ("draft".equals(records.get(position).getState())) {
				state.setText("订单作废");
				state.setTextColor(Color.GRAY);
			}
			if (records.get(position).getProdName() != null) {
				name.setText(records.get(position).getProdName());
			}
		}
		
		// Runs after the passes above, so for a redeem action these labels and the record's name
		// replace whatever was set earlier.
		if (records.get(position) != null
				&& records.get(position).getAction() != null) {
			if("redeem".equals(records.get(position).getAction()) ){
				if ("submit".equals(records.get(position).getState())) {
					state.setText("等待赎回");
				}

				if ("cancel".equals(records.get(position).getState())) {
					state.setText("订单已取消");
					state.setTextColor(Color.GRAY);
				}

				if ("reject".equals(records.get(position).getState())) {
					state.setText("助理已拒绝");
					state.setTextColor(Color.GRAY);
				}
				if ("done".equals(records.get(position).getState())
						|| "confirmed".equals(records.get(position).getState())) {
					state.setText("赎回成功");
					state.setTextColor(Color.GRAY);
				}

				if ("draft".equals(records.get(position).getState())) {
					state.setText("订单作废");
					state.setTextColor(Color.GRAY);
				}
				if(records.get(position).getName() != null){
					name.setText(records.get(position).getName());
				}
			}
		}
		
		// The shown time uses updatedAt, while the month header below uses createdAt.
		time.setText(formatTime(records.get(position).getUpdatedAt()));
		int j=0;
		try {
			if (records != null) {
				if (records.get(position) != null) {
					if (records.get(position).getCreatedAt() != null) {
						// Characters 5 to 7 of the formatted text are the month, so 03 parses to 3
						// and shows as 3月. Only the month is compared, so the same month in
						// different years shows no header.
						j = (int) Double.parseDouble(formatTime(records.get(position).getCreatedAt()).substring(5,7).toString());
						if(position==0){
							orderMonth.setVisibility(View.VISIBLE);
							orderMonth.setText(j + "月");
						}else{
							int k=0;
							k=(int) Double.parseDouble(formatTime(records.get(position - 1).getCreatedAt()).substring(5,7).toString());
							if(k!=j){
								orderMonth.setVisibility(View.VISIBLE);
								orderMonth.setText(j + "月");
							}
						}
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("MainSettingTradeRecord", e.getMessage());
		}

		return v;
	}

}
