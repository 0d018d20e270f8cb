/*
 * Paged reply of hot areas, each a PositionRePortResult_AreaInfo holding an id and a name.
 */
package com.brisarix.lf.entity;

import java.util.List;

/**
 * Page of hot areas; last is 1 on the last page.
 */
public class Welcome_AreaResultInfo {
	private int result;
	/**
	 * Reads 0 until set, so an unset flag looks like a page that is not the last.
	 */
	private int last;
	private List<PositionRePortResult_AreaInfo> hotarea;

	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}

	public int getLast() {
		return last;
	}
	public void setLast(int last) {
		this.last = last;
	}

	public List<PositionRePortResult_AreaInfo> getHotarea() {
		return hotarea;
	}
	public void setHotarea(List<PositionRePortResult_AreaInfo> hotarea) {
		this.hotarea = hotarea;
	}
}
