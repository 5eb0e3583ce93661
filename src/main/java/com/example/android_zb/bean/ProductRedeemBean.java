/*
 * Holds a response envelope of an action string, a success flag and one Data record whose deal,
 * amount, state and user fields are all strings. Everything is set and read through plain
 * accessors with no checks. Data is a non-static inner class tied to an enclosing
 * ProductRedeemBean.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

public class ProductRedeemBean  implements Serializable{

	private String action;
	private Data data;
	private boolean success;
	public String getAction() {
		return action;
	}
	public Data getData() {
		return data;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setData(Data data) {
		this.data = data;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public class Data implements Serializable{
		/**
		 * Data has its own action field, separate from the outer bean's, and setting one never
		 * changes the other.
		 */
		private String action;
		private String dealId;
		/**
		 * Kept as a String, unlike the double money in PurchaseBean and RechangeMoneyOrder, so
		 * callers must parse it and handle null.
		 */
		private String money;
		private String sn;
		private String state;
		private String username;
		public String getAction() {
			return action;
		}
		public String getDealId() {
			return dealId;
		}
		public String getMoney() {
			return money;
		}
		public String getSn() {
			return sn;
		}
		public String getState() {
			return state;
		}
		public String getUsername() {
			return username;
		}
		public void setAction(String action) {
			this.action = action;
		}
		public void setDealId(String dealId) {
			this.dealId = dealId;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public void setSn(String sn) {
			this.sn = sn;
		}
		public void setState(String state) {
			this.state = state;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		
	}
	

}
