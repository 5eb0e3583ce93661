/*
 * Holds one record with sender and sendee uids, content, type, send time and a received token,
 * plus a nested Assistant record, all as mutable String fields reached through plain getters and
 * setters. Both classes implement Serializable, so a whole record, nested Assistant included, can
 * go through Java serialization. No method validates, converts or copies a value, so nulls and any
 * text pass through unchanged.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

public class VZhuLiBean implements Serializable{
	/**
	 * Nested record. It stays null until setAssistant is called, so callers must check it before
	 * reading its fields.
	 */
	private Assistant assistant;

	private String content;
	private String received_token;
	private String sended_at;
	private String sendee_uid;
	private String sender_uid;
	private String type;

	public Assistant getAssistant() {
		return assistant;
	}

	public String getContent() {
		return content;
	}

	public String getReceived_token() {
		return received_token;
	}

	/**
	 * The send time is kept as raw text and nothing here parses it, so whatever format the setter
	 * receives is returned as is.
	 */
	public String getSended_at() {
		return sended_at;
	}

	public String getSendee_uid() {
		return sendee_uid;
	}

	public String getSender_uid() {
		return sender_uid;
	}

	public String getType() {
		return type;
	}

	public void setAssistant(Assistant assistant) {
		this.assistant = assistant;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReceived_token(String received_token) {
		this.received_token = received_token;
	}

	public void setSended_at(String sended_at) {
		this.sended_at = sended_at;
	}

	public void setSendee_uid(String sendee_uid) {
		this.sendee_uid = sendee_uid;
	}

	public void setSender_uid(String sender_uid) {
		this.sender_uid = sender_uid;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Each Assistant is a non-static inner class instance, so it keeps a reference to the
	 * VZhuLiBean that created it. Code building one by hand needs an outer instance, as in
	 * bean.new Assistant(), and serializing an Assistant also writes that outer bean.
	 */
	public class Assistant  implements Serializable {
		private String added_at;
		private String avatar;
		private String desc;
		/**
		 * Count-like and level values are Strings too, so any arithmetic needs a parse first;
		 * Integer.parseInt(getLevel()), for example, throws NumberFormatException when the value
		 * is null or not a number.
		 */
		private String finish_mission_count;
		private String gender;
		private String level;
		private String max_receive;
		private String nickname;
		private String onjob;
		private String status;
		private String status_code;
		private String uid;
		public String getAdded_at() {
			return added_at;
		}
		public String getAvatar() {
			return avatar;
		}
		public String getDesc() {
			return desc;
		}
		public String getFinish_mission_count() {
			return finish_mission_count;
		}
		public String getGender() {
			return gender;
		}
		public String getLevel() {
			return level;
		}
		public String getMax_receive() {
			return max_receive;
		}
		public String getNickname() {
			return nickname;
		}
		public String getOnjob() {
			return onjob;
		}
		public String getStatus() {
			return status;
		}
		public String getStatus_code() {
			return status_code;
		}
		public String getUid() {
			return uid;
		}
		public void setAdded_at(String added_at) {
			this.added_at = added_at;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public void setFinish_mission_count(String finish_mission_count) {
			this.finish_mission_count = finish_mission_count;
		}
		public void setGender(String gender) {
			this.gender = gender;
		}
		public void setLevel(String level) {
			this.level = level;
		}
		public void setMax_receive(String max_receive) {
			this.max_receive = max_receive;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setOnjob(String onjob) {
			this.onjob = onjob;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setStatus_code(String status_code) {
			this.status_code = status_code;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
	}
}
