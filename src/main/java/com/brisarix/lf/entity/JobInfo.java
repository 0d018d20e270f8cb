/*
 * Holds one job listing as a plain serializable bean: identifiers, title, company, area, salary
 * text, commute description, coordinates and several UI state flags. Nothing is computed here,
 * since each accessor reads or writes one field directly, so callers own all validation. An object
 * is built either empty or from a visionId and job name, and the remaining fields are filled
 * through setters afterwards.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

public class JobInfo implements Serializable {

	/**
	 * Kept fixed at 1; Java serialization compares this value on read, so a mismatch with stored
	 * data throws InvalidClassException.
	 */
	private static final long serialVersionUID=1L;
	
	/** * 岗位序号 */
	private String jobLink;
	
	/** * 公司序号 */
	private String corpLink;
	
	/** * 岗位编号 */
	private int jobSource;
	
	/** * 岗位title */
	private String jobName;
	
	/** * 刷新日期 */
	private String refreshDate;
	
	/** * 公司 */
	private String corpName;
	
	/** * 地址 */
	private String jobArea;
	
	/** * 月薪 */
	private String salaryRange;
	
	/** * 路程时间和费用的描述 */
	private String dreamAttract;
	
	private String jobIndustry;
	
	private String corpAdd;
	
	private int visionId;
	
	/**
	 * Starts at 1 rather than the int default 0, so a JobInfo that never has this set reports 1
	 * from getIsCollected.
	 */
	private int isCollected=1;
	
	/**
	 * This explicit false matches the boolean default; the bean property exposed by isSet and
	 * setSet is named "set".
	 */
	private boolean isSet=false;
	
	private boolean isSelect;
	
	/** * 是否滑动 */
	private boolean isscroll;
	
	/** * 经纬度 */
	private double latitude;
	
	/**
	 * Both coordinates default to 0.0 until set, so an unset location has the same value as the
	 * point 0,0.
	 */
	private double longitude;
	
	private boolean isLook;
	
	/**
	 * These accessors follow is/set boolean naming, which gives the property "look"; isIsscroll
	 * and setIsscroll below keep the field name, which gives the property "isscroll".
	 */
	public boolean isLook() {
		return isLook;
	}

	public void setLook(boolean isLook) {
		this.isLook = isLook;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public String getCorpAdd() {
		return corpAdd;
	}

	public void setCorpAdd(String corpAdd) {
		this.corpAdd = corpAdd;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getJobIndustry() {
		return jobIndustry;
	}

	public void setJobIndustry(String jobIndustry) {
		this.jobIndustry = jobIndustry;
	}

	public boolean isSet() {
		return isSet;
	}

	public void setSet(boolean isSet) {
		this.isSet = isSet;
	}

	public int getIsCollected() {
		return isCollected;
	}

	public void setIsCollected(int isCollected) {
		this.isCollected = isCollected;
	}

	public String getDreamAttract() {
		return dreamAttract;
	}

	public void setDreamAttract(String dreamAttract) {
		this.dreamAttract = dreamAttract;
	}

	public boolean isIsscroll() {
		return isscroll;
	}

	public void setIsscroll(boolean isscroll) {
		this.isscroll = isscroll;
	}

	public String getCorpLink() {
		return corpLink;
	}

	public void setCorpLink(String corpLink) {
		this.corpLink = corpLink;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getJobArea() {
		return jobArea;
	}

	public void setJobArea(String jobArea) {
		this.jobArea = jobArea;
	}

	public String getJobLink() {
		return jobLink;
	}

	public void setJobLink(String jobLink) {
		this.jobLink = jobLink;
	}

	public int getJobSource() {
		return jobSource;
	}

	public void setJobSource(int jobSource) {
		this.jobSource = jobSource;
	}

	public String getRefreshDate() {
		return refreshDate;
	}

	public void setRefreshDate(String refreshDate) {
		this.refreshDate = refreshDate;
	}

	public String getSalaryRange() {
		return salaryRange;
	}

	public void setSalaryRange(String salaryRange) {
		this.salaryRange = salaryRange;
	}

	public int getVisionId() {
		return visionId;
	}

	public void setVisionId(int visionId) {
		this.visionId = visionId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	
	public JobInfo() {
		
	}
	
	/**
	 * Fills only visionId and jobName. Strings stay null, numbers stay 0 and coordinates stay 0.0,
	 * while isCollected keeps its initializer value 1; for example, new JobInfo(5, "Clerk") gives
	 * getIsCollected() == 1 and getCorpName() == null.
	 */
	public JobInfo(int visionId,String jobName) {
		this.visionId=visionId;
		this.jobName=jobName;
	}

}
