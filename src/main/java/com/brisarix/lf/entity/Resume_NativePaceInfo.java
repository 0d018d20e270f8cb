/*
 * Carries an int result code with two lists of Resume_AreaInfo: the full area list and a separate
 * hotarea list. The constructor stores both references as given, so changes made to either list
 * later are visible through the getters.
 */
package com.brisarix.lf.entity;

import java.util.List;

public class Resume_NativePaceInfo {
	
	private int result;
	private List<Resume_AreaInfo> area;
	private List<Resume_AreaInfo> hotarea;
	
	
	public Resume_NativePaceInfo(int result, List<Resume_AreaInfo> area, List<Resume_AreaInfo> hotarea) {
		this.result = result;
		this.area = area;
		this.hotarea = hotarea;
	}
	public List<Resume_AreaInfo> getHotarea() {
		return hotarea;
	}
	public void setHotarea(List<Resume_AreaInfo> hotarea) {
		this.hotarea = hotarea;
	}
	public Resume_NativePaceInfo() {
		
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public List<Resume_AreaInfo> getArea() {
		return area;
	}
	public void setArea(List<Resume_AreaInfo> area) {
		this.area = area;
	}
	
	

}
