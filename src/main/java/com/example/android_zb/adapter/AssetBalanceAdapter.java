/*
 * Renders the account summary as a single list row: cash balance, two asset totals, cumulative
 * income, a grid of asset accounts and an unread-message badge. Every getView rebuilds the whole
 * row, re-injects the annotated view fields and recomputes the totals from balance, assets,
 * extraAmount and otherAmount. Row clicks go to one MainAssetClickListener. showRechargePopup
 * builds the recharge popup in pop. RechargeOnlineListener and RechargeOfflineListener read
 * context and pop from this adapter, so the popup must be built before they fire.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.MyAssetsBean;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.DensityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;

public class AssetBalanceAdapter extends BaseAdapter {
	Context context;// 上下文

	@ViewInject(R.id.main_asset_balance_black)
	private TextView balanceText;// 余额

	@ViewInject(R.id.main_assets_total_assets_black)
	private TextView totalAssetsText;// 总资产

	@ViewInject(R.id.main_assets_total_assets_black_all)
	private TextView totalAssetsAllText;// 总资产（all）

	@ViewInject(R.id.sumIncomeText)
	private TextView sumIncomeText;// 累计收益

	@ViewInject(R.id.main_assets_total_assets_rl_black)
	private RelativeLayout totalAssetsRow;

	@ViewInject(R.id.main_asset_change_balance)
	private Button changeBalanceButton;// 充值

	@ViewInject(R.id.main_asset_list_home)
	private GridView assetGrid;// 资产账户列表
	
	@ViewInject(R.id.main_asset_information_number_ln)
	private LinearLayout informationNumberRow;//未读消息数

	@ViewInject(R.id.main_asset_information_number)
	private TextView informationNumberText;//未读消息数

	/*add more money*/
	@ViewInject(R.id.main_assets_total_add_mymoney)
	private ViewGroup addMoneyRow; 

    @ViewInject(R.id.main_asset_balance_rl_black)
	private ViewGroup balanceRow; 
                       
	@ViewInject(R.id.main_asset_information)
	private TextView informationText;
	
	@ViewInject(R.id.account_add_money)
	private ImageView addMoneyImage;
	
	@ViewInject(R.id.let_it_go)
	
	private ImageView letItGoImage;

	/**
	 * Recreated on every getView. One instance handles the total-assets row, the recharge button,
	 * the balance row, the information text, the add-money row and the add-money image.
	 */
	private MainAssetClickListener clickListener = null;

	// 总资产事件计算用
	private double totalBalance = 0;
	/* 产品产生的资产*/
	double extraAmount = 0;  
	
	/*聊宝产生的资产*/
	String balance = "0";

	/**
	 * sumIncome and latestIncome are reset to zero and re-summed over every asset entry in each
	 * getView, so repeated calls never accumulate.
	 */
	private double sumIncome = 0;
	private double latestIncome = 0;
	/**
	 * Comes from the constructor's totalCNY and is added only into the all-inclusive total.
	 */
	private double otherAmount = 0;
	MyAssetsBean assets;


 

	/**
	 * totalAmount becomes extraAmount and totalCNY becomes otherAmount. balanceStr is later parsed
	 * with Double.parseDouble, so it has to be numeric or empty.
	 */
	public AssetBalanceAdapter(Context context, String balanceStr,
			MyAssetsBean assets, double totalAmount , double totalCNY) {
		super();
		this.context = context;
		balance = balanceStr;
		Log.e("sample_assetpage", balance);
		this.assets = assets;
		extraAmount = totalAmount;  
		otherAmount = totalCNY;
	}
	
	/*未读消息数量*/
	public void refreshInformationBadge(){
		// The count is read from ConfigStore under "informations". The null checks matter because
		// the injected views stay null until getView has run once.
		int a = ConfigStore.getInt(context, "informations", 0);
		if (a > 0 && informationNumberRow != null && informationNumberText != null) {
			informationNumberRow.setVisibility(View.VISIBLE);
			informationNumberText.setText(""+a);
		}else if (informationNumberRow != null) {
			informationNumberRow.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Fits the grid's height to its rows, assuming two columns: rows = (count + 1) / 2, so 5 items
	 * give 3 rows. Then the first `row` items are measured, one per row, each adding its height
	 * plus 35 px; three items of 100 px give 405 px. With no adapter the height is left unchanged.
	 */
	public void adjustGridHeight(GridView gv) {
		// 得到GridView对应的adapter
		ListAdapter listAdapter = gv.getAdapter();
		int totalHeight = 0;
		if (listAdapter != null) {
			/* 计算grideitem 的 行 数 */
			int row = (listAdapter.getCount() + 1) / 2;// 每行两个，这里利用(x+n-1)/n恒等于  x/n的上取整
			for (int i = 0; i < row; i++) { // 累加每行的高度
				View listItem = listAdapter.getView(i, null, gv);
				// Both specs being 0 means UNSPECIFIED, so each item reports its natural height.
				listItem.measure(0, 0);// 对子View进行测量
				totalHeight += listItem.getMeasuredHeight() + 35;// 累加子View的高, 并添加间距
			}
			ViewGroup.LayoutParams params1 = gv.getLayoutParams();
			params1.height = totalHeight;
			gv.setLayoutParams(params1);
		}
	}
	
	/**
	 * Replaced by each showRechargePopup call. The recharge listeners dismiss the popup through
	 * this field, so it must be set before either of them is clicked.
	 */
	PopupWindow pop;//充值的popwindow
	
	//创建充值的popwindow
	public void showRechargePopup(){ 
		
		// Builds the popup, 100 x 115 dp converted to pixels, without showing it. Each call
		// replaces pop with a new window.
		View view = View.inflate(context, R.layout.main_asset_rechange_money_dialog, null);
		int popsize1 = DensityUtils.dip2px(context,100);
		int popsize2 = DensityUtils.dip2px(context,115);

		pop = new PopupWindow(view, popsize1, popsize2);
		pop.setTouchable(true);
		pop.setFocusable(true);
		// A background drawable together with outside touch lets a tap outside the popup close it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		
		LinearLayout ColineCommunityRechangeLayout = (LinearLayout) view.findViewById(R.id.main_asset_rechange_money_online);
		LinearLayout ColineRechangeLayout = (LinearLayout) view.findViewById(R.id.main_asset_rechange_money);
		
		// Each row starts its own recharge screen and then dismisses pop.
		ColineCommunityRechangeLayout.setOnClickListener(new RechargeOnlineListener(this));
		ColineRechangeLayout.setOnClickListener(new RechargeOfflineListener(this));
	}

	

	/**
	 * The whole summary is one row.
	 */
	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
	
		return 0;
	}

	/**
	 * Rebuilds everything on each call: a new listener and popup, a freshly inflated layout, and
	 * fresh injection into the view fields, which then point at this latest row.
	 */
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {
		clickListener = new MainAssetClickListener(this);
		showRechargePopup();

		View view = View.inflate(context, R.layout.main_asset_item_black, null);
		
		// dom节点初始化
		ViewUtils.inject(this, view);
		
		// 注册事件
		totalAssetsRow.setOnClickListener(clickListener);
		changeBalanceButton.setOnClickListener(clickListener);
		balanceRow.setOnClickListener(clickListener);
		informationText.setOnClickListener(clickListener);
		addMoneyRow.setOnClickListener(clickListener);
		

		/* 余额存储到本地*/
		ConfigStore.putString2(context, "mybalance", balance);
		Log.e("sample_assetpage", balance);
		
		// The raw string has already been saved under "mybalance" above, so an empty string is
		// stored as is. Only the in-memory value becomes "0", which keeps parseDouble from failing
		// on it.
		if (!balance.isEmpty()) {
			balanceText.setText(balance);
		}else{
			balance = "0";
		}
		// Starts from the balance and adds amount + frozen + waitIn + waitOut for each asset
		// entry. For example, balance 100 and one entry of 50, 10, 5 and 0 give 165.
		totalBalance = Double.parseDouble(balance);
		
		sumIncome = 0;
		latestIncome = 0;

		if (assets != null && assets.getData() != null
				&& assets.getData().size() > 0) {
			for (int i = 0; i < assets.getData().size(); i++) {
				totalBalance += assets.getData().get(i).getAmount()
						+ assets.getData().get(i).getFrozenAmount()
						+ assets.getData().get(i).getWaitInAmount()
						+ assets.getData().get(i).getWaitOutAmount();
				sumIncome += assets.getData().get(i).getSumIncome();
				latestIncome += assets.getData().get(i).getLatestIncome();
			}
		}
		
		DecimalFormat df = new DecimalFormat(
				"0.00");
		// The first total adds extraAmount; the all-inclusive total below also adds otherAmount,
		// both shown with two decimals. For example, 165 + 20 + 3.5 shows 188.50.
		totalAssetsText.setText(""+df.format(totalBalance+extraAmount));

		//总资产
		totalAssetsAllText.setText(""+df.format(totalBalance+extraAmount+otherAmount));
		
		//累计收益
		DecimalFormat df1 = new DecimalFormat(
				"0.00");
		sumIncomeText.setText(df1.format(sumIncome));


		// 资产账户类
		GridAssetAdapter gaAapter = new GridAssetAdapter(context, balance, assets);
		// The grid's height is fixed only after its adapter is set, because adjustGridHeight
		// measures items through that adapter.
		assetGrid.setAdapter(gaAapter);
		assetGrid.setSelector(new BitmapDrawable());
		adjustGridHeight(assetGrid);
		// Grid item clicks go to AssetKindsItemClickListener with this adapter as owner.
		assetGrid.setOnItemClickListener(new AssetKindsItemClickListener(this));
		
		// Same badge rule as refreshInformationBadge, here without the first null check because
		// injection has just run.
		int a = ConfigStore.getInt(context, "informations", 0);
		if (a > 0) {
			informationNumberRow.setVisibility(View.VISIBLE);
			informationNumberText.setText(""+a);
		}else if (informationNumberRow != null) {
			informationNumberRow.setVisibility(View.GONE);
		}
		
		
		addMoneyImage.setOnClickListener(clickListener);
		// The animation restarts on letItGoImage each time the row is built.
		Animation animation = AnimationUtils.loadAnimation(context,	R.anim.tutorail_bottom);
		letItGoImage.startAnimation(animation);
		return view;
	}
	
	
	
	
}
