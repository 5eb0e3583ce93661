/*
 * Shows a conversation between the user and an assistant as chat bubbles. getView reads the
 * results list backwards and picks the incoming or outgoing row layout by is_sender. It then fills
 * the date, sender name, avatar and either text or an image. The user's name and avatar come from
 * the constructor, while an assistant's come from each result, and BitmapUtils loads avatars and
 * images into their views.
 */
package com.example.android_zb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android_zb.R;
import com.example.android_zb.bean.VHelperTradeRecordBean;
import com.example.android_zb.utils.DensityUtils;
import com.lidroid.xutils.BitmapUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VHelperTradeRecordAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	private List<VHelperTradeRecordBean.Result> results;
	private BitmapUtils bitmapUtils;
	private String senderName;
	private String senderAvatar;

	public VHelperTradeRecordAdapter(Context context,List<VHelperTradeRecordBean.Result> results, String senderName, String senderAvatar){
		bitmapUtils = new BitmapUtils(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.results = results;
		this.senderName = senderName;
		this.senderAvatar = senderAvatar;
	}
	
	/**
	 * Adds eight hours to the parsed stamp and returns yyyy-MM-dd  HH:mm with the seconds cut off,
	 * so a stamp ending T18:45:10Z becomes 02:45 on the next day. An unparseable stamp leaves date
	 * null, and setTime then throws.
	 */
	private String formatTime(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 @SuppressWarnings("unused")
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
		 SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		 
		 time = time.replace("T", " ").replace("Z", " ");
		 Date date = null;
		 try {
			date = sdf.parse(time);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		 
		 Calendar cal2 = Calendar.getInstance();
		 cal2.setTime(date); 
		 cal2.add(Calendar.HOUR_OF_DAY, 8);
		 	
		 DateFormat df2=DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG);
		 
		 time = sdf3.format(cal2.getTime()).trim();
		 time=time.replace("格林尼治标准时间+0800", "");
		 time=time.replace("GMT+08:00", "");
		 System.out.println(time);
		 time = time.substring(0, time.length() -3);
		 time = time.replace("月", "-");
		 time = time.replace("日", " ");
		 time = time.replace("年", "-");
		 return time;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reversed index: with 5 results, position 0 shows results[4] and position 4 shows
		// results[0].
		VHelperTradeRecordBean.Result result = results.get(this.results.size()-1-position);
		View view;
		TextView createDate;
		TextView userName;
		TextView content;
		ImageView image;
		ImageView icon;
		// A null result also takes the outgoing layout, but the block below then leaves it
		// unfilled.
		if(result!=null && !result.is_sender()){
			// Passing parent with attachToRoot false lets the row keep the layout params declared
			// on its root.
			view = inflater.inflate(R.layout.v_userfrom_msg, parent, false);
			createDate = ((TextView)view.findViewById(R.id.chat_from_createDate));
			content = ((TextView)view.findViewById(R.id.chat_from_content));
			userName = ((TextView)view.findViewById(R.id.chat_from_name));
			image = (ImageView) view.findViewById(R.id.chat_from_image);
			icon = (ImageView) view.findViewById(R.id.chat_from_icon);
		}else{
			view = inflater.inflate(R.layout.v_usersend_msg, null);
			createDate = ((TextView)view.findViewById(R.id.chat_send_createDate));
			content = ((TextView)view.findViewById(R.id.chat_send_content));
			userName = ((TextView)view.findViewById(R.id.chat_send_name));
			image = (ImageView) view.findViewById(R.id.chat_send_image);
			icon = (ImageView) view.findViewById(R.id.chat_send_icon);
		}
				
		if(result!=null){
			
			// The date is set only when added_at is present.
			if(result.getAdded_at()!=null){
				createDate.setText(formatTime(result.getAdded_at()));
			}
			
			if(result.is_sender()){
				userName.setText(senderName);
				try{
					// The avatar loads only for a non-blank value, so a blank one leaves the
					// layout's default icon.
					if(this.senderAvatar!=null && !this.senderAvatar.trim().isEmpty()){
						bitmapUtils.display(icon, this.senderAvatar);
					}
				}catch(Exception e){
					e.printStackTrace();
				}

			}else{
				// A missing assistant throws inside this try, leaving the name and icon as the
				// layout set them.
				try {
					userName.setText(result.getAssistant().getNickname());
					if(result.getAssistant().getAvatar()!=null && !result.getAssistant().getAvatar().trim().isEmpty()){
						bitmapUtils.display(icon,result.getAssistant().getAvatar());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		
			
			// Image content is loaded as a picture and the text view hidden, and text content goes
			// through DensityUtils.toDisplayText. Any other type leaves the content view as
			// inflated.
			if("image".equals(result.getType())){
				content.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
				bitmapUtils.display(image, result.getContent());
			}else if("text".equals(result.getType())){
				content.setText(DensityUtils.toDisplayText(result.getContent(), context));
			}
		}
			
		return view;
	}
	
	

}
