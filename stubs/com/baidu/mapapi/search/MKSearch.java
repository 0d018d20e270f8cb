package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Baidu map SDK's MKSearch (not the real SDK). There are no Baidu servers here:
 * answers are computed from what is given and posted to the MKSearchListener on the main looper,
 * as the SDK delivers them later, never inside the call.
 * <ul>
 * <li>A plan node without a point is placed by its name: an address given out by reverseGeocode
 * maps back to its point; any other name gets a point within about 5 km of the centre of the
 * search city (Beijing when the city is not one of the known ones), fixed by the name's hash.
 * A node with neither name nor point gets error 100 (result not found).</li>
 * <li>Every search answers one plan. Routes run in two straight legs, east-west from the start
 * and then north-south to the end. Driving goes at 30 km/h and walking at 4.3 km/h. Transit is
 * one line boarded at the start and left at the end, a stop every 800 m, 20 km/h and 5 minutes'
 * wait. A taxi costs 13 yuan for the first 3 km and 2.3 yuan for each further km.</li>
 * <li>reverseGeocode takes the nearest of the known cities and gives the address as that city
 * followed by the coordinates.</li>
 * </ul>
 */
public class MKSearch {
	private static final int ERROR_RESULT_NOT_FOUND = 100;
	private static final String[] CITIES = { "北京市", "上海市", "广州市", "深圳市", "天津市", "重庆市",
			"成都市", "武汉市", "杭州市", "南京市", "西安市" };
	private static final int[][] CITY_CENTRES = { { 39915000, 116404000 }, { 31230000, 121474000 },
			{ 23129000, 113264000 }, { 22543000, 114058000 }, { 39084000, 117201000 },
			{ 29563000, 106551000 }, { 30572000, 104066000 }, { 30593000, 114305000 },
			{ 30274000, 120155000 }, { 32060000, 118796000 }, { 34341000, 108940000 } };
	/** Addresses given out by reverseGeocode, with their points. */
	private static final Map<String, GeoPoint> places = new HashMap<String, GeoPoint>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public void destory() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	public int reverseGeocode(GeoPoint point) {
		MKAddrInfo info = new MKAddrInfo();
		info.type = MKAddrInfo.MK_REVERSEGEOCODE;
		info.geoPt = point;
		info.addressComponents = new MKGeocoderAddressComponent();
		info.addressComponents.city = CITIES[nearestCity(point)];
		info.strAddr = address(point);
		deliver(0, info, 0);
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		MKPlanNode from = locate(city, start);
		MKPlanNode to = locate(city, end);
		if (from == null || to == null) {
			deliver(1, null, ERROR_RESULT_NOT_FOUND);
			return 0;
		}
		MKRoute ride = route(from, to, "乘车", 5.5);
		int distance = ride.getDistance();
		// Invented stop count, not the SDK's: for example, 5000 m gives 6 stops.
		int stops = distance / 800;
		int hash = (from.name + to.name).hashCode() & 0x7fffffff;
		// Invented line number from 1 to 900, fixed by the two names.
		String title = (hash % 900 + 1) + "路";
		MKLine line = new MKLine(title, Integer.toHexString(hash), stops, new MKPoiInfo(from.name + "站",
				from.pt), new MKPoiInfo(to.name + "站", to.pt));
		MKTransitRoutePlan plan = new MKTransitRoutePlan(line, "乘坐" + title + "，经过" + stops + "站，到达"
				+ to.name, ride.getTime() + 300);
		deliver(1, new MKTransitRouteResult(from, plan, taxiPrice(distance)), 0);
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKPlanNode from = locate(startCity, start);
		MKPlanNode to = locate(endCity, end);
		if (from == null || to == null) {
			deliver(2, null, ERROR_RESULT_NOT_FOUND);
			return 0;
		}
		MKRoute route = route(from, to, "驾车", 8.3);
		deliver(2, new MKDrivingRouteResult(from, to, new MKRoutePlan(route),
				taxiPrice(route.getDistance())), 0);
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKPlanNode from = locate(startCity, start);
		MKPlanNode to = locate(endCity, end);
		if (from == null || to == null) {
			deliver(3, null, ERROR_RESULT_NOT_FOUND);
			return 0;
		}
		deliver(3, new MKWalkingRouteResult(from, to, new MKRoutePlan(route(from, to, "步行", 1.2))), 0);
		return 0;
	}

	/** 0 address, 1 transit, 2 driving, 3 walking. */
	private void deliver(final int kind, final Object result, final int error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				switch (kind) {
				case 0:
					listener.onGetAddrResult((MKAddrInfo) result, error);
					break;
				case 1:
					listener.onGetTransitRouteResult((MKTransitRouteResult) result, error);
					break;
				case 2:
					listener.onGetDrivingRouteResult((MKDrivingRouteResult) result, error);
					break;
				default:
					listener.onGetWalkingRouteResult((MKWalkingRouteResult) result, error);
					break;
				}
			}
		});
	}

	/** A copy of node with both name and point, or null when it has neither. */
	private static MKPlanNode locate(String city, MKPlanNode node) {
		if (node == null || (node.pt == null && (node.name == null || node.name.length() == 0))) {
			return null;
		}
		MKPlanNode found = new MKPlanNode();
		found.name = node.name;
		found.pt = node.pt != null ? node.pt : places.get(node.name);
		if (found.pt == null) {
			int[] centre = CITY_CENTRES[0];
			for (int i = 0; i < CITIES.length; i++) {
				if (city != null && city.startsWith(CITIES[i].substring(0, 2))) {
					centre = CITY_CENTRES[i];
				}
			}
			int hash = node.name.hashCode();
			// An invented point, not a geocoded one as the SDK gives. Each half of the hash moves
			// it up to ±49152 microdegrees (0x8000 * 3 / 2), about 5 km.
			found.pt = new GeoPoint(centre[0] + ((hash & 0xffff) - 0x8000) * 3 / 2, centre[1]
					+ ((hash >>> 16) - 0x8000) * 3 / 2);
		}
		if (found.name == null) {
			found.name = address(found.pt);
		}
		return found;
	}

	/** Two-leg route with a step at the start, at the turn and at the end, at the given speed. */
	private static MKRoute route(MKPlanNode from, MKPlanNode to, String verb, double metresPerSecond) {
		GeoPoint corner = new GeoPoint(from.pt.getLatitudeE6(), to.pt.getLongitudeE6());
		int across = distance(from.pt, corner);
		int along = distance(corner, to.pt);
		List<MKStep> steps = new ArrayList<MKStep>();
		steps.add(new MKStep(from.pt, "从" + from.name + "出发，" + verb + across + "米"));
		steps.add(new MKStep(corner, "转弯，" + verb + along + "米"));
		steps.add(new MKStep(to.pt, "到达" + to.name));
		return new MKRoute(steps, across + along, (int) ((across + along) / metresPerSecond));
	}

	/** Metres between two points, on a flat map scaled at their mean latitude. */
	private static int distance(GeoPoint a, GeoPoint b) {
		double metresPerDegree = 111195;
		double dy = (b.getLatitudeE6() - a.getLatitudeE6()) / 1e6 * metresPerDegree;
		double dx = (b.getLongitudeE6() - a.getLongitudeE6()) / 1e6 * metresPerDegree
				* Math.cos(Math.toRadians((a.getLatitudeE6() + b.getLatitudeE6()) / 2e6));
		return (int) Math.round(Math.sqrt(dx * dx + dy * dy));
	}

	private static int taxiPrice(int metres) {
		// Invented fare, not the SDK's. For example, 5500 m gives 13 + ceil(2.5) * 2.3 = 19.9,
		// rounded to 20 yuan.
		return metres <= 3000 ? 13 : (int) Math.round(13 + Math.ceil((metres - 3000) / 1000.0) * 2.3);
	}

	private static int nearestCity(GeoPoint point) {
		int nearest = 0;
		for (int i = 1; i < CITIES.length; i++) {
			GeoPoint centre = new GeoPoint(CITY_CENTRES[i][0], CITY_CENTRES[i][1]);
			GeoPoint best = new GeoPoint(CITY_CENTRES[nearest][0], CITY_CENTRES[nearest][1]);
			if (distance(point, centre) < distance(point, best)) {
				nearest = i;
			}
		}
		return nearest;
	}

	/** The address reverseGeocode gives for point; it is remembered so routes can start there. */
	private static String address(GeoPoint point) {
		String address = String.format(Locale.US, "%s(%.5f,%.5f)", CITIES[nearestCity(point)],
				point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
		places.put(address, point);
		return address;
	}
}
