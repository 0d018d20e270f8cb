/*
 * Reply bean of a result code and a list of plain career-name strings; getCareer returns the
 * stored list itself.
 */
package com.brisarix.lf.entity;

import java.util.List;

/**
 * Reply with suggested career names.
 */
public class Welcome_ProfessionInfo {
	private int result;
	private List<String> career;

	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}

	public List<String> getCareer() {
		return career;
	}
	public void setCareer(List<String> career) {
		this.career = career;
	}
}
