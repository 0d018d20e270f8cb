/*
 * Carries a result code with area, industry and account-level objects, which are the same types
 * LoginResultInfo holds under the same names. It has no account, contact or user, and it does not
 * implement Serializable. Each accessor reads or writes its field directly.
 */
package com.brisarix.lf.entity;

public class PerSonSet_ResultInfo {

	private int result;
	private PositionRePortResult_AreaInfo area;
	private IndustryInfo industry;
	private AccountLevelInfo accountlevel;
	
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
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
	public AccountLevelInfo getAccountlevel() {
		return accountlevel;
	}
	public void setAccountlevel(AccountLevelInfo accountlevel) {
		this.accountlevel = accountlevel;
	}
	
	
}
