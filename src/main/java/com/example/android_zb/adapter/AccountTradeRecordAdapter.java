/*
 * Fills one row per account trade record. Each getView inflates a new layout, and xUtils injects
 * its views into this adapter's fields. The record at that position then supplies the icon, type
 * name, remark and amount. The icon is looked up by the type's index in types, so icons and types
 * must line up entry by entry. Because the injected fields and currentData are overwritten on
 * every call, they only ever refer to the row built last.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.AccountTradeRecordBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.NumberFormat;
import java.util.List;

public class AccountTradeRecordAdapter extends BaseAdapter {
	private Context context;
	private List<AccountTradeRecordBean.Data> records;
	@ViewInject(R.id.account_textrade_record_adapter_name)
	private TextView name;
	@ViewInject(R.id.account_textrade_record_adapter_des)
	private TextView description;
	@ViewInject(R.id.account_textrade_record_adapter_money)
	private TextView money;
	@ViewInject(R.id.account_textrade_record_adapter_img)
	private ImageView image;
	@ViewInject(R.id.record_adapter_delete)
	private LinearLayout deleteButton;
	@ViewInject(R.id.record_adapter_update)
	private LinearLayout updateButton;
	/**
	 * Drawable resource ids, indexed in step with types.
	 */
	private int[] icons;
	private String[] types;
	AccountTradeRecordBean.Data currentData;
	ItemClickCallback deleteListener = null;
	EmptyMarker updateListener = null;
	private NumberFormat numberFormat = NumberFormat.getInstance();
	public AccountTradeRecordAdapter(Context context,
			List<AccountTradeRecordBean.Data> records, int[] icons, String[] types) {
		// Grouping is off, so an amount of 12345.5 shows as 12345.5元 rather than 12,345.5元.
		numberFormat.setGroupingUsed(false);
		this.context = context;
		this.records = records;
		this.icons = icons;
		this.types = types;
	}
	
	// Index of the first matching type, or 0 when none matches
	private int indexOfType(String type)
	{
		for( int i = 0; i < types.length; i++)
		{
			if(types[i].equals(type))
				return i;
		}
		return 0;
	}
	
	public void setDeleteListener(ItemClickCallback listener) {
		deleteListener = listener;
	}
	
	public void setUpdateListener(EmptyMarker listener) {
		updateListener = listener;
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
		// convertView is ignored, so every call builds a fresh row.
		View v = View.inflate(context, R.layout.account_trade_record_adapter,
				null);
		ViewUtils.inject(AccountTradeRecordAdapter.this, v);
		currentData = records.get(position);
		try {
			Bitmap b = BitmapFactory.decodeResource(context.getResources(),
					icons[indexOfType(currentData.getType())]);
			image.setImageBitmap(b);
			name.setText(currentData.getType());
			// A null remark throws here, so the outer catch leaves the name set but the amount
			// unset.
			if (currentData.getRemark().isEmpty()) {
				description.setVisibility(View.GONE);
			} else {
				description.setText(currentData.getRemark());
			}
			try {
				money.setText(numberFormat.format(currentData.getMoney()) + "元");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Listeners are attached outside the try, so rows whose binding failed still get them.
		deleteButton.setOnClickListener(new ItemClickListener(this, position));
		updateButton.setOnClickListener(new EmptyClickListener(this));
		return v;
	}

}
