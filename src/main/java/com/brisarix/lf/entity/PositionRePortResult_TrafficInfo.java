/*
 * Holds the traffic section of an area report: the travel time in minutes and a traffic fee, both
 * ints. It also has the same id, comment, date, enabled-flag and graphic fields that the housing
 * and consumption sections carry. Accessors store and return values unchanged.
 */
package com.brisarix.lf.entity;

public class PositionRePortResult_TrafficInfo {
	
	private int areaId;
	private String briefComment;
	private String createDate;
	private int isEnabled;
	private String reportGraphic;
	private int reportId;
	/**
	 * Holds whole minutes only, because the field is an int; no unit conversion happens here.
	 */
	private int requireMinutes;
	private int trafficFee;
	public int getAreaId() {
		return areaId;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	public String getBriefComment() {
		return briefComment;
	}
	public void setBriefComment(String briefComment) {
		this.briefComment = briefComment;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public int getIsEnabled() {
		return isEnabled;
	}
	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}
	public String getReportGraphic() {
		return reportGraphic;
	}
	public void setReportGraphic(String reportGraphic) {
		this.reportGraphic = reportGraphic;
	}
	public int getReportId() {
		return reportId;
	}
	public void setReportId(int reportId) {
		this.reportId = reportId;
	}
	public int getRequireMinutes() {
		return requireMinutes;
	}
	public void setRequireMinutes(int requireMinutes) {
		this.requireMinutes = requireMinutes;
	}
	public int getTrafficFee() {
		return trafficFee;
	}
	public void setTrafficFee(int trafficFee) {
		this.trafficFee = trafficFee;
	}
	
	
	
}
