/*
 * Stores the housing section of an area report. It holds purchase and renting prices as whole
 * ints, a comment, a graphic reference, a creation date kept as text and an int enabled flag. It
 * can be built empty and filled by setters, or filled at once by the eight-argument constructor.
 */
package com.brisarix.lf.entity;

public class PositionRePortResult_HouseInfo {
	
	/**
	 * 地区编号
	 */
	private int areaId;
	
	/**
	 * 地区综合信息
	 */
	private String briefComment;
	
	/**
	 * 生成时间
	 */
	private String createDate;
	
	/**
	 * 是否启用
	 */
	private int isEnabled;
	
	/**
	 * 房价
	 */
	private int purchasePrice;
	
	/**
	 * 租房价格
	 */
	private int rentingPrice;
	
	/**
	 * 图片描述
	 */
	private String reportGraphic;
	
	/**
	 * 报告编号
	 */
	private int reportId;
	
	/**
	 * Leaves ints at 0 and strings null, for callers that fill the fields through setters.
	 */
	public PositionRePortResult_HouseInfo() {
		
	}
	/**
	 * Arguments are positional and several share a type. Swapping purchasePrice and rentingPrice,
	 * or areaId and isEnabled, still compiles and stores values in the wrong fields. For example,
	 * (1, "c", "d", 1, 3000, 2000, "g", 7) sets purchasePrice to 3000, rentingPrice to 2000 and
	 * reportId to 7.
	 */
	public PositionRePortResult_HouseInfo(int areaId, String briefComment, String createDate, int isEnabled,
			int purchasePrice, int rentingPrice, String reportGraphic, int reportId) {
		this.areaId = areaId;
		this.briefComment = briefComment;
		this.createDate = createDate;
		this.isEnabled = isEnabled;
		this.purchasePrice = purchasePrice;
		this.rentingPrice = rentingPrice;
		this.reportGraphic = reportGraphic;
		this.reportId = reportId;
	}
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
	public int getPurchasePrice() {
		return purchasePrice;
	}
	public void setPurchasePrice(int purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	public int getRentingPrice() {
		return rentingPrice;
	}
	public void setRentingPrice(int rentingPrice) {
		this.rentingPrice = rentingPrice;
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
