package com.brisarix.lf.entity;

import java.util.List;

/**
 * Reply with a result code and the list of industries offered (industry_load).
 */
public class IndustryResultInfo {
	
	private int result;
	private List<IndustryInfo> industry;
	
	/**
	 * Stores the given list by reference.
	 */
	public IndustryResultInfo(int result,List<IndustryInfo> industry) {
		this.result=result;
		this.industry=industry;
	}
	
	public IndustryResultInfo() {
		
	}
	
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public List<IndustryInfo> getIndustry() {
		return industry;
	}
	public void setIndustry(List<IndustryInfo> industry) {
		this.industry = industry;
	}
	

}
