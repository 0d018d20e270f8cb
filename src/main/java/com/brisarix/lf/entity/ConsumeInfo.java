/*
 * Serializable record shared by several reply shapes: the one class carries the fields of a
 * spending item, an analysis text, a reported income and a spending summary, and which fields are
 * filled depends on the reply holding it. Unfilled ints read as 0 and unfilled strings as null, so
 * a reader cannot tell an absent number from a real zero. Every setter stores its value as given.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * One consumption or income record: a spending item (catagoryCode 1 clothes, 2 food,
 * 3 housing, 4 travel, 5 other, with major/minor amounts), an analysis text, a reported income
 * or a spending summary, depending on the reply that carries it.
 */
public class ConsumeInfo implements Serializable {
	/**
	 * Held at 1 so streams written before a field was added still deserialize.
	 */
	private static final long serialVersionUID=1L;

	/**
	 * Reads 0 when unset, which matches none of the codes 1 to 5.
	 */
	private int catagoryCode;
	private int itemId;
	private int major;
	private int minor;
	private String briefComment;
	private String level;
	private String title;
	private int total;
	private int consumeId;
	private int income;
	private int wageId;
	/**
	 * Each id sits beside its display name with nothing tying the two together, so a setter for
	 * one leaves the other unchanged.
	 */
	private int areaId;
	private String areaName;
	private int industryId;
	private String industryName;
	private int workYears;
	private String workYearName;
	private String position;

	/**
	 * Leaves every field at 0 or null.
	 */
	public ConsumeInfo() {
	}

	/**
	 * Fills only the spending-item fields; e.g. new ConsumeInfo(2, 30, 5) gives a food item with
	 * major 30 and minor 5 and every other field 0 or null.
	 */
	public ConsumeInfo(int catagoryCode, int major, int minor) {
		this.catagoryCode = catagoryCode;
		this.major = major;
		this.minor = minor;
	}

	public int getCatagoryCode() {
		return catagoryCode;
	}
	public void setCatagoryCode(int catagoryCode) {
		this.catagoryCode = catagoryCode;
	}

	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getMajor() {
		return major;
	}
	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}
	public void setMinor(int minor) {
		this.minor = minor;
	}

	public String getBriefComment() {
		return briefComment;
	}
	public void setBriefComment(String briefComment) {
		this.briefComment = briefComment;
	}

	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	public int getConsumeId() {
		return consumeId;
	}
	public void setConsumeId(int consumeId) {
		this.consumeId = consumeId;
	}

	public int getIncome() {
		return income;
	}
	public void setIncome(int income) {
		this.income = income;
	}

	public int getWageId() {
		return wageId;
	}
	public void setWageId(int wageId) {
		this.wageId = wageId;
	}

	public int getAreaId() {
		return areaId;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getIndustryId() {
		return industryId;
	}
	public void setIndustryId(int industryId) {
		this.industryId = industryId;
	}

	public String getIndustryName() {
		return industryName;
	}
	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public int getWorkYears() {
		return workYears;
	}
	public void setWorkYears(int workYears) {
		this.workYears = workYears;
	}

	public String getWorkYearName() {
		return workYearName;
	}
	public void setWorkYearName(String workYearName) {
		this.workYearName = workYearName;
	}

	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
}
