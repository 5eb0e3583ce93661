/*
 * Holds a response envelope whose single Data record carries summary values, one nested
 * InvestUsers holder and a list of History entries. Fields are set and read only through plain
 * accessors with no checks, so unset references stay null and success stays false. Data, History
 * and InvestUsers are non-static inner classes. Each instance therefore needs an enclosing
 * ProductHistoryBean, and serializing one also writes that enclosing object.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

public class ProductHistoryBean  implements Serializable{

	/**
	 * Spelled ation, so its accessors are getAtion and setAtion. Code that reads action through
	 * getAction on the other beans in this package cannot use the same call here.
	 */
	private String ation;
	/**
	 * A single object here, whereas ProCountInfo holds a list of Data under the same field name.
	 */
	private Data data;
	private boolean success;
	public String getAtion() {
		return ation;
	}
	public Data getData() {
		return data;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setAtion(String ation) {
		this.ation = ation;
	}
	public void setData(Data data) {
		this.data = data;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}

	public class Data implements Serializable{
		private String createdAt;
		private String headcount;

		/**
		 * Null until set. The setter keeps the given list without copying it, so the entries'
		 * order and contents are exactly what the caller supplied.
		 */
		private List<History> history;
		private String innerCode;

		private InvestUsers investUsers;
		/**
		 * Like the other summary values this is kept as a String, so callers must parse it and
		 * handle null before doing arithmetic.
		 */
		private String latestEarnPerTenthousands;
		private String latestEarnRatio;
		private String latestNetWorth;
		private String name;
		private String objectId;
		private String remain;
		private String updatedAt;
		public String getCreatedAt() {
			return createdAt;
		}
		public String getHeadcount() {
			return headcount;
		}
		public List<History> getHistory() {
			return history;
		}
		public String getInnerCode() {
			return innerCode;
		}
		public InvestUsers getInvestUsers() {
			return investUsers;
		}
		public String getLatestEarnPerTenthousands() {
			return latestEarnPerTenthousands;
		}
		public String getLatestEarnRatio() {
			return latestEarnRatio;
		}
		public String getLatestNetWorth() {
			return latestNetWorth;
		}
		public String getName() {
			return name;
		}
		public String getObjectId() {
			return objectId;
		}
		public String getRemain() {
			return remain;
		}
		public String getUpdatedAt() {
			return updatedAt;
		}
		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}
		public void setHeadcount(String headcount) {
			this.headcount = headcount;
		}
		public void setHistory(List<History> history) {
			this.history = history;
		}
		public void setInnerCode(String innerCode) {
			this.innerCode = innerCode;
		}
		public void setInvestUsers(InvestUsers investUsers) {
			this.investUsers = investUsers;
		}
		public void setLatestEarnPerTenthousands(String latestEarnPerTenthousands) {
			this.latestEarnPerTenthousands = latestEarnPerTenthousands;
		}
		public void setLatestEarnRatio(String latestEarnRatio) {
			this.latestEarnRatio = latestEarnRatio;
		}
		public void setLatestNetWorth(String latestNetWorth) {
			this.latestNetWorth = latestNetWorth;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setObjectId(String objectId) {
			this.objectId = objectId;
		}
		public void setRemain(String remain) {
			this.remain = remain;
		}
		public void setUpdatedAt(String updatedAt) {
			this.updatedAt = updatedAt;
		}
		
	}
	/**
	 * History entries are plain value holders with no ordering logic of their own, so any
	 * chronological order comes only from the list they sit in.
	 */
	public class History implements Serializable{
		/**
		 * This is a boxed Long rather than a long, so an unset date is null, and assigning
		 * getDate() to a primitive long then throws NullPointerException.
		 */
		private Long date;
		private String earnPerTenthousands;
		private String earnRatio;
		private String headcount;
		private String netWorth;
		private String remain;
		public Long getDate() {
			return date;
		}
		public String getEarnPerTenthousands() {
			return earnPerTenthousands;
		}
		public String getEarnRatio() {
			return earnRatio;
		}
		public String getHeadcount() {
			return headcount;
		}
		public String getNetWorth() {
			return netWorth;
		}
		public String getRemain() {
			return remain;
		}
		public void setDate(Long date) {
			this.date = date;
		}
		public void setEarnPerTenthousands(String earnPerTenthousands) {
			this.earnPerTenthousands = earnPerTenthousands;
		}
		public void setEarnRatio(String earnRatio) {
			this.earnRatio = earnRatio;
		}
		public void setHeadcount(String headcount) {
			this.headcount = headcount;
		}
		public void setNetWorth(String netWorth) {
			this.netWorth = netWorth;
		}
		public void setRemain(String remain) {
			this.remain = remain;
		}
		
	}
	/**
	 * It repeats ProCountInfo.InvestUsers field for field but is a distinct type, so the two
	 * cannot be used interchangeably.
	 */
	public class InvestUsers implements Serializable{
		private String className;
		private String __type;
		public String getClassName() {
			return className;
		}
		public String get__type() {
			return __type;
		}
		public void setClassName(String className) {
			this.className = className;
		}
		public void set__type(String __type) {
			this.__type = __type;
		}
		
	}
	
	

}
