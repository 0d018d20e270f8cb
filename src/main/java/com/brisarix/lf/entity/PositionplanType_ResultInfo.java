/*
 * Pairs an int result code with a list of PositionplanType_CataGoryInfo entries.
 */
package com.brisarix.lf.entity;

import java.util.List;

public class PositionplanType_ResultInfo {
	
	private int result;
	private List<PositionplanType_CataGoryInfo> catagory;

	/**
	 * Stores the list reference as passed, not a copy, so later changes to that list show through
	 * getCatagory; a null list stays null.
	 */
	public PositionplanType_ResultInfo(int result,List<PositionplanType_CataGoryInfo> catagory) {
		this.result=result;
		this.catagory=catagory;
	}
	
	public PositionplanType_ResultInfo() {
		
	}
	
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List<PositionplanType_CataGoryInfo> getCatagory() {
		return catagory;
	}

	public void setCatagory(List<PositionplanType_CataGoryInfo> catagory) {
		this.catagory = catagory;
	}

}
