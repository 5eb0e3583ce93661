/*
 * Holds the V-assistant's chat log: a status code, a count and a list of Result messages. Each
 * message has its time, content and type, whether the user sent it, and the Assistant who took
 * part. Result and Assistant are inner classes, so they exist only inside an enclosing
 * VHelperTradeRecordBean.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The V-assistant's chat log: code 200, count and the messages, newest first.
 */
public class VHelperTradeRecordBean implements Serializable {
	private int code;
	private int count;
	private List<Result> results;

	public int getCode() {
		return code;
	}

	public int getCount() {
		return count;
	}

	public List<Result> getResults() {
		return results;
	}

	public class Result implements Serializable {
		private String added_at;
		private String content;
		private String type;
		private boolean is_sender;
		private Assistant assistant;

		public String getAdded_at() {
			return added_at;
		}

		public String getContent() {
			return content;
		}

		public String getType() {
			return type;
		}

		public boolean is_sender() {
			return is_sender;
		}

		public Assistant getAssistant() {
			return assistant;
		}
	}

	public class Assistant implements Serializable {
		private String nickname;
		private String avatar;

		public String getNickname() {
			return nickname;
		}

		public String getAvatar() {
			return avatar;
		}
	}
}
