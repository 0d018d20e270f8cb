package com.baidu.mapapi.search;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MKRoute (not the real SDK): a driving or walking route as a
 * list of steps, with its length in metres and its travel time in seconds.
 */
public class MKRoute {
	private final List<MKStep> steps;
	private final int distance;
	private final int time;

	MKRoute(List<MKStep> steps, int distance, int time) {
		this.steps = steps;
		this.distance = distance;
		this.time = time;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}

	public int getDistance() {
		return distance;
	}

	public int getTime() {
		return time;
	}
}
