/*
 * Holds the wage section of an area report. It adds an industryId and an int average wage to the
 * id, comment, date, enabled-flag and graphic fields shared with the other report sections. Every
 * accessor is a direct field read or write.
 */
package com.brisarix.lf.entity;

public class PositionRePortResult_WageInfo {
	
	private int areaId;
	private int averageWage;
	private String briefComment;
	private String createDate;
	/**
	 * Ties the wage figure to an industry as well as an area; the housing, traffic and consumption
	 * sections have no such field.
	 */
	private int industryId;
	private int isEnabled;
	private String reportGraphic;
	private int reportId;
	public int getAreaId() {
		return areaId;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	public int getAverageWage() {
		return averageWage;
	}
	public void setAverageWage(int averageWage) {
		this.averageWage = averageWage;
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
	public int getIndustryId() {
		return industryId;
	}
	public void setIndustryId(int industryId) {
		this.industryId = industryId;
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
	

}
