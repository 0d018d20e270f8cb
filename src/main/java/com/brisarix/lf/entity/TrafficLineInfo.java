package com.brisarix.lf.entity;

/**
 * One route line of the traffic search: its description and its time as the route reports it.
 */
public class TrafficLineInfo {
	private String content;
	/**
	 * The value is passed through in the route's own unit, unconverted.
	 */
	private int time;

	public TrafficLineInfo(String content, int time) {
		this.content = content;
		this.time = time;
	}

	public String getContent() {
		return content;
	}
	public int getTime() {
		return time;
	}
}
