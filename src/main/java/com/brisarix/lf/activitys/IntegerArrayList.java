/*
 * An ArrayList of Integer that also holds a reference to the income report activity.
 */
package com.brisarix.lf.activitys;

import java.util.ArrayList;

class IntegerArrayList extends ArrayList<Integer>{
	final MyInComeReportActivity activity;
	
	IntegerArrayList(MyInComeReportActivity activity){
		this.activity=activity;
	}
}
