package com.brisarix.lf.map;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Groups map markers into clusters: a marker joins the nearest cluster that lies within
 * maxDistance metres and whose grid cell (gridSize pixels around its first marker) holds it.
 * A cluster of two or more markers is shown as one marker titled with its size, a lone marker as
 * itself. Every shown marker is a ClusterOverlayItem holding the job indexes it stands for. The
 * third constructor argument is taken and not used (the caller passes its grid size there too).
 */
public class MapHelper {
	private final MapView mapView;
	/**
	 * Handed to each cluster's addItem, which decides how the centre moves.
	 */
	private final Boolean averageCenter;
	private final Integer gridSize;
	private final double maxDistance;

	public MapHelper(Activity activity, MapView mapView, Integer minClusterSize, Boolean averageCenter,
			Integer gridSize, double maxDistance) {
		this.mapView = mapView;
		this.averageCenter = averageCenter;
		this.gridSize = gridSize;
		this.maxDistance = maxDistance;
	}

	/**
	 * Clusters items, whose titles end in their job index ("index------>3"), and returns the
	 * markers to show.
	 */
	public ArrayList<OverlayItem> clusterItems(ArrayList<OverlayItem> items) {
		ArrayList<ClusterOverlayItem> groups = new ArrayList<ClusterOverlayItem>();
		ArrayList<OverlayItem> members = new ArrayList<OverlayItem>();
		for (OverlayItem item : items) {
			ClusterOverlayItem nearest = null;
			// Starting at maxDistance means a cluster farther away than that is never chosen, even
			// when its cell holds the point.
			double nearestDistance = maxDistance;
			for (ClusterOverlayItem group : groups) {
				double distance = distance(group.getCenter(), item.getPoint());
				// Both tests must pass: the point lies in the cluster's cell, and the cluster is
				// nearer than any chosen so far.
				if (distance < nearestDistance && contains(group.getBounds(), item.getPoint())) {
					nearest = group;
					nearestDistance = distance;
				}
			}
			if (nearest == null) {
				GeoPoint p = item.getPoint();
				// The cell is set once, here, from the first point, gridSize pixels around it;
				// later items shift the centre but not the cell.
				nearest = new ClusterOverlayItem(p, "", "");
				nearest.setBounds(MapUtils.expandBounds(mapView,
						new MapBounds(p.getLatitudeE6(), p.getLongitudeE6(), p.getLatitudeE6(), p.getLongitudeE6()), gridSize));
				groups.add(nearest);
			}
			nearest.addItem(item, averageCenter);
			// Indexes are added in the same order as items, so getIndexes().get(i) matches
			// getItems().get(i) below.
			nearest.addIndex(jobIndex(item));
		}

		ArrayList<ClusterOverlayItem> clusters = new ArrayList<ClusterOverlayItem>();
		for (ClusterOverlayItem group : groups) {
			// Two or more items become one marker titled with the count, e.g. "3", carrying all
			// three job indexes.
			if (group.getItems().size() >= 2) {
				ClusterOverlayItem marker = new ClusterOverlayItem(group.getCenter(),
						String.valueOf(group.getItems().size()), "");
				marker.indexes = group.getIndexes();
				clusters.add(marker);
			} else {
				// Here the group holds exactly one item, since every group is created together
				// with its first item.
				for (int i = 0; i < group.getItems().size(); i++) {
					OverlayItem item = group.getItems().get(i);
					ClusterOverlayItem single = new ClusterOverlayItem(item.getPoint(), item.getTitle(), item.getSnippet());
					// Keeps the item's own marker image; count markers get none set here.
					single.setMarker(item.getMarker());
					single.addIndex(group.getIndexes().get(i));
					clusters.add(single);
				}
			}
		}
		return new ArrayList<OverlayItem>(clusters);
	}

	private static int jobIndex(OverlayItem item) {
		// Takes the text after the first '>', e.g. "index------>3" gives 3. A title without '>' is
		// parsed whole, and non-digit text throws NumberFormatException.
		return Integer.parseInt(item.getTitle().substring(item.getTitle().indexOf('>') + 1));
	}

	private static boolean contains(MapBounds bounds, GeoPoint p) {
		// min and max let the two corners come in either order.
		return p.getLatitudeE6() >= Math.min(bounds.getLat1(), bounds.getLat2())
				&& p.getLatitudeE6() <= Math.max(bounds.getLat1(), bounds.getLat2())
				&& p.getLongitudeE6() >= Math.min(bounds.getLng1(), bounds.getLng2())
				&& p.getLongitudeE6() <= Math.max(bounds.getLng1(), bounds.getLng2());
	}

	/** Great-circle distance in metres. */
	private static double distance(GeoPoint a, GeoPoint b) {
		// Haversine on E6 coordinates: divide by 1E6 for degrees, e.g. 39916000 gives 39.916, then
		// convert to radians.
		double lat1 = a.getLatitudeE6() / 1E6 * MapUtils.degToRad;
		double lat2 = b.getLatitudeE6() / 1E6 * MapUtils.degToRad;
		double dLng = (b.getLongitudeE6() - a.getLongitudeE6()) / 1E6 * MapUtils.degToRad;
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * MapUtils.earthRadius * Math.asin(Math.sqrt(h));
	}
}
