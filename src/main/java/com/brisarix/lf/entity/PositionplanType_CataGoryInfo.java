/*
 * Plain bean of an article category: a numeric id, a display name and a relative icon path, stored
 * as given.
 */
package com.brisarix.lf.entity;

/**
 * One article category with its relative icon path.
 */
public class PositionplanType_CataGoryInfo {
	private int catagoryId;
	private String name;
	/**
	 * Relative path; AppUtils.imageUrl is the prefix defined for such paths.
	 */
	private String smallIcon;

	public int getCatagoryId() {
		return catagoryId;
	}
	public void setCatagoryId(int catagoryId) {
		this.catagoryId = catagoryId;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getSmallIcon() {
		return smallIcon;
	}
	public void setSmallIcon(String smallIcon) {
		this.smallIcon = smallIcon;
	}
}
