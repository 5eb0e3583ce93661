/*
 * Holds a response envelope of an action string, a success flag and one Data record with a deal
 * id, amount, sn, state and username. The accessors store and return values with no checks. Data
 * is a non-static inner class tied to its enclosing RechangeMoneyOrder.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

/**
 * 充值 提现 订单 实体
 *
 */
public class RechangeMoneyOrder  implements Serializable{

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
		private String action;
		private String dealId;
		/**
		 * A primitive double, so an unset amount reads as 0.0. Otherwise Data has the same fields
		 * as ProductRedeemBean.Data, where money is a String.
		 */
		private double money;
		private String sn;
		private String state;
		private String username;
		public String getAction() {
			return action;
		}
		public String getDealId() {
			return dealId;
		}
		public double getMoney() {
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
		public void setMoney(double money) {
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
