package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * One bar of a wage chart: the work-years label and its wage.
 */
public class ExperienceInfo implements Serializable {
	private static final long serialVersionUID=1L;

	/**
	 * A text label, not a count, unlike the numeric ConsumeInfo.workYears.
	 */
	private String workYears;
	private int wage;

	public String getWorkYears() {
		return workYears;
	}
	public void setWorkYears(String workYears) {
		this.workYears = workYears;
	}

	public int getWage() {
		return wage;
	}
	public void setWage(int wage) {
		this.wage = wage;
	}
}
