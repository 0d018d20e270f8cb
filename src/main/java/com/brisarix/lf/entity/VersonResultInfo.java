/*
 * Wraps a VersonInfo object with an int result code and an int upgrade value, each read and
 * written through a direct getter and setter.
 */
package com.brisarix.lf.entity;

public class VersonResultInfo {

	private VersonInfo version;

	private int result;
	
	/** 版本更新值 */
	private int upgrade;

	public int getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(int upgrade) {
		this.upgrade = upgrade;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public VersonInfo getVersion() {
		return version;
	}

	public void setVersion(VersonInfo version) {
		this.version = version;
	}
}
