/*
 * Bundles a report response: housing, traffic, consumption and wage sections, the area and
 * industry they refer to, an int result code and a text message. Each accessor passes one field
 * straight through. Unset sections stay null, so callers must check them before reading their
 * contents. Unlike LoginResultInfo, this class is not Serializable.
 */
package com.brisarix.lf.entity;

public class PositionRePortResultInfo {
	
	private PositionRePortResult_HouseInfo housing;
	private PositionRePortResult_TrafficInfo traffic;
	private PositionRePortResult_ConsumeInfo consume;
	private PositionRePortResult_WageInfo wage;
	private PositionRePortResult_AreaInfo area;
	private IndustryInfo industry;
	/**
	 * Result starts at 0 and message at null; nothing here links the two, so their meaning is set
	 * by whoever fills the object.
	 */
	private int result;
	private String message;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public PositionRePortResult_WageInfo getWage() {
		return wage;
	}
	public void setWage(PositionRePortResult_WageInfo wage) {
		this.wage = wage;
	}
	public PositionRePortResult_TrafficInfo getTraffic() {
		return traffic;
	}
	public void setTraffic(PositionRePortResult_TrafficInfo traffic) {
		this.traffic = traffic;
	}
	
	
	public PositionRePortResult_AreaInfo getArea() {
		return area;
	}
	public void setArea(PositionRePortResult_AreaInfo area) {
		this.area = area;
	}
	public PositionRePortResult_HouseInfo getHousing() {
		return housing;
	}
	public void setHousing(PositionRePortResult_HouseInfo housing) {
		this.housing = housing;
	}
	
	public IndustryInfo getIndustry() {
		return industry;
	}
	public void setIndustry(IndustryInfo industry) {
		this.industry = industry;
	}
	public PositionRePortResult_ConsumeInfo getConsume() {
		return consume;
	}
	public void setConsume(PositionRePortResult_ConsumeInfo consume) {
		this.consume = consume;
	}
	
	
	
}
