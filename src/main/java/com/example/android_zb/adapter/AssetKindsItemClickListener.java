/*
 * Handles a tap on an asset-kind row by opening MainAssetKindsActivity with the tapped position in
 * the "AssetPosition" extra. The adapter's asset list goes to that screen through the static field
 * StaticURLandName.produces, not through the intent.
 */
package com.example.android_zb.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.android_zb.MainAssetKindsActivity;
import com.example.android_zb.bean.StaticURLandName;

class AssetKindsItemClickListener implements AdapterView.OnItemClickListener{
	final AssetBalanceAdapter adapter0;
	
	
	AssetKindsItemClickListener(AssetBalanceAdapter adapter) {
		this.adapter0 = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(adapter0.context,
				MainAssetKindsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("AssetPosition", position);
		// Cleared first, so a null asset list leaves null here instead of an earlier list.
		StaticURLandName.produces = null;
		if(adapter0.assets.getData()!=null)
			StaticURLandName.produces = adapter0.assets.getData();
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		adapter0.context.startActivity(intent);
	}
}
