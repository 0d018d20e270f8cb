/*
 * Reply bean of a result code and the dream list; getDream returns the stored list itself, null
 * until setDream is called.
 */
package com.brisarix.lf.entity;

import java.util.List;

/**
 * Reply with the user's dreams.
 */
public class DreamListResultInfo {
	private int result;
	private List<DreamListInfo> dream;

	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}

	public List<DreamListInfo> getDream() {
		return dream;
	}
	public void setDream(List<DreamListInfo> dream) {
		this.dream = dream;
	}
}
