/*
 * Lists chat messages in two row layouts: one for INPUT messages and one for every other type. The
 * row count is a snapshot taken in notifyDataSetChanged, so getCount stays 0 until that method
 * first runs. Each row shows the date, the sender name for OUTPUT messages, and either an image
 * loaded from the message text or the text itself, chosen by the message's vtype.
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
import com.example.android_zb.bean.VChatMessage;
import com.example.android_zb.bean.VChatMessage.Type;
import com.example.android_zb.utils.DensityUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
	private List<VChatMessage> messages;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private String userId;
	private Context context;
	/**
	 * Holds messages.size() as last captured; only notifyDataSetChanged updates it.
	 */
	private int count;

	/**
	 * @param context
	 * @param messages
	 * @param userId
	 */
	public ChatMessageAdapter(Context context, List<VChatMessage> messages,
			String userId) {
		bitmapUtils = new BitmapUtils(context);
		inflater = LayoutInflater.from(context);
		this.messages = messages;
		this.userId = userId;
		this.context = context;
	}

	/**
	 * The socket's thread adds to messages; the list counts them only once notifyDataSetChanged
	 * runs on the UI thread, so it never sees a change it was not told of.
	 */
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void notifyDataSetChanged() {
		// The size is captured before the superclass notifies observers, so the list sees the new
		// count when it queries again.
		count = messages.size();
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 1 for INPUT and 0 otherwise, the two values allowed by getViewTypeCount.
		return messages.get(position).getType() == Type.INPUT ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VChatMessage message = messages.get(position);
		TextView createDate;
		TextView content;
		TextView name;
		ImageView contentImg;
		// INPUT messages use the chat_from views from v_userfrom_msg, and every other type uses
		// the chat_send views from v_usersend_msg; both branches fill the same four locals.
		boolean isFrom = message.getType() == Type.INPUT;
		if (!isFrom) {
			convertView = inflater.inflate(R.layout.v_usersend_msg, null);
			createDate = (TextView) convertView
					.findViewById(R.id.chat_send_createDate);
			content = (TextView) convertView
					.findViewById(R.id.chat_send_content);
			name = (TextView) convertView
					.findViewById(R.id.chat_send_name);
			contentImg = (ImageView) convertView
					.findViewById(R.id.chat_send_image);
			ImageView avatar = (ImageView) convertView
					.findViewById(R.id.chat_send_icon);
		} else {
			convertView = inflater.inflate(R.layout.v_userfrom_msg, parent,
					false);
			createDate = (TextView) convertView
					.findViewById(R.id.chat_from_createDate);
			content = (TextView) convertView
					.findViewById(R.id.chat_from_content);
			name = (TextView) convertView
					.findViewById(R.id.chat_from_name);
			contentImg = (ImageView) convertView
					.findViewById(R.id.chat_from_image);
			ImageView avatar = (ImageView) convertView
					.findViewById(R.id.chat_from_icon);
		}

		if (null != message) {
			if (null != message.getDate()) {
				createDate.setText(message.getDateStr());
			}
			// Only OUTPUT messages get a name, the userId given to the constructor.
			if (message.getType() == Type.OUTPUT) {
				name.setText(userId);
			}

			// A message whose text equals this fixed image address is retagged as an image.
			// setVtype changes the message object itself, so the tag persists for later
			// renderings.
			if ("http://images.example/ImageServer/servlet/ShowYsTp?name=sample"
					.equals(message.getMsg())) {
				message.setVtype("image");
			}

			// Images hide the text view and load the message text as the image URI. Text and
			// response messages pass through DensityUtils.toDisplayText. Any other vtype,
			// including null, shows the raw text.
			if ("image".equals(message.getVtype())) {
				content.setVisibility(View.GONE);
				contentImg.setVisibility(View.VISIBLE);
				bitmapUtils.display(contentImg, message.getMsg());
			} else if ("text".equals(message.getVtype())) {
				content.setText(DensityUtils.toDisplayText(message.getMsg(),
						this.context));
			} else if ("response".equals(message.getVtype()
					)) {
				content.setText(DensityUtils.toDisplayText(message.getMsg(),
						this.context));
			} else {
				try {
					content.setText(message.getMsg());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return convertView;
	}
}
