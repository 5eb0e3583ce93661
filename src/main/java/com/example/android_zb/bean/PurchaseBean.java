/*
 * Holds a response envelope of a purchase string, a success flag and one Data record with deal,
 * date, platform, amount and state fields. The accessors only store and return values, with no
 * checks. Data is a non-static inner class, so an instance needs an enclosing PurchaseBean and is
 * serialized together with it.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

public class PurchaseBean  implements Serializable{

	/**
	 * Sits where the other beans in this package keep action, so callers reach it through
	 * getPurchase and setPurchase rather than getAction.
	 */
	private String purchase;
	private Data data;
	private boolean success;
	public String getPurchase() {
		return purchase;
	}
	public Data getData() {
		return data;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setPurchase(String purchase) {
		this.purchase = purchase;
	}
	public void setData(Data data) {
		this.data = data;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public class Data implements Serializable{
		private String updatedAt;
		private String action;
		private String autoCloseDate;
		private String createdAt;
		private String dealId;
		/**
		 * A primitive double, so an unset amount reads as 0.0 rather than null. A decimal amount
		 * such as 0.1 is not held exactly in binary floating point.
		 */
		private double money;
		private String platform;
		private String sn;
		private String state;
		private String username;
		public String getUpdatedAt() {
			return updatedAt;
		}
		public String getAction() {
			return action;
		}
		public String getAutoCloseDate() {
			return autoCloseDate;
		}
		public String getCreatedAt() {
			return createdAt;
		}
		public String getDealId() {
			return dealId;
		}
		public double getMoney() {
			return money;
		}
		public String getPlatform() {
			return platform;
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
		
		public void setUpdatedAt(String updatedAt) {
			this.updatedAt = updatedAt;
		}
		public void setAction(String action) {
			this.action = action;
		}
		public void setAutoCloseDate(String autoCloseDate) {
			this.autoCloseDate = autoCloseDate;
		}
		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}
		public void setDealId(String dealId) {
			this.dealId = dealId;
		}
		public void setMoney(double money) {
			this.money = money;
		}
		public void setPlatform(String platform) {
			this.platform = platform;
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
