/*
 * Job-list reply bean with no logic; whichever of the three list fields is never set stays null,
 * so a reader must null-check the one it uses.
 */
package com.brisarix.lf.entity;

import java.util.List;

/**
 * Job-list reply; the jobs come under job, collect or check depending on the request, and
 * last is non-zero on the last page.
 */
public class JobResultInfo {
	private int result;
	/**
	 * Zero on every page but the last; an unset value also reads 0, so a reply without it looks as
	 * if more pages follow.
	 */
	private int last;
	private List<JobInfo> job;
	private List<JobInfo> collect;
	private List<JobInfo> check;
	/**
	 * Reads 0, and dreamName null, until set.
	 */
	private int dreamId;
	private String dreamName;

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

	public List<JobInfo> getJob() {
		return job;
	}
	public void setJob(List<JobInfo> job) {
		this.job = job;
	}

	public List<JobInfo> getCollect() {
		return collect;
	}
	public void setCollect(List<JobInfo> collect) {
		this.collect = collect;
	}

	public List<JobInfo> getCheck() {
		return check;
	}
	public void setCheck(List<JobInfo> check) {
		this.check = check;
	}

	public int getDreamId() {
		return dreamId;
	}
	public void setDreamId(int dreamId) {
		this.dreamId = dreamId;
	}

	public String getDreamName() {
		return dreamName;
	}
	public void setDreamName(String dreamName) {
		this.dreamName = dreamName;
	}
}
