/*
 * Groups the parts of a login response in one serializable object: an int result code plus area,
 * industry, account level, account, contact and user objects. Each part has a plain getter and
 * setter. Reference fields start null and result starts at 0 until set.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

public class LoginResultInfo  implements Serializable {
	/**
	 * Checked on deserialization. Serializing an instance also writes each non-null referenced
	 * part, so each of those parts must itself be Serializable.
	 */
	private static final long serialVersionUID=1L;
	
	private PositionRePortResult_AreaInfo area;
	private IndustryInfo industry;
	private int result;
	private AccountLevelInfo accountlevel;
	private AccountInfo account;
	private ContactInfo contact;
	private UserInfo user;
	
	public PositionRePortResult_AreaInfo getArea() {
		return area;
	}
	public void setArea(PositionRePortResult_AreaInfo area) {
		this.area = area;
	}
	public IndustryInfo getIndustry() {
		return industry;
	}
	public void setIndustry(IndustryInfo industry) {
		this.industry = industry;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public AccountLevelInfo getAccountlevel() {
		return accountlevel;
	}
	public void setAccountlevel(AccountLevelInfo accountlevel) {
		this.accountlevel = accountlevel;
	}
	public AccountInfo getAccount() {
		return account;
	}
	public void setAccount(AccountInfo account) {
		this.account = account;
	}
	public ContactInfo getContact() {
		return contact;
	}
	public void setContact(ContactInfo contact) {
		this.contact = contact;
	}
	
	
	public UserInfo getUser() {
		return user;
	}
	public void setUser(UserInfo user) {
		this.user = user;
	}
	/**
	 * Static accessor that returns the serialization constant 1L and does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
