/*
 * Storage contract for trade records: a query by filter code and flag, and a save of a whole list.
 */
package com.example.android_zb.model;

import android.content.Context;

import com.example.android_zb.bean.TradeRecordBean;

import java.util.List;

public interface TradeRecordDataSource {
	List<TradeRecordBean.Data> queryRecords(Context context, int filter, boolean isNew);
	void saveRecords(Context context, List<TradeRecordBean.Data> records);
}
