package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not the real SDK): how a
 * LocationClient locates. Only the scan span changes what the stand-in does.
 */
public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes; below 1000 the client locates once per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
