/*
 * Caches trade records under one ConfigStore key and answers filtered queries on that cache.
 * saveRecords replaces the whole stored list, leaving out records whose money is zero.
 * queryRecords reads the list back and keeps the records that match one filter code, by state or
 * by action. It can then also drop those still in the "submit" state.
 */
package com.example.android_zb.model;

import android.content.Context;

import com.example.android_zb.bean.TradeRecordBean;
import com.example.android_zb.utils.ConfigStore;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefTradeRecordStore implements TradeRecordDataSource {
	@Override
	public List<TradeRecordBean.Data> queryRecords(Context context, int filter, boolean isNew) {
		// Every filter iterates this list; nothing saved yet counts as an empty list.
		List<TradeRecordBean.Data> saved = (List) ConfigStore.getObject(context, "SettingTradeRecordModel");
		if (saved == null) saved = new ArrayList<>();
		List<TradeRecordBean.Data> matched = new ArrayList<>();
		
		// Filter codes: 0 and 1 both keep everything, 2 to 4 match by state and 5 to 8 by action.
		// Any other code falls to default and yields an empty list.
		switch (filter) {
			case 0: {
				// 全部
				matched.addAll(saved);
				break;
			}
			case 1: {
				// 全部
				matched.addAll(saved);
				break;
			}
			case 2: {
				// 已委托
				for (TradeRecordBean.Data data : saved) {
					if (data != null && "submit".equals(data.getState())) {
						matched.add(data);
					}
				}
				break;
			}
			case 3: {
				// 已确认
				for (TradeRecordBean.Data data : saved) {
					// Both "done" and "confirmed" count as confirmed for this filter.
					if (data != null && ("done".equals(data.getState()) || "confirmed".equals(data.getState()))) {
						matched.add(data);
					}
				}
				break;
			}
			case 4: {
				// 已撤销
				for (TradeRecordBean.Data data : saved) {
					if (data != null && "reject".equals(data.getState())) {
						matched.add(data);
					}
				}
				break;
			}
			case 5: {
				// 买入
				for (TradeRecordBean.Data data : saved) {
					if (data != null && "purchase".equals(data.getAction())) {
						matched.add(data);
					}
				}
				break;
			}
			case 6: {
				// 卖出
				for (TradeRecordBean.Data data : saved) {
					if (data != null && "redeem".equals(data.getAction())) {
						matched.add(data);
					}
				}
				break;
			}
			case 7: {
				// 充值
				for (TradeRecordBean.Data data : saved) {
					if (data != null && "recharge".equals(data.getAction())) {
						matched.add(data);
					}
				}
				break;
			}
			case 8: {
				// 提现
				for (TradeRecordBean.Data data : saved) {
					if (data != null && "withdraw".equals(data.getAction())) {
						matched.add(data);
					}
				}
				break;
			}
			default:;
		}
		
		List<TradeRecordBean.Data> result = null;
		// With isNew set, records in the "submit" state are removed after filtering, so filter 2
		// combined with isNew always returns an empty list.
		if (isNew) {
			result = new ArrayList<>();
			for (TradeRecordBean.Data data : matched) {
				if ( ! "submit".equals(data.getState()) ) {
					result.add(data);
				}
			}
		} else {
			result = matched;
		}
		return result;
	}
	
	@Override
	public void saveRecords(Context context, List<TradeRecordBean.Data> records) {
		// Records with zero money are never stored, so later queries cannot return them even
		// though callers may still hold them in memory.
		List<TradeRecordBean.Data> nonZeroRecords = new ArrayList<>();
		for (TradeRecordBean.Data data : records) {
			if ( data.getMoney() != 0 ) {
				nonZeroRecords.add(data);
			}
		}
		ConfigStore.putObject(context, "SettingTradeRecordModel", nonZeroRecords);
	}
}
