/*
 * Serializable id-and-name pair for one industry; the id reads 0 and the name null until set.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * One industry: id and name.
 */
public class IndustryInfo implements Serializable {
	/**
	 * Fixed at 1 to keep older serialized forms readable.
	 */
	private static final long serialVersionUID=1L;

	private int industryId;
	private String industryName;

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
}
