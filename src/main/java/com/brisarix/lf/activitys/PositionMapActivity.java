/*
 * Shows jobs matching a search on a Baidu map, and groups nearby markers when the map is zoomed
 * out. onCreate reads the area, industry, keyword and pay filters from the intent. When a network
 * is available, loadJobs posts them to job_find, and PositionMapCallback handles the reply.
 * buildOverlayItems turns the jobs list into one marker per job. The registered map listener
 * redraws after each zoom or pan: filterVisibleItems keeps the markers inside the current view,
 * below zoom 14 MapHelper clusters them, and showMarkers puts the result on itemOverlay. The
 * BMapManager is kept on the application object and shared from there.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brisarix.lf.R;
import com.brisarix.lf.map.ClusterOverlayItem;
import com.brisarix.lf.map.MapHelper;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 功能描述：快捷猎才-地图搜索
 */
public class PositionMapActivity extends ShareTitleActivity {

	MapView mapView;

	Context context;

	private MobileChanceApplication app;

	MapHelper mapHelper;

	Boolean averageCenter = false;

	/**
	 * Markers are drawn one by one at this zoom level and above; below it they go through
	 * mapHelper.clusterItems first.
	 */
	Integer zoomThreshold = 14;

	private Integer gridSize = 60;

	private double searchRadius = 600000;

	private GeoPoint mapCenter;

	private MyLocationOverlay locationOverlay;

	public LocationClient locationClient = null;

	int lastPage = 0;

	List<JobInfo> jobs;

	ArrayList<OverlayItem> overlayItems;

	/**
	 * Sent with pageRecord, so one request asks for the first page with 200 records.
	 */
	private int startPage = 1;

	private int pageRecord = 200;

	/**
	 * Copied from intent extras in onCreate; a missing int extra becomes 0.
	 */
	private int areaId, industryId, salary;

	private String keyWord;
	/**
	 * 放置覆盖物的容器
	 */
	public PositionMapOverlay itemOverlay;

	/**
	 * 经度的角度幅度
	 */
	private int longitudeSpan;
	/**
	 * 纬度的角度幅度
	 */
	private int latitudeSpan;

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.quick_serach_txt6);
	}

	@Override
	protected void findViews() {
		context = this;

		mapView = (MapView) this.findViewById(R.id.position_map_mapView);
		// The map starts at zoom 12, which is below zoomThreshold, so the first redraw clusters
		// the markers.
		mapView.getController().setZoom(12);
		mapView.getController().enableClick(true);
		// 设置启用内置的缩放控件
		mapView.setBuiltInZoomControls(true);
		// gridSize is passed twice, in the third and fifth argument positions; averageCenter is
		// false at this point.
		mapHelper = new MapHelper(this, mapView, gridSize, averageCenter, gridSize, searchRadius);
		itemOverlay = new PositionMapOverlay(this,
				this.getResources().getDrawable(R.drawable.icon_drawable_mark), mapView);
		// Clearing first leaves itemOverlay as the only overlay; showMyLocation later adds
		// locationOverlay after it.
		mapView.getOverlays().clear();
		mapView.getOverlays().add(itemOverlay);
		// 初始化本地图层对象
		locationOverlay = new MyLocationOverlay(mapView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (MobileChanceApplication) this.getApplication();
		// The manager is created and initialized only when the application has none yet. This
		// happens before setContentView, so the manager exists by the time the layout's map view
		// is built.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplicationContext());
			app.mapManager.init(new MapPermissionListener());
		}

		this.setContentView(R.layout.position_map);

		MobileChanceApplication.getInstance().addActivity(this);
		areaId = this.getIntent().getIntExtra("areaId", 0);
		industryId = this.getIntent().getIntExtra("industryId", 0);
		keyWord = this.getIntent().getStringExtra("keyWord");
		salary = this.getIntent().getIntExtra("basepay", 0);
		// A network type of -1 shows the network-anomaly toast and sends no request, which leaves
		// the map without job markers.
		if (AppManager.getInstance().getNetworkType(context) == -1) {
			ToastHelper.makeToast(this.getApplicationContext(), false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		} else {
			loadJobs();
		}
	}

	public void loadJobs() {
		String url = AppUtils.baseUrl + "/MobileChance/job_find";
		// TreeMap keeps the request parameters sorted by key.
		Map<String, Object> params = new TreeMap<String, Object>();
		params.put("industryId", industryId);
		params.put("areaId", areaId);
		params.put("keyWord", keyWord);
		params.put("salary", salary);
		params.put("startPage", startPage);
		params.put("pageRecord", pageRecord);
		// Guests are sent accountId 0; logged-in users send their own account id.
		if (AppUtils.isLogin) {
			params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
		} else {
			params.put("accountId", 0);
		}
		params.put("isCovered", 1);
		params.put("dreamOrder", "1234");
		// AQuery runs the request asynchronously and loadJobs returns at once; PositionMapCallback
		// receives this activity and handles the reply.
		AjaxCallback<String> cb = new PositionMapCallback(this);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

	@Override
	protected void onPause() {
		// The map view is paused, resumed, destroyed and saved along with the activity's own
		// lifecycle.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 填充覆盖物
	 */
	final void buildOverlayItems() {
		// The list is rebuilt from scratch on each call. jobs must already be set, because a null
		// jobs throws here.
		overlayItems = new ArrayList<OverlayItem>();
		for (int i = 0; i < jobs.size(); i++) {
			JobInfo job = jobs.get(i);
			// Degrees become micro-degrees, truncated by the int cast; for example, latitude
			// 39.915 becomes 39915000. GeoPoint takes latitude first.
			GeoPoint point = new GeoPoint((int) (job.getLatitude() * 1E6), (int) (job.getLongitude() * 1E6));

			ClusterOverlayItem item = new ClusterOverlayItem(point, "index------>" + i, "index---------" + i);
			// The marker carries the job's index in jobs.
			item.addIndex(i);
			item.setMarker(this.getResources().getDrawable(R.drawable.icon_drawable_mark));
			overlayItems.add(item);
		}
	}

	/**
	 * 注册地图事件侦听器
	 */
	final void registerMapListener() {

		// Both redraw callbacks read overlayItems, so buildOverlayItems must have run before the
		// first zoom or pan finishes.
		mapView.regMapViewListener(app.mapManager, new MKMapViewListener() {

			@Override
			public void onMapAnimationFinish() {
				// Example: at zoom 14 or higher, each visible job gets its own marker; at zoom 12,
				// the visible jobs are first grouped by mapHelper.
				if (mapView.getZoomLevel() >= zoomThreshold) {
					itemOverlay.removeAll();
					showMarkers(filterVisibleItems(overlayItems));
				} else {
					ArrayList<OverlayItem> items = mapHelper.clusterItems(filterVisibleItems(overlayItems));
					itemOverlay.removeAll();
					showMarkers(items);
				}
			}

			@Override
			public void onClickMapPoi(MapPoi poi) {

			}

			@Override
			public void onGetCurrentMap(Bitmap bitmap) {

			}

			@Override
			public void onMapLoadFinish() {

			}

			@Override
			public void onMapMoveFinish() {
				// After a move, as after a zoom, markers are clustered only below zoom 14.
				ArrayList<OverlayItem> items = mapView.getZoomLevel() >= zoomThreshold ? filterVisibleItems(overlayItems)
						: mapHelper.clusterItems(filterVisibleItems(overlayItems));
				itemOverlay.removeAll();
				showMarkers(items);
			}

		});

	}

	final void showMyLocation() {

		LocationData locationData = new LocationData();
		// 设置定位数据
		locationOverlay.setData(locationData);
		// The location overlay is added after itemOverlay, and refresh redraws the map with it.
		mapView.getOverlays().add(locationOverlay);
		mapView.refresh();
	}

	/**
	 * 根据经纬度筛选出用户可视范围内的覆盖物集合
	 * 
	 * @param items
	 * @return 可视范围内的覆盖物
	 */
	final ArrayList<OverlayItem> filterVisibleItems(ArrayList<OverlayItem> items) {
		ArrayList<OverlayItem> results = new ArrayList<OverlayItem>();

		// Besides filtering, this stores the current center and spans in fields.
		mapCenter = mapView.getMapCenter();

		int centerLatitude = mapCenter.getLatitudeE6();
		int centerLongitude = mapCenter.getLongitudeE6();

		latitudeSpan = mapView.getLatitudeSpan();
		longitudeSpan = mapView.getLongitudeSpan();

		// The spans are full widths, so half of each is added to or subtracted from the center.
		// For example, a center latitude of 39900000 with a span of 100000 gives 39950000 at the
		// top and 39850000 at the bottom.
		int topLeftLatitude = centerLatitude + (latitudeSpan / 2);
		int topLeftLongitude = centerLongitude - (longitudeSpan / 2);
		int bottomRightLatitude = centerLatitude - (latitudeSpan / 2);
		int bottomRightLongitude = centerLongitude + (longitudeSpan / 2);

		// 最终用户可视范围
		int corFinalLatitude_min = bottomRightLatitude;
		int corFinalLongitude_min = topLeftLongitude;

		int corFinalLatitude_max = topLeftLatitude;
		int corFinalLongitude_max = bottomRightLongitude;

		for (int i = 0; i < items.size(); i++) {

			// The bounds are strict, so a marker lying exactly on an edge of the view is dropped;
			// an empty input gives an empty result.
			if ((items.get(i).getPoint().getLatitudeE6() > corFinalLatitude_min)
					&& (items.get(i).getPoint().getLatitudeE6() < corFinalLatitude_max)
					&& (items.get(i).getPoint().getLongitudeE6() > corFinalLongitude_min)
					&& (items.get(i).getPoint().getLongitudeE6() < corFinalLongitude_max)) {
				results.add(items.get(i));
			}
		}

		return results;
	}

	private void showMarkers(ArrayList<OverlayItem> items) {
		// Clearing first means the overlay holds exactly the given items, and refresh then redraws
		// the map.
		itemOverlay.removeAll();
		for (int i = 0; i < items.size(); i++) {
			itemOverlay.addItem(items.get(i));
		}
		mapView.refresh();
	}
}
