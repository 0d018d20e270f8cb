/*
 * Stores one consumption report section for an area: its area id and report id, an average
 * consumption figure, a short comment, a graphic reference string and a creation date kept as raw
 * text. Each field maps to one getter and one setter, with no conversion.
 */
package com.brisarix.lf.entity;

public class PositionRePortResult_ConsumeInfo {
	
	private int areaId;
	private int averageConsume;
	private String briefComment;
	private String createDate;
	/**
	 * This is an int flag rather than a boolean, so values other than 0 and 1 are kept as given.
	 */
	private int isEnabled;
	private String reportGraphic;
	private int reportId;
	
	public int getAreaId() {
		return areaId;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	public int getAverageConsume() {
		return averageConsume;
	}
	public void setAverageConsume(int averageConsume) {
		this.averageConsume = averageConsume;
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
	
	

}
