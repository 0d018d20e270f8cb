/*
 * Describes one area node in a tree. parentId holds the parent node's number, level gives the
 * depth and isLeaf marks leaf nodes, alongside names, codes, pinyin, a postcode and int flags for
 * hot, frozen and system status. No node holds references to other nodes, so walking the tree
 * means matching ids across a collection of these objects.
 */
package com.brisarix.lf.entity;

public class Resume_AreaInfo {
	
	/**
	 * 是否系统标识
	 */
	private int systemFlag;
	
	/**
	 * 缩写
	 */
	private String abbreviation;
	
	/**
	 * 地区代码
	 */
	private String areaCode;
	
	/**
	 * 地区编号
	 */
	private int areaId;
	
	/**
	 * 地区名称
	 */
	private String areaName;
	
	/**
	 * 拼音
	 */
	private String areaPinYin;
	
	/**
	 * 是否热门地区
	 */
	private int hotFlag;
	
	/**
	 * 是否禁用
	 */
	private int isFreezed;
	
	/**
	 * 等级
	 */
	private int level;
	
	/**
	 * 父节点
	 */
	private int parentId;
	
	/**
	 * 邮编
	 */
	private String postCode;
	
	/**
	 * 关联地区
	 */
	private String relation;
	
	/**
	 * 使用频率
	 */
	private int useFrequency;
	
	public int getSystemFlag() {
		return systemFlag;
	}

	public void setSystemFlag(int systemFlag) {
		this.systemFlag = systemFlag;
	}

	/* 
	 * 是否叶子节点
	 */
	private int isLeaf;

	public int getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(int isLeaf) {
		this.isLeaf = isLeaf;
	}

	/**
	 * Sets every field except systemFlag, which stays 0 unless setSystemFlag is called. isLeaf
	 * comes last in the argument list, after useFrequency, not beside the other int flags. Because
	 * eight of the thirteen arguments are ints, a misplaced argument still compiles.
	 */
	public Resume_AreaInfo(String abbreviation, String areaCode, int areaId, String areaName, String areaPinYin,
			int hotFlag, int isFreezed, int level, int parentId, String postCode, String relation, int useFrequency,int isLeaf) {
		this.abbreviation = abbreviation;
		this.areaCode = areaCode;
		this.areaId = areaId;
		this.areaName = areaName;
		this.areaPinYin = areaPinYin;
		this.hotFlag = hotFlag;
		this.isFreezed = isFreezed;
		this.level = level;
		this.parentId = parentId;
		this.postCode = postCode;
		this.relation = relation;
		this.useFrequency = useFrequency;
		this.isLeaf=isLeaf;
	}
	/**
	 * Leaves all ints at 0 and all strings null, for callers that fill the fields through setters.
	 */
	public Resume_AreaInfo() {
		
	}
	public String getAbbreviation() {
		return abbreviation;
	}
	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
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
	public String getAreaPinYin() {
		return areaPinYin;
	}
	public void setAreaPinYin(String areaPinYin) {
		this.areaPinYin = areaPinYin;
	}
	public int getHotFlag() {
		return hotFlag;
	}
	public void setHotFlag(int hotFlag) {
		this.hotFlag = hotFlag;
	}
	public int getIsFreezed() {
		return isFreezed;
	}
	public void setIsFreezed(int isFreezed) {
		this.isFreezed = isFreezed;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	public int getUseFrequency() {
		return useFrequency;
	}
	public void setUseFrequency(int useFrequency) {
		this.useFrequency = useFrequency;
	}
	
	
	
}
