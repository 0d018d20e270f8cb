/*
 * Serializable bean of one saved search: its ids and set date, the area, industry, salary,
 * keyword, degree and work-years filters with their display names, and the push time, result size
 * and enabled flag. Setters store values as given and ints default to 0.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * One saved dream (search subscription) of the dream list.
 */
public class DreamListInfo implements Serializable {
	/**
	 * Kept at 1 so adding a field does not break reading older serialized objects.
	 */
	private static final long serialVersionUID=1L;

	private int dreamId;
	private int dreamSetId;
	private int setId;
	/**
	 * Raw date text; AppUtils.formatDate can trim it, e.g. style 2 keeps "2014-05" of "2014-05-01"
	 * by stopping after the second digit run.
	 */
	private String setDate;
	private int areaId;
	private String areaName;
	private int industryId;
	private String industryName;
	private int salary;
	private String keyWord;
	/**
	 * When passed to AppUtils.formatDreamSummary it is read character by character: 1 location, 2
	 * salary, 3 industry, any other character position; e.g. "213" gives salary, location and
	 * industry, and leaves position out.
	 */
	private String dreamOrder;
	private int pushTime;
	/**
	 * Degree and workYears are ints kept apart from their name strings, so updating an id does not
	 * update its name.
	 */
	private int degree;
	private String degreeName;
	private int workYears;
	private String workYearName;
	private int size;
	private int isEnabled;

	public int getDreamId() {
		return dreamId;
	}
	public void setDreamId(int dreamId) {
		this.dreamId = dreamId;
	}

	public int getDreamSetId() {
		return dreamSetId;
	}
	public void setDreamSetId(int dreamSetId) {
		this.dreamSetId = dreamSetId;
	}

	public int getSetId() {
		return setId;
	}
	public void setSetId(int setId) {
		this.setId = setId;
	}

	public String getSetDate() {
		return setDate;
	}
	public void setSetDate(String setDate) {
		this.setDate = setDate;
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

	public int getSalary() {
		return salary;
	}
	public void setSalary(int salary) {
		this.salary = salary;
	}

	public String getKeyWord() {
		return keyWord;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getDreamOrder() {
		return dreamOrder;
	}
	public void setDreamOrder(String dreamOrder) {
		this.dreamOrder = dreamOrder;
	}

	public int getPushTime() {
		return pushTime;
	}
	public void setPushTime(int pushTime) {
		this.pushTime = pushTime;
	}

	public int getDegree() {
		return degree;
	}
	public void setDegree(int degree) {
		this.degree = degree;
	}

	public String getDegreeName() {
		return degreeName;
	}
	public void setDegreeName(String degreeName) {
		this.degreeName = degreeName;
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

	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}

	public int getIsEnabled() {
		return isEnabled;
	}
	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}
}
