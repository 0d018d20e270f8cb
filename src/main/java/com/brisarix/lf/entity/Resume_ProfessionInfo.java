/*
 * Pairs an int result code with a list of CareerInfo entries, held in the capitalized field
 * Career.
 */
package com.brisarix.lf.entity;

import java.util.List;

public class Resume_ProfessionInfo {
	
	private int result;
	private List<CareerInfo> Career;
	
	public Resume_ProfessionInfo(int result,List<CareerInfo> career) {
		this.result=result;
		this.Career=career;
		
	}
	
	public Resume_ProfessionInfo() {
		
	}
	
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public List<CareerInfo> getCareer() {
		return Career;
	}
	/**
	 * No "this" is needed here, because the parameter career differs from the field Career only by
	 * case.
	 */
	public void setCareer(List<CareerInfo> career) {
		Career = career;
	}
	
	
	

}
