/*
 * Passed to the adapter as its update listener. It holds only its owner and adds no methods of its
 * own.
 */
package com.example.android_zb.NewView;

import com.example.android_zb.adapter.EmptyMarker;

class TradeRecordAdapterLongClickListener implements EmptyMarker {
    final TradeRecordLoadCallback owner;
    TradeRecordAdapterLongClickListener(TradeRecordLoadCallback owner){this.owner=owner;}
}
