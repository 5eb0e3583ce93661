/*
 * Fills each row of a product list from FindPageBlackHeats.Data entries. getView reuses recycled
 * rows through a HeatsViewHolder stored as the view tag. It then draws the participant count, the
 * name and the message. Next comes a round progress bar whose number, caption and colour depend on
 * the entry's type, with an override for negative expected figures. Last is a label that joins the
 * platform and the asset kind. The list given to the constructor is kept by reference, so getCount
 * and getView see the caller's later changes to it.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.FindPageBlackHeats;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.myview.RoundProgressBar;
import com.example.android_zb.utils.ConfigStore;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class FindBlackHeatsAdapter extends BaseAdapter{
	Context context;
	List<FindPageBlackHeats.Data> heats;
	BitmapUtils imageLoader;
	private BitmapLoader helper;
	
	public FindBlackHeatsAdapter(Context context,List<FindPageBlackHeats.Data> heats){
		imageLoader = new BitmapUtils(context);
		this.heats=new ArrayList<FindPageBlackHeats.Data>();
		this.heats.clear();
		// Keeps the caller's list itself rather than the empty list made above; a null list makes
		// getCount throw.
		this.heats=heats;
		this.context=context;
		helper = new BitmapLoader();
	}
	@Override
	public int getCount() {
		return heats.size();
	}

	@Override
	public Object getItem(int position) {
		return heats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final FindPageBlackHeats.Data data = heats.get(position);
		
		HeatsViewHolder vh;
		// Only a newly inflated row reads the "yjmcolor" setting, so a recycled row keeps the
		// layout it was first built with even after the setting changes.
		if(convertView == null){
			vh = new HeatsViewHolder(this);
			String mycolor = ConfigStore.getString(context, "yjmcolor", "");
			if ("orange".equals(mycolor)) {
				view = View.inflate(context, R.layout.orange_main_find_finds_black_heats, null);
			} else {
				view = View.inflate(context, R.layout.main_find_finds_black_heats, null);
			}
			vh.prodName=(TextView)view.findViewById(R.id.main_find_list_black_prodname_heats);
			vh.buyPeople=(TextView)view.findViewById(R.id.main_find_buy_peoplenumber_heats);
			vh.proName=(TextView)view.findViewById(R.id.pro_name_heats);
			vh.message=(TextView)view.findViewById(R.id.main_find_message_heats);
			vh.progressNumber=(TextView)view.findViewById(R.id.main_find_progress_number_heats);
			vh.progressText=(TextView)view.findViewById(R.id.main_find_progress_number_text_heats);
			vh.progressBar=(RoundProgressBar)view.findViewById(R.id.my_finds_progressBar_heats);
			vh.humanImg=(TextView)view.findViewById(R.id.main_find_buy_peoplenumber_heats_human_img);
			view.setTag(vh);
		}else{
			view=convertView;
			vh = (HeatsViewHolder) view.getTag();
		}
	
        float textsize = 2.0f;
        // The icon font is loaded from assets on every bind and applied to both the count and the
        // icon views.
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
        vh.buyPeople.setTypeface(iconfont);
        vh.humanImg.setTypeface(iconfont);
        SpannableString text = new SpannableString("\ue600");
        text.setSpan(new RelativeSizeSpan(textsize), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        vh.humanImg.setText("\ue600");
		// A null headcount shows as 0; the suffix reads as "people took part".
		vh.buyPeople.setText(data.getHeadcount()==null?"0人参与了":data.getHeadcount()+"人参与了");
		vh.proName.setText(data.getName());
		vh.message.setText(data.getMessage());
		

		// The percent sign is drawn at half size. TextUtils.concat keeps this span, while joining
		// with + as the later branches do turns it into plain text.
		SpannableString msp = new SpannableString("%");
		msp.setSpan(new RelativeSizeSpan(0.5f), 0, "%".length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		// Equity entries show percent funded in yellow under the caption "completed".
		if("equity".equals(data.getType())){
			double invested = 0d;
			if(data.getInvestedMoney()!=null){
				// A non-numeric amount makes parseDouble throw out of getView.
				invested = Double.parseDouble(data.getInvestedMoney());
			}
			double target = 0d;
			if(data.getInvestTarget()!=null){
				target = Double.parseDouble(data.getInvestTarget());
			}
			// Example: invested 2500 of a 10000 target gives 25. A zero or missing target shows 0.
			vh.progressBar.setProgress(target > 0 ? (int) (invested/target*100) : 0);
			vh.progressNumber.setText(TextUtils.concat(""+(target > 0 ? (int) (invested/target*100) : 0), msp));
			vh.progressNumber.setTextColor(context.getResources().getColorStateList(R.color.main_find_progress_yellow));
			vh.progressText.setText("已完成");
			vh.progressBar.setCricleProgressColor(context.getResources().getColorStateList(R.color.main_find_progress_yellow)); 
		}else if("risk".equals(data.getType())){

			// Risk entries show a full red ring with the latest net value as the number.
			try{
				vh.progressBar.setCricleProgressColor(context.getResources().getColorStateList(R.color.main_find_progress_red)); 
				vh.progressBar.setProgress(100);
				vh.progressNumber.setTextColor(context.getResources().getColorStateList(R.color.main_find_progress_red));
				vh.progressNumber.setText(""+data.getLatestNetWorth());
				vh.progressText.setText("最新净值");
			}catch(Exception e){
				e.printStackTrace();
			}
		}else if("fund".equals(data.getType())){
			vh.progressBar.setCricleProgressColor(context.getResources().getColorStateList(R.color.main_find_progress_red)); 
			vh.progressBar.setProgress(100);
			vh.progressNumber.setTextColor(context.getResources().getColorStateList(R.color.main_find_progress_red));
			
				if(data.getExpectArrHigh()!=null&&data.getExpectArrHigh().length()>0){
					vh.progressNumber.setText(data.getExpectArrHigh()+msp);
				}else if(data.getExpectArrLow()!=null&&data.getExpectArrLow().length()>0){
					vh.progressNumber.setText(data.getExpectArrLow()+msp);
				}else{
					vh.progressNumber.setText("");
				}
			
			
			vh.progressText.setText("日涨跌幅");
		}else{
			vh.progressBar.setCricleProgressColor(context.getResources().getColorStateList(R.color.main_find_progress_red)); 
			vh.progressBar.setProgress(100);
			vh.progressNumber.setTextColor(context.getResources().getColorStateList(R.color.main_find_progress_red));
			try{
				vh.progressNumber.setText(data.getViewArr().toString()+msp);
			}catch(Exception e){
				e.printStackTrace();
				if(data.getCurrentArrRate()!=null&&data.getCurrentArrRate().length()>0){
					vh.progressNumber.setText(data.getCurrentArrRate()+msp);
				}else if(data.getExpectArrHigh()!=null&&data.getExpectArrHigh().length()>0){
					vh.progressNumber.setText(data.getExpectArrHigh()+msp);
				}else if(data.getExpectArrLow()!=null&&data.getExpectArrLow().length()>0){
					vh.progressNumber.setText(data.getExpectArrLow()+msp);
				}else{
					vh.progressNumber.setText("");
				}
			}
			vh.progressText.setText("收益率");
		}
		
		// This runs after every type branch and can override its colours. A negative high figure
		// turns the ring and number green; the low figure is checked only when the high one is
		// empty. Example: high "-1.2" gives green, and high "3" keeps the branch colour even if
		// low is "-5".
		if(data.getExpectArrHigh()!=null&&data.getExpectArrHigh().length()>0){
			double arr = Double.parseDouble(data.getExpectArrHigh());
			if(arr<0){
				vh.progressBar.setCricleProgressColor(context.getResources().getColorStateList(R.color.main_find_progress_green)); 
				vh.progressNumber.setTextColor(context.getResources().getColorStateList(R.color.main_find_progress_green));
			}
		}else if(data.getExpectArrLow()!=null&&data.getExpectArrLow().length()>0){
			double arr = Double.parseDouble(data.getExpectArrLow());
			if(arr<0){
				vh.progressBar.setCricleProgressColor(context.getResources().getColorStateList(R.color.main_find_progress_green)); 
				vh.progressNumber.setTextColor(context.getResources().getColorStateList(R.color.main_find_progress_green));
			}
		}
		
		// Fund entries take the institution name; all other types take the issue platform.
		String institution = "";
		if("fund".equals(data.getType())){
			if(data.getInstitutionname()!=null){
				institution = data.getInstitutionname();
			}
		}else{
			if(data.getIssuePlatform()!=null){
				institution = data.getIssuePlatform();
			}
		}
		// The label is set only when the type equals an entry of AssetFlagString, using the
		// Chinese name at the same index. A type with no match leaves prodName showing whatever
		// the recycled row last held.
		for(int i=0;i<StaticURLandName.AssetFlagString.length;i++){
			if(StaticURLandName.AssetFlagString[i].equals(data.getType())){
				if(institution.isEmpty()){
					// An empty institution falls back to a fixed placeholder name.
					institution="示例平台";
				}
				vh.prodName.setText(institution+" • "+StaticURLandName.AssetFlagStringChineseName[i]);
			}
		}

		return view;
	}
}
