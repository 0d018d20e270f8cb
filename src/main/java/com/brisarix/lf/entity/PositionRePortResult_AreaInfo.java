/*
 * Serializable id-and-name pair for one area, used as the element type of
 * Welcome_AreaResultInfo.hotarea; both fields are stored unchecked.
 */
package com.brisarix.lf.entity;

import java.io.Serializable;

/**
 * One area: id and name.
 */
public class PositionRePortResult_AreaInfo implements Serializable {
	private static final long serialVersionUID=1L;

	private int areaId;
	private String areaName;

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
}
