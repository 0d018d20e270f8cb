package com.brisarix.lf.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NativePlaceClickListener implements AdapterView.OnItemClickListener {
	final Push_NativePlaceActivity activity;

	NativePlaceClickListener(Push_NativePlaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.intent = new Intent();
		// Name and id come from the same areaList entry, so the list must match the adapter's
		// current rows.
		activity.intent.putExtra("location",
				activity.areaList.get(position).getAreaName());
		activity.intent.putExtra("birthPlaceId",
				activity.areaList.get(position).getAreaId());
		activity.setResult(2005, activity.intent);
		activity.finish();
	}
}
