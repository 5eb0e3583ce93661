/*
 * Handles the balance reply for MainAssetBalanceActivity by first closing the loading dialog and
 * then parsing data.balance. On success it shows the balance with two decimals, shows the withdraw
 * button and saves the value under "mybalance". A false success flag shows an error code with the
 * raw reply. A request failure and a parse error each show their own code, and a parse error also
 * stores "0".
 */
package com.example.android_zb;

import android.util.Log;
import android.view.View;

import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 显示余额的接口回调类 
 *
 */
class BalanceResponseCallback extends RequestCallBack<String>
{
	final MainAssetBalanceActivity activity;

	BalanceResponseCallback(MainAssetBalanceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) 
	{
		if (activity.loadingDialog!=null) 
		{
			activity.loadingDialog.dismiss();
		}
		activity.showMessage(YjmErrorCode.YjmMainAssetBalance3002 + msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) 
	{
		if (activity.loadingDialog!=null) 
		{
			activity.loadingDialog.dismiss();
		}
		try {
			//	{"success":true,"data":{"balance":"2000.00"}}
			JSONObject jsonObj2=new JSONObject(responseInfo.result);
			Boolean boolen=(Boolean) jsonObj2.get("success");
			JSONObject jso=new JSONObject(jsonObj2.get("data").toString());

			// Locale.US keeps the dot as the decimal separator, so the string parses back below;
			// for example "2000" becomes "2000.00".
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			// This runs before the success check, so a false reply without a numeric balance ends
			// in the outer catch rather than the 3001 message.
			String balance = df.format(Double.parseDouble(jso.get("balance").toString()));
			Log.e("balance", balance);

			if (!boolen) 
			{
				activity.showMessage(YjmErrorCode.YjmMainAssetBalance3001 + responseInfo.result);
			}
			else 
			{
				activity.moneyText.setText(balance);
				activity.withdrawButton.setVisibility(View.VISIBLE);

				try 
				{
					// A balance less than 0.01 away from zero, such as "0.00", greys out the
					// withdraw button and its text.
					if (Math.abs(Double.parseDouble(balance)-Double.parseDouble("0"))<0.01) 
					{
						activity.withdrawButton.setBackgroundResource(R.drawable.main_asset_noshuhui);
						activity.withdrawText.setTextColor(activity.getResources().getColor(R.color.noshuhui));
					}
				} 
				catch (NumberFormatException e) 
				{
					e.printStackTrace();
				}

				ConfigStore.putString2(activity,"mybalance", balance);
				activity.showMessage("获取余额成功");
			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			activity.showMessage(YjmErrorCode.YjmMainAssetBalance3003 + e.getMessage());

			ConfigStore.putString2(activity,"mybalance", "0");
		}
	}
}
