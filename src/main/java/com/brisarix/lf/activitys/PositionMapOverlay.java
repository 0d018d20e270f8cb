package com.brisarix.lf.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.map.ClusterOverlayItem;

import java.util.ArrayList;

public class PositionMapOverlay extends ItemizedOverlay<OverlayItem> {
	final PositionMapActivity activity;

	public PositionMapOverlay(final PositionMapActivity activity,
			Drawable defaultMarker, MapView mapview) {
		super(defaultMarker, mapview);
		this.activity = activity;
	}

	/**
	 * A tap index refers to a shown marker (a cluster or a single job); every job index it holds is
	 * gathered and passed on as one list.
	 */
	@Override
	public boolean onTap(int index) {
		ClusterOverlayItem clusterItem = (ClusterOverlayItem) getItem(index);
		ArrayList<JobInfo> infos = new ArrayList<JobInfo>();
		for (int i = 0; i < clusterItem.getIndexes().size(); i++) {
			int jobIndex = clusterItem.getIndexes().get(i);

			// Indexes point into activity.jobs, so that list must not change while clusters built
			// from it are shown.
			infos.add(activity.jobs.get(jobIndex));
		}
		Intent intent = new Intent(activity.context,
				PositionMapListActivity.class);
		Bundle bundle = new Bundle();
		// Sent as a Serializable ArrayList, so JobInfo must be Serializable.
		bundle.putSerializable("mapInfos", infos);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		return true;
	}

}
