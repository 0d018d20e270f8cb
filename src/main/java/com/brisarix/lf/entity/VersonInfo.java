package com.brisarix.lf.entity;

/**
 * Latest app version; linkAddress is the package file name under AppUtils.packageUrl.
 */
public class VersonInfo {
	/**
	 * This is a file name only, not a full address.
	 */
	private String linkAddress;

	public String getLinkAddress() {
		return linkAddress;
	}
	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}
}
