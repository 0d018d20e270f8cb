package com.brisarix.lf.map;

import android.util.Log;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ClusterOverlayItem extends OverlayItem {

	private List<OverlayItem> items = new ArrayList<OverlayItem>();
	private GeoPoint center;
	/**
	 * Public and mutable; addIndex and getIndexes work on this same list.
	 */
	public List<Integer> indexes = new ArrayList<Integer>();
	private MapBounds bounds;

	public ClusterOverlayItem(GeoPoint point, String title, String snippet) {
		super(point, title, snippet);
	}

	private GeoPoint computeAverageCenter() {
		// The sums add coordinates in 1e-6 degree units, in longs so that no group overflows them.
		long totalLat = 0, totalLng = 0;
		// With no items, count is forced to 1 so the division cannot be by zero; the loop then
		// still reads items.get(0).
		int count = (items.size() == 0) ? 1 : items.size();
		Log.e("calAverageCenter:", "calAverageCenter：------>"+count) ;
		for (int i = 0; i < count; i++) {
			totalLat += items.get(i).getPoint().getLatitudeE6();
			totalLng += items.get(i).getPoint().getLongitudeE6();
		}

		return new GeoPoint(
				(int) (totalLat / count),
				(int) (totalLng / count));
	}

	public void addItem(OverlayItem item, Boolean averageCenter) {
		items.add(item);
		// With averageCenter the center is recomputed as the mean of all items after each add;
		// otherwise the first item's point stays the center.
		if (averageCenter) {
			this.center = computeAverageCenter();
		} else {
			if (this.center == null) {
				this.center = items.get(0).getPoint();
			}
		}
	}

	public GeoPoint getCenter() {
		return this.center;
	}

	public List<OverlayItem> getItems() {
		return this.items;
	}

	public List<Integer> getIndexes() {
		return this.indexes;
	}

	public void addIndex(int i) {
		this.indexes.add(i);
	}

	public MapBounds getBounds() {
		return bounds;
	}

	public void setBounds(MapBounds bounds) {
		this.bounds = bounds;
	}
}
