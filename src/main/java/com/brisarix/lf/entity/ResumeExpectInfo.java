/*
 * Pairs an int result code with a list of IndustryInfo entries. The two-argument constructor keeps
 * the given list reference rather than copying it.
 */
package com.brisarix.lf.entity;

import java.util.List;

public class ResumeExpectInfo {
	
	private int result;
	private List<IndustryInfo> industry;
	
	public ResumeExpectInfo(int result,List<IndustryInfo> industry) {
		this.result=result;
		this.industry=industry;
	}
	
	public ResumeExpectInfo() {
		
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
