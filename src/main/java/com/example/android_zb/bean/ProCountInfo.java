/*
 * Holds a response envelope of an action string, a success flag and a list of Data records, each
 * of which may carry one nested InvestUsers holder. All state lives in private fields that plain
 * getters and setters read and write, with no validation, computation or defaults beyond Java's
 * own. An unset list therefore stays null and an unset flag stays false. Data and InvestUsers are
 * non-static inner classes, so each of their instances is tied to an enclosing ProCountInfo.
 */
package com.example.android_zb.bean;

import java.io.Serializable;
import java.util.List;

public class ProCountInfo implements Serializable {

	private String action;
	/**
	 * A primitive boolean defaults to false when never set, so an explicit false and an unset
	 * value read the same.
	 */
	private boolean success;
	/**
	 * Null until setData is called. The setter stores the given list reference and the getter
	 * returns that same reference, so a caller that modifies the returned list changes this
	 * object's contents.
	 */
	private List<Data> data;
	public String getAction() {
		return action;
	}
	public List<Data> getData() {
		return data;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setData(List<Data> data) {
		this.data = data;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	/**
	 * This is a non-static inner class, so creating one needs an enclosing ProCountInfo (outer.new
	 * Data()). Java serialization of a Data also writes the enclosing instance through its hidden
	 * outer reference.
	 */
	public class Data implements Serializable{
		private String createdAt;
		/**
		 * Every field here except investUsers is a String, so any numeric or date handling is left
		 * to callers, which must parse the value and handle null themselves.
		 */
		private String expectArrHigh;
		private String expectArrLow;
		private String headcount;
		private String innerCode;
		private String institutionname;
		private String investTarget;

		/**
		 * The only nested object in a record, and it stays null if never set.
		 */
		private InvestUsers investUsers;
		private String investedMoney;
		private String issuePlatform;
		private String latestNetWorth;
		private String message;
		private String name;
		private String objectId;
		private String status;
		private String updatedAt;
		public String getCreatedAt() {
			return createdAt;
		}
		public String getExpectArrHigh() {
			return expectArrHigh;
		}
		public String getExpectArrLow() {
			return expectArrLow;
		}
		public String getHeadcount() {
			return headcount;
		}
		public String getInnerCode() {
			return innerCode;
		}
		public String getInstitutionname() {
			return institutionname;
		}
		public String getInvestTarget() {
			return investTarget;
		}
		public InvestUsers getInvestUsers() {
			return investUsers;
		}
		public String getInvestedMoney() {
			return investedMoney;
		}
		public String getIssuePlatform() {
			return issuePlatform;
		}
		public String getLatestNetWorth() {
			return latestNetWorth;
		}
		public String getMessage() {
			return message;
		}
		public String getName() {
			return name;
		}
		public String getObjectId() {
			return objectId;
		}
		public String getStatus() {
			return status;
		}
		public String getUpdatedAt() {
			return updatedAt;
		}
		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}
		public void setExpectArrHigh(String expectArrHigh) {
			this.expectArrHigh = expectArrHigh;
		}
		public void setExpectArrLow(String expectArrLow) {
			this.expectArrLow = expectArrLow;
		}
		public void setHeadcount(String headcount) {
			this.headcount = headcount;
		}
		public void setInnerCode(String innerCode) {
			this.innerCode = innerCode;
		}
		public void setInstitutionname(String institutionname) {
			this.institutionname = institutionname;
		}
		public void setInvestTarget(String investTarget) {
			this.investTarget = investTarget;
		}
		public void setInvestUsers(InvestUsers investUsers) {
			this.investUsers = investUsers;
		}
		public void setInvestedMoney(String investedMoney) {
			this.investedMoney = investedMoney;
		}
		public void setIssuePlatform(String issuePlatform) {
			this.issuePlatform = issuePlatform;
		}
		public void setLatestNetWorth(String latestNetWorth) {
			this.latestNetWorth = latestNetWorth;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setObjectId(String objectId) {
			this.objectId = objectId;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setUpdatedAt(String updatedAt) {
			this.updatedAt = updatedAt;
		}
		
	}
	/**
	 * It has the same two fields as ProductHistoryBean.InvestUsers but is a separate type, so a
	 * value of one cannot be assigned to the other.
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
