/*
 * Shows one kind of the user's assets, with the kind chosen by the "AssetPosition" extra. onCreate
 * takes the full asset list from StaticURLandName.produces or from the saved state and keeps
 * holdings of that kind with a non-zero value. It merges them per product id with mergeByProdId
 * and sums each product's figures into the merged rows. It then shows the total and hands the rows
 * to KindsAssetAdapter. onSaveInstanceState stores the full list so a re-created activity can
 * repeat this.
 */
package com.example.android_zb;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.example.android_zb.adapter.KindsAssetAdapter;
import com.example.android_zb.bean.MyAssetsBean;
import com.example.android_zb.bean.MyAssetsBean.Data;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainAssetKindsActivity extends BaseActivity {
	@ViewInject(R.id.main_asset_kinds_title_text)
	private TextView titleText;// 种类的文本

	@ViewInject(R.id.main_asset_kinds_title_text_next)
	private TextView titleSubText;// 标题文本

	@ViewInject(R.id.main_asset_kinds_money)
	private TextView totalMoneyText;// 总金额

	@ViewInject(R.id.main_aseet_kinds_switch_name)
	private TextView switchNameText;// swith的文本

	@ViewInject(R.id.main_aseet_kinds_switch)
	private Switch kindsSwitch;// list列表的 是否包含的开关

	@ViewInject(R.id.main_asset_have_money)
	private RelativeLayout haveMoneyLayout;// 有金额的情况下显示的情景

	@ViewInject(R.id.main_asset_no_money)
	private LinearLayout noMoneyLayout;// 没有金额的情况下显示的情景

	@ViewInject(R.id.main_asset_kinds_title_listView)
	ListView kindsList;// 项目列表

	/**
	 * Receives a copy of heldAssets and is the input to mergeByProdId.
	 */
	private List<MyAssetsBean.Data> filteredAssets;// 过滤条件后的产品资产

	List<MyAssetsBean.Data> heldAssets;// 已买项目的列表

	List<MyAssetsBean.Data> kindAssets;// 合并后的资产列表

	private List<MyAssetsBean.Data> allAssets;// 全部资产列表

	/**
	 * 融合相同的产品id
	 * 
	 * @param data
	 * @return
	 * 
	 */
	public static List mergeByProdId(List<Data> data) {

		// 声明存储合并后值的List
		List resultList = new ArrayList();

		// 记载所有资产的map
		Map map = new HashMap();

		// 生成Keys的列表
		List<String> keysList = new ArrayList<String>();

		// 根据ProdId去掉相同的
		for (Data t : data) {
			// A later entry with the same product id replaces an earlier one; for example A(100),
			// B(20), A(50) leaves A mapped to its 50 entry.
			map.put(t.getProdId(), t);// 放入到map中
		}

		// 获取map的key的迭代器
		Iterator it = map.keySet().iterator();
		while (it.hasNext()) {
			Object keys = it.next();

			// 全部的产品的id
			keysList.add(keys.toString());
		}

		// 更新全部的产品的id列表
		for (int i = 0; i < keysList.size(); i++) {
			// 更新每一个id的列表
			resultList.add(map.get(keysList.get(i)));
		}

		// The copies carry only prodId, amount, name, frozenAmount and provider, so the caller's
		// later writes do not touch the input objects. Row order follows HashMap key iteration,
		// not input order.
		List resultListData = new ArrayList();

		for (int i = 0; i < resultList.size(); i++) {
			Data t = (Data) resultList.get(i);
			Data newData = new Data();
			newData.setProdId(t.getProdId());

			newData.setAmount(t.getAmount());
			newData.setName(t.getName());
			newData.setFrozenAmount(t.getFrozenAmount());
			newData.setProvider(t.getProvider());

			resultListData.add(newData);

		}

		return resultListData;
	}

	/**
	 * 按种类显示持有的资产
	 * 
	 * @param savedInstanceState
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_asset_kinds);
		ViewUtils.inject(this);

		// 实例已经购买标的的列表
		heldAssets = new ArrayList<Data>();

		// 实例化过滤条件后产品资产
		filteredAssets = new ArrayList<Data>();

		kindAssets = new ArrayList<Data>();// 实例化资产的种类列表

		Intent intent = getIntent();
		// The value is -1 when the extra is absent; the titles are set only for a real position.
		int position = intent.getIntExtra("AssetPosition", -1);

		if (position > -1) {
			titleText
					.setText(StaticURLandName.AssetFlagStringChineseName[position]);
			titleSubText
					.setText(StaticURLandName.AssetFlagStringChineseName[position]);
		}

		// 全部的列表
		if (savedInstanceState != null) {
			// After re-creation, the list saved in onSaveInstanceState takes the place of the
			// static one.
			StaticURLandName.produces = (List<MyAssetsBean.Data>) savedInstanceState.getSerializable("produces");
		}
		if (StaticURLandName.produces != null) {
			// The shared list is taken over and the static references cleared, so it is consumed
			// once; a re-created activity gets it back from its saved state. If it is null,
			// nothing below runs except the switch listener.
			allAssets = StaticURLandName.produces;
			StaticURLandName.produces = null;
			StaticURLandName.allproIdToPro = null;

			int size = allAssets.size();// 产品的总数

			for (int i = 0; i < size; i++) {
				Data nData = allAssets.get(i);

				String typeName = nData.getType();
				// A holding is kept only when its amount plus frozen amount is not exactly 0 and
				// its type matches the chosen kind.
				double money = nData.getAmount() + nData.getFrozenAmount();

				// 判断金融产品是否一致
				if (typeName.equals(StaticURLandName.AssetFlagString[position])
						&& money != 0) {
					heldAssets.add(allAssets.get(i));
				}
			}

			filteredAssets.addAll(heldAssets);

			kindAssets = mergeByProdId(filteredAssets);

			// 将相同产品id的数据，进行合并
			int size2 = kindAssets.size();

			for (int j = 0; j < size2; j++) {
				// 初始化
				double latestIncome = 0.00;// 最近收益

				double sumIncome = 0.00;// 总收益

				double amount = 0.00;// 金额

				double frozenAmount = 0.00;// 冻结的金额

				double waitInAmount = 0.00;// 待转入的金额

				double waitOutAmount = 0.00;// 待转出的金额

				double waitConfirmOutAmount = 0.00;// 待确认的等额
				double waitConfirmOutQuantity = 0.00;// 待确认的数量

				List<String> lotterynumbers = new ArrayList<String>();

				// Every holding with this product id adds into the totals, while quantity,
				// objectId, calcType and interestEnd take the last matching holding's value. For
				// example, holdings of A with amounts 100 and 50 and frozen amounts 10 and 0 give
				// a row amount of 150 and frozen amount of 10.
				for (int i = 0; i < heldAssets.size(); i++) {
					// 查找同一个产品
					if (kindAssets.get(j).getProdId()
							.equals(heldAssets.get(i).getProdId())) {
						// 将数据累加进入
						amount += heldAssets.get(i).getAmount();

						sumIncome += heldAssets.get(i).getSumIncome();

						latestIncome += heldAssets.get(i).getLatestIncome();

						frozenAmount += heldAssets.get(i).getFrozenAmount();

						waitInAmount += heldAssets.get(i).getWaitInAmount();

						waitOutAmount += heldAssets.get(i).getWaitOutAmount();

						waitConfirmOutAmount += heldAssets.get(i)
								.getWaitConfirmOutAmount();

						waitConfirmOutQuantity += heldAssets.get(i)
								.getWaitConfirmOutQuantity();

						kindAssets.get(j).setProdId(
								heldAssets.get(i).getProdId());

						kindAssets.get(j).setQuantity(
								heldAssets.get(i).getQuantity());

						kindAssets.get(j).setProvider(
								heldAssets.get(i).getProvider());

						kindAssets.get(j).setObjectId(
								heldAssets.get(i).getObjectId());

						kindAssets.get(j).setCalcType(
								heldAssets.get(i).getCalcType());

						kindAssets.get(j).setInterestEnd(
								heldAssets.get(i).getInterestEnd());

						// The lottery numbers of all matching holdings are concatenated into one
						// list for the row.
						if (heldAssets.get(i).getLotteryNumbers() != null
								&& heldAssets.get(i).getLotteryNumbers().size() > 0) {
							lotterynumbers.addAll(heldAssets.get(i)
									.getLotteryNumbers());
						}
					}
				}

				// 计算行数据
				kindAssets.get(j).setAmount(amount);

				// These sums replace the single-holding values that mergeByProdId copied.
				kindAssets.get(j).setSumIncome(sumIncome);

				kindAssets.get(j).setLatestIncome(latestIncome);

				kindAssets.get(j).setFrozenAmount(frozenAmount);

				kindAssets.get(j).setWaitInAmount(waitInAmount);

				kindAssets.get(j).setWaitOutAmount(waitOutAmount);

				kindAssets.get(j).setWaitConfirmOutAmount(
						waitConfirmOutAmount);

				kindAssets.get(j).setWaitConfirmOutQuantity(
						waitConfirmOutQuantity);

				kindAssets.get(j).setLotteryNumbers(lotterynumbers);
			}

			// 判断是否有持有的标的
			double moneyBlance = 0;

			// The total is summed over the unmerged holdings (amount plus frozen), so it equals
			// the sum over the rows shown.
			for (Data temp : heldAssets) {
				// 可用余额
				double amountT = temp.getAmount();

				// 冻结余额
				double frozenAmount = temp.getFrozenAmount();

				moneyBlance += amountT + frozenAmount;
			}

			// The pattern "0.00" always gives two decimals; for example 150.5 becomes "150.50".
			DecimalFormat decimalFormat2 = new DecimalFormat("0.00");
			String s = decimalFormat2.format(moneyBlance); // format 返回的是字符串

			totalMoneyText.setText("¥ " + s);
			// Totals under one cent count as empty and show the no-money layout instead of the
			// list.
			if (Math.abs(moneyBlance - 0.00) < 0.01) {
				noMoneyLayout.setVisibility(View.VISIBLE);
				haveMoneyLayout.setVisibility(View.GONE);
			} else {
				noMoneyLayout.setVisibility(View.GONE);
				haveMoneyLayout.setVisibility(View.VISIBLE);
			}

			kindsSwitch.setChecked(true);// 默认为开启状态

			kindsList.setAdapter(new KindsAssetAdapter(
					MainAssetKindsActivity.this, kindAssets));

			// 根据配置去设置，switch是不显示
			if (ConfigStore.getBoolean(MainAssetKindsActivity.this,
					"switch_isshow", false)) {
				kindsSwitch.setVisibility(View.VISIBLE);
				switchNameText.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE hides the switch and its label but keeps their space in the layout.
				kindsSwitch.setVisibility(View.INVISIBLE);
				switchNameText.setVisibility(View.INVISIBLE);
			}

			// An empty BitmapDrawable as selector removes the visible highlight on pressed rows.
			kindsList.setSelector(new BitmapDrawable());

			// item的点击事件
			kindsList.setOnItemClickListener(new KindsItemClickListener(
					MainAssetKindsActivity.this));
		}

		// switch的切换监听
		kindsSwitch.setOnCheckedChangeListener(new KindsCheckedListener(
				MainAssetKindsActivity.this));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// allAssets is saved even when it is null, and onCreate then restores null under the same
		// key.
		outState.putSerializable("produces", (Serializable) allAssets);
	}

}
