/*
 * Serializable bean of an account's profile: nickname, icon path, company, position and the
 * numeric industry and area ids, each setter storing its argument unchecked.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * Profile of an account; userIcon is a relative image path.
 */
public class AccountLevelInfo implements Serializable {
	/**
	 * Fixed at 1, so Java serialization keeps reading streams written before a field was added; a
	 * field the stream lacks comes back as null or 0.
	 */
	private static final long serialVersionUID=1L;

	private String nickName;
	private String userIcon;
	private String companyName;
	private String positionName;
	/**
	 * Both ids read 0 until set.
	 */
	private int industryId;
	private int areaId;

	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserIcon() {
		return userIcon;
	}
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPositionName() {
		return positionName;
	}
	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public int getIndustryId() {
		return industryId;
	}
	public void setIndustryId(int industryId) {
		this.industryId = industryId;
	}

	public int getAreaId() {
		return areaId;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
}
