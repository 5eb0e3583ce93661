package com.example.android_zb.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One row of the V-assistant chat. INPUT rows come from the assistant's side, OUTPUT rows are
 * the user's own; vtype is the server's message type (text, image, response).
 */
public class VChatMessage implements Serializable {
	public enum Type {
		INPUT, OUTPUT
	}

	private Type type;
	private String msg;
	private String vtype;
	private Date date;

	public VChatMessage(Type type, String msg) {
		this.type = type;
		this.msg = msg;
	}

	public Type getType() {
		return type;
	}

	public String getMsg() {
		return msg;
	}

	public String getVtype() {
		return vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getDateStr() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}
}
