package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's ItemizedOverlay (not the real SDK): a list of OverlayItems
 * drawn with their own marker (or the default marker) standing on their point. A tap on a marker
 * calls onTap(index).
 */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	public int size() {
		return items.size();
	}

	@SuppressWarnings("unchecked")
	public Item getItem(int index) {
		return (Item) items.get(index);
	}

	/** Called when the marker of item index is tapped; true when handled. */
	protected boolean onTap(int index) {
		return false;
	}

	private Drawable markerOf(OverlayItem item) {
		return item.getMarker() != null ? item.getMarker() : defaultMarker;
	}

	/** Screen bounds of item's marker, standing bottom-centre on its point; null without marker. */
	private Rect markerBounds(OverlayItem item, MapView mapView) {
		Drawable marker = markerOf(item);
		if (marker == null) {
			return null;
		}
		Point p = mapView.getProjection().toPixels(item.getPoint(), null);
		int w = Math.max(marker.getIntrinsicWidth(), 1);
		int h = Math.max(marker.getIntrinsicHeight(), 1);
		return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (OverlayItem item : items) {
			Rect bounds = markerBounds(item, mapView);
			if (bounds != null) {
				markerOf(item).setBounds(bounds);
				markerOf(item).draw(canvas);
			}
		}
	}

	@Override
	boolean tap(int x, int y, MapView mapView) {
		for (int i = items.size() - 1; i >= 0; i--) {
			Rect bounds = markerBounds(items.get(i), mapView);
			if (bounds != null && bounds.contains(x, y)) {
				return onTap(i);
			}
		}
		return false;
	}
}
