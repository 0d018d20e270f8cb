package com.brisarix.lf.entity;

/**
 * One node of the career tree; isLeaf is 1 when it has children and 2 for a leaf.
 */
public class CareerInfo {
	private int careerId;
	private String careerName;
	/**
	 * Not a boolean: 1 means the node has children, and 2 means it is a leaf.
	 */
	private int isLeaf;

	public int getCareerId() {
		return careerId;
	}
	public void setCareerId(int careerId) {
		this.careerId = careerId;
	}

	public String getCareerName() {
		return careerName;
	}
	public void setCareerName(String careerName) {
		this.careerName = careerName;
	}

	public int getIsLeaf() {
		return isLeaf;
	}
	public void setIsLeaf(int isLeaf) {
		this.isLeaf = isLeaf;
	}
}
