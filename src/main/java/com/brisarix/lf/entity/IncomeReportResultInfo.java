/*
 * Aggregate reply for one income report, built from ConsumeInfo records in different roles,
 * ExperienceInfo bar lists and two percentage strings. Each field is a separate slot; no getter
 * derives or checks anything, so unset parts read as null and result as 0.
 */
package com.brisarix.lf.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Report for one reported income: the income, the spending summary and its items, bar data
 * by work years, the area comparison and the percentages (postionPercent is spelled as the key).
 */
public class IncomeReportResultInfo {
	private int result;
	/**
	 * Wage, consume, consumeAnalysis and areaIncome are all ConsumeInfo, and each fills a
	 * different subset of its fields.
	 */
	private ConsumeInfo wage;
	private ConsumeInfo consume;
	private ConsumeInfo consumeAnalysis;
	/**
	 * The lists are returned as stored, not copied; changes made through a getter show in this
	 * object.
	 */
	private List<ConsumeInfo> consumeItem;
	private List<ExperienceInfo> consumeBar;
	/**
	 * Declared as ArrayList, unlike the List of consumeBar, so its setter accepts only an
	 * ArrayList.
	 */
	private ArrayList<ExperienceInfo> wageBar;
	private ConsumeInfo areaIncome;
	private List<ConsumeInfo> areaIncomeItem;
	/**
	 * Both percentages are strings, not numbers, so arithmetic on them needs a parse first.
	 */
	private String postionPercent;
	private String workYearsPercent;

	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}

	public ConsumeInfo getWage() {
		return wage;
	}
	public void setWage(ConsumeInfo wage) {
		this.wage = wage;
	}

	public ConsumeInfo getConsume() {
		return consume;
	}
	public void setConsume(ConsumeInfo consume) {
		this.consume = consume;
	}

	public ConsumeInfo getConsumeAnalysis() {
		return consumeAnalysis;
	}
	public void setConsumeAnalysis(ConsumeInfo consumeAnalysis) {
		this.consumeAnalysis = consumeAnalysis;
	}

	public List<ConsumeInfo> getConsumeItem() {
		return consumeItem;
	}
	public void setConsumeItem(List<ConsumeInfo> consumeItem) {
		this.consumeItem = consumeItem;
	}

	public List<ExperienceInfo> getConsumeBar() {
		return consumeBar;
	}
	public void setConsumeBar(List<ExperienceInfo> consumeBar) {
		this.consumeBar = consumeBar;
	}

	public ArrayList<ExperienceInfo> getWageBar() {
		return wageBar;
	}
	public void setWageBar(ArrayList<ExperienceInfo> wageBar) {
		this.wageBar = wageBar;
	}

	public ConsumeInfo getAreaIncome() {
		return areaIncome;
	}
	public void setAreaIncome(ConsumeInfo areaIncome) {
		this.areaIncome = areaIncome;
	}

	public List<ConsumeInfo> getAreaIncomeItem() {
		return areaIncomeItem;
	}
	public void setAreaIncomeItem(List<ConsumeInfo> areaIncomeItem) {
		this.areaIncomeItem = areaIncomeItem;
	}

	public String getPostionPercent() {
		return postionPercent;
	}
	public void setPostionPercent(String postionPercent) {
		this.postionPercent = postionPercent;
	}

	public String getWorkYearsPercent() {
		return workYearsPercent;
	}
	public void setWorkYearsPercent(String workYearsPercent) {
		this.workYearsPercent = workYearsPercent;
	}
}
