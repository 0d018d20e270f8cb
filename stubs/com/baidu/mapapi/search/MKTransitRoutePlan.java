package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKTransitRoutePlan (not the real SDK): one transit plan, its
 * summary text, time in seconds and its lines (the stand-in plans one line).
 */
public class MKTransitRoutePlan {
	private final MKLine line;
	private final String content;
	private final int time;

	MKTransitRoutePlan(MKLine line, String content, int time) {
		this.line = line;
		this.content = content;
		this.time = time;
	}

	public int getNumLines() {
		return 1;
	}

	public MKLine getLine(int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException("line " + index);
		}
		return line;
	}

	public String getContent() {
		return content;
	}

	public int getTime() {
		return time;
	}
}
