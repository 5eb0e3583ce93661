/*
 * Renders one product as a single list row. getView inflates a layout chosen by theme, fills in
 * the name, risk badge, issuer, cover, message and description, then three headline figures chosen
 * by product type, then one row for each non-empty detail field in the raw response JSON. The
 * cover image and the last update date arrive later through ProductImageCallback and
 * HistoryCallback. Both write into view fields of this adapter, so they update whichever view
 * getView bound most recently.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.R;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YJMProductInfo;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class ProductAdapter extends BaseAdapter {

	private String responseJson;
	private Context context;
	private YJMProductInfo product;
	private BitmapUtils bitmapUtils = null;
	LayoutInflater inflater = null;

	public ProductAdapter(String responseJson, Context context, YJMProductInfo product) {
		this.responseJson = responseJson;
		this.context = context;
		this.product = product;
	}

	private TextView productName;
	/**
	 * Package-visible because HistoryCallback writes the update date into it, and it is reassigned
	 * on every getView.
	 */
	TextView updateDateText;
	private TextView periodText, periodLabel;
	private TextView messageText;
	private TextView yieldText, yieldLabel;
	private TextView amountText, amountLabel;
	private TextView descText;
	private RelativeLayout riskLayout;
	private LinearLayout detailContainer;
	private LinearLayout imageContainer;
	/**
	 * Package-visible so ProductImageCallback can set the loaded cover bitmap.
	 */
	RoundedImageView productImage;
	private TextView riskText;
	private TextView issuePlatformText;
	private WebView descWeb;

	/**
	 * Shortens an amount with Chinese units. Up to 10000 it prints the integer part. Above that
	 * and below 100000000 it divides the truncated value by 10000, so 25000 gives "2.5万". Above
	 * 100000000 it divides by 100000000. Exactly 100000000 falls to the last branch and prints
	 * "1.0E8".
	 */
	private String formatAmount(double d) {
		String format = "";
		format += "";
		if (d <= 10000) {
			format+=(int)d;
		} else if (d > 10000 && d < 100000000) {
			format+=(int)d / 10000.0 + "万";
		} else if (d > 100000000) {
			format+=d / 100000000.0 + "亿";
		} else {
			format += d;
		}
		return format;
	}

	/**
	 * 数据格式化
	 * 
	 * @param value
	 * @param word
	 */
	private String formatValue(String value, String word) {
		// Adds a suffix according to which StaticURLandName list holds the field name, checking
		// the yuan list first, then days, then percent. A name in none of them returns the value
		// unchanged.
		String format = "";
		String Percent = "%";
		String Day = "天";
		int i = 0;
		for (i = 0; i < StaticURLandName.ProductDetailStringAddYuan.length; i++) {
			if (StaticURLandName.ProductDetailStringAddYuan[i].equals(word)) {
				double numberValue;
				// A yuan field whose value is not numeric is returned unchanged.
				try {
					numberValue = Double.parseDouble(value);
				} catch (NumberFormatException e) {
					return value;
				}
				format = "";
				if (numberValue < 10000) {
					format += value;
					return format;
				} else if (numberValue > 10000 && numberValue < 100000000) {
					format = numberValue / 10000.0 + "万";
					return format;
				} else if (numberValue > 100000000) {
					format = numberValue / 100000000 + "亿";
					return format;
				}
			}

		}
		for (i = 0; i < StaticURLandName.ProductDetailStringAddDay.length; i++) {
			if (StaticURLandName.ProductDetailStringAddDay[i].equals(word)) {
				format = value + Day;
				return format;
			}

		}
		for (i = 0; i < StaticURLandName.ProductDetailStringAddPercent.length; i++) {
			if (StaticURLandName.ProductDetailStringAddPercent[i].equals(word)) {
				format = value + Percent;
				return format;
			}

		}
		return value;
	}

	@Override
	public int getCount() {
		// Always exactly one row, the product given to the constructor, so positions are ignored.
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

	private void loadHistory(Context context) {
		// Offline, only a toast is shown and no request is sent, so the update date keeps its
		// layout text.
		boolean flag = NetworkUtils.isNetworkAvailable(context);
		if (!flag) {
			Toast.makeText(context, "没有网络", Toast.LENGTH_SHORT).show();
		} else {
			Message msg = Message.obtain();
			// 请求数据
			HttpUtils httputils = NetworkUtils.createCookieHttpUtils(context);
			// The request goes to the configured ProductHistory address with the inner code
			// appended; a null or empty inner code sends nothing.
			if (product.getProduct().getInnerCode() != null && product.getProduct().getInnerCode().length() > 0) {
				httputils.send(HttpRequest.HttpMethod.GET, StaticAllURL.GetURL(context, "ProductHistory")
						+ product.getProduct().getInnerCode(), null, new HistoryCallback(this));
			}
		}
	}

	@Override
	public View getView(int viewpostion, View convertView, ViewGroup parent) {
		DecimalFormat df = new DecimalFormat("0.0000");
		// Any "yjmcolor" value other than "orange", including the empty default, picks the default
		// layout. A fresh view is inflated on each call and convertView is never reused.
		String color = ConfigStore.getString(context, "yjmcolor", "");
		if ("orange".equals(color)) {
			convertView = View.inflate(context, R.layout.orange_main_find_proadapter, null);
		} else {
			convertView = View.inflate(context, R.layout.main_find_proadapter, null);
		}
		productName = (TextView) convertView.findViewById(R.id.main_find_product_name);
		riskLayout = (RelativeLayout) convertView.findViewById(R.id.main_find_product_name_riskl_rl);
		riskText = (TextView) convertView.findViewById(R.id.main_find_product_name_risk);
		issuePlatformText = (TextView) convertView.findViewById(R.id.main_find_product_name_issuePlatform);
		imageContainer = (LinearLayout) convertView.findViewById(R.id.main_find_product_imageview_ln);
		productImage = (RoundedImageView) convertView.findViewById(R.id.main_find_product_imageview);

		yieldText = (TextView) convertView.findViewById(R.id.main_find_product_first_expected_yield);
		yieldLabel = (TextView) convertView.findViewById(R.id.main_find_product_first_expected_yield_name);

		periodText = (TextView) convertView.findViewById(R.id.main_find_product_second_Investment_period);
		periodLabel = (TextView) convertView.findViewById(R.id.main_find_product_second_Investment_period_name);

		amountText = (TextView) convertView.findViewById(R.id.main_find_product_third_Starting_investment_amount);
		amountLabel = (TextView) convertView.findViewById(R.id.main_find_product_third_Starting_investment_amount_name);

		detailContainer = (LinearLayout) convertView.findViewById(R.id.all_details);
		messageText = (TextView) convertView.findViewById(R.id.message);
		updateDateText = (TextView) convertView.findViewById(R.id.update_date);
		descText = (TextView) convertView.findViewById(R.id.desc);
		descWeb = (WebView) convertView.findViewById(R.id.desc_web);

		// 产品名称与风险等级
		productName.setText(product.getProduct().getName());
		// A null risk level becomes the lowest one and is written back into the product, so later
		// calls and the badge both see it.
		if (product.getProduct().getRiskl() == null) {
			product.getProduct().setRiskl("低");
		}
		riskText.setText(product.getProduct().getRiskl() + "风险");
		GradientDrawable gb = (GradientDrawable) riskText.getBackground();

		// The five risk levels, lowest to highest, map to indexes 0 to 4 of FindProRiskColor. An
		// unrecognised level keeps index 0, and so the lowest level's colour, while its own text
		// is still shown.
		int result = 0;
		String riskl = product.getProduct().getRiskl();
		if ("低".equals(riskl)) {
			result = 0;
		} else if ("较低".equals(riskl)) {
			result = 1;
		} else if ("中".equals(riskl)) {
			result = 2;
		} else if ("较高".equals(riskl)) {
			result = 3;
		} else if ("高".equals(riskl)) {
			result = 4;
		}
		gb.setColor(context.getResources().getColor(StaticURLandName.FindProRiskColor[result]));

		issuePlatformText.setText(product.getProduct().getIssuePlatform());
		// Without a non-empty cover URL both the image and its container are hidden; otherwise
		// ProductImageCallback sets the image when loading finishes.
		if (product.getProduct().getCover() != null && product.getProduct().getCover().getUrl() != null && product.getProduct().getCover().getUrl().length() > 0) {
			// 加载图片
			new BitmapLoader().loadImage(0, product.getProduct().getCover().getUrl(), new ProductImageCallback(this));
		} else {
			imageContainer.setVisibility(View.GONE);
			productImage.setVisibility(View.GONE);
		}

		// 应用信息
		messageText.setText(product.getProduct().getMessage());

		// The description HTML goes both to descText as styled text and to the transparent
		// descWeb; without a description both keep their layout defaults.
		if ((product.getProduct() != null) && (product.getProduct().getDesc() != null)) {
			descText.setText(Html.fromHtml(product.getProduct().getDesc()));
			descWeb.getSettings().setJavaScriptEnabled(true); // 如果网页是纯文本的话,将该行注释
			descWeb.getSettings().setDefaultTextEncodingName("utf-8");
			descWeb.setBackgroundColor(Color.TRANSPARENT);
			descWeb.getSettings().setDefaultFontSize(14);
			descWeb.getBackground().setAlpha(0);
			descWeb.loadDataWithBaseURL(null, "<font color=\"#828282\"> " + product.getProduct().getDesc() + "</font>",
					"text/html", "UTF-8", null);
			descWeb.setVisibility(View.VISIBLE);
		}

		// Headline labels and values depend on the type, matched case-insensitively. Bank and p2p
		// differ only in how the threshold is shown, and an unknown type leaves the layout
		// defaults.
		if ((product.getProduct() != null) && (product.getProduct().getType() != null)) {
			if ("bank".equals(product.getProduct().getType().toLowerCase())) {
				yieldLabel.setText("预期收益率");
				yieldText.setTextColor(context.getResources().getColor(R.color.red));
				// The high yield wins. The low one is used only when the high one is null, and
				// with both null the text stays unchanged.
				if (product.getProduct().getExpectArrHigh() != null) {
					yieldText.setText(product.getProduct().getExpectArrHigh() + "%");
				} else {
					if (product.getProduct().getExpectArrLow() != null) {
						yieldText.setText(product.getProduct().getExpectArrLow() + "%");
					}
				}
				periodLabel.setText("投资期限");
				if (product.getProduct().getDuration() != null) {
					periodText.setText(product.getProduct().getDuration() + "天");
				} else {
					periodText.setText("不限");
				}

				amountLabel.setText("起投金额(元)");
				// Bank thresholds are only truncated, so 50000 shows "50000" where p2p's
				// formatAmount gives "5.0万".
				amountText.setText((int) product.getProduct().getInvestThreshold()+"");
			} else if ("p2p".equals(product.getProduct().getType().toLowerCase())) {
				yieldLabel.setText("预期收益率");
				yieldText.setTextColor(context.getResources().getColor(R.color.red));
				if (product.getProduct().getExpectArrHigh() != null) {
					yieldText.setText(product.getProduct().getExpectArrHigh() + "%");
				} else {
					if (product.getProduct().getExpectArrLow() != null) {
						yieldText.setText(product.getProduct().getExpectArrLow() + "%");
					}
				}
				periodLabel.setText("投资期限");
				if (product.getProduct().getDuration() != null) {
					periodText.setText(product.getProduct().getDuration() + "天");
				} else {
					periodText.setText("不限");
				}
				amountLabel.setText("起投金额(元)");
				amountText.setText(formatAmount(product.getProduct().getInvestThreshold()));
			} else if ("equity".equals(product.getProduct().getType().toLowerCase())) {
				yieldLabel.setText("融资目标额(元)");
				yieldText.setText(formatAmount(product.getProduct().getInvestTarget()));
				

				periodLabel.setText("已投额(元)");
				periodText.setText(formatAmount(product.getProduct().getInvestedMoney()));
				

				amountLabel.setText("起投金额(元)");
				amountText.setText(formatAmount(product.getProduct().getInvestThreshold()));
			} else if ("fund".equals(product.getProduct().getType().toLowerCase())) {
				yieldLabel.setText("最新净值(元)");
				yieldText.setText(df.format(product.getProduct().getLatestNetWorth())+"");
				periodLabel.setText("日涨跌幅");
				periodText.setText(product.getProduct().getDayupdown());
				
				amountLabel.setText("起投金额(元)");
				amountText.setText(formatAmount(product.getProduct().getInvestThreshold()));
			} else if ("risk".equals(product.getProduct().getType().toLowerCase())) {
				yieldLabel.setText("最新净值(元)");
				yieldText.setText(df.format(product.getProduct().getLatestNetWorth())+"");
				
				periodLabel.setText("总投资额(元)");
				periodText.setText(formatAmount(product.getProduct().getTotalAmount()));
				
				amountLabel.setText("起头金额(元)");
				amountText.setText(""+formatAmount(product.getProduct().getInvestThreshold()));
			}
		}

		// Runs after updateDateText is bound above, so HistoryCallback writes into this call's
		// view; each getView sends a new request.
		loadHistory(context);

		
		try {
			JSONObject jsonObject = new JSONObject(responseJson);
			// The whole product object is lowercased before parsing, keys and values alike, so
			// lookups below use lowercased names and displayed values come out in lower case.
			JSONObject jsProduct = new JSONObject(jsonObject.get("product").toString().toLowerCase());
			if (jsProduct != null) {
				for (int i = 0; i < StaticURLandName.ProductDetailString.length; i++) {
					// optString returns an empty string, not null, for a missing key, so the
					// length test is what skips absent or empty fields.
					if ((jsProduct.optString(StaticURLandName.ProductDetailString[i].toLowerCase()) != null)
							&& (jsProduct.optString(StaticURLandName.ProductDetailString[i].toLowerCase()).length() > 0)) {
						RelativeLayout rl;
						if ("orange".equals(color)) {
							rl = (RelativeLayout) View.inflate(context, R.layout.orange_main_product_center_details, null);
						} else {
							rl = (RelativeLayout) View.inflate(context, R.layout.main_product_center_details, null);
						}
						// 名字
						((TextView) rl.findViewById(R.id.detail_text)).setText(StaticURLandName.ProductDetailMap
								.get(StaticURLandName.ProductDetailString[i]));
						// The label is looked up in ProductDetailMap under the original-case name,
						// which formatValue also receives because its lists are matched with
						// equals.
						if (jsProduct.optString(StaticURLandName.ProductDetailString[i]) != null) {
							((TextView) rl.findViewById(R.id.detail_number)).setText(formatValue(
									jsProduct.optString(StaticURLandName.ProductDetailString[i].toLowerCase()),
									StaticURLandName.ProductDetailString[i]));
						}
						detailContainer.addView(rl);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a response without a product object, is only printed, and rows
			// already added stay in place.
			e.printStackTrace();
		}

		

		return convertView;
	}
}
