/*
 * Shows a Baidu map and, when the button is pressed, asks MKSearch for a transit, driving or
 * walking route between two place names in one city, all taken from the launching Intent. onCreate
 * makes sure the application holds an initialized BMapManager. It then configures the MapView, the
 * popup overlay, a touch listener and the search module, whose results go to
 * RoutePlanSearchListener. Lifecycle and state-saving calls are passed on to the MapView, and
 * onDestroy also releases the search module.
 */
package com.brisarix.lf.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View.OnClickListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.brisarix.lf.R;

/**
 * 路线规划
 */
public class RoutePlanDemo extends Activity {

	// 搜索相关
	int pendingType = -2;
	/**
	 * The route and both overlays are cleared at the start of every search.
	 */
	MKRoute route = null;
	TransitOverlay transitOverlay = null;
	RouteOverlay routeOverlay = null;
	boolean overlayVisible = false;
	private Button transitButton;
	/**
	 * Set from the Intent in startSearch: 1 is transit, 2 driving and 3 walking.
	 */
	int searchType = -1;
	private String startPoint;
	private String endPoint;
	private String location;

	PopupOverlay popupOverlay = null;
	private TextView popupText = null;
	private View popupView = null;
	MapView mapView = null;
	MKSearch search = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		MobileChanceApplication app = (MobileChanceApplication) this.getApplication();
		// The BMapManager lives on the application object and is created only when absent, so
		// later instances reuse it. It is set up before the layout that contains the MapView is
		// inflated.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this.getApplicationContext());
			app.mapManager.init(new MapPermissionListener());
		}

		setContentView(R.layout.routeplan);

		setTitle("路线规划功能");

		// 地图初始化
		mapView = (MapView) findViewById(R.id.bmapView);
		// The built-in zoom controls are hidden and the map starts at zoom level 12.
		mapView.setBuiltInZoomControls(false);
		MapController mapController = mapView.getController();
		mapController.setZoom(12);
		mapController.enableClick(true);

		// 弹出初始化
		initPopup();
		
		// Map touches go to RoutePlanMapTouchListener, which receives this activity.
		mapView.regMapTouchListner(new RoutePlanMapTouchListener(this));

		// 初始化搜索模块，注册事件监听
		search = new MKSearch();
		// Binds the search module to the shared manager; its listener receives the results of
		// searches started by startSearch.
		search.init(app.mapManager,  new RoutePlanSearchListener(this));

		transitButton = (Button) findViewById(R.id.transit);
		transitButton.setOnClickListener(new SearchClickListener(this));
	}

	/**
	 * Re-reads the Intent extras on every call. Both plan nodes carry only a name, and location
	 * serves as the city for both ends. A missing searchType gives 0, which matches no case, so
	 * nothing is searched. For example, searchType 2 runs drivingSearch(location, start, location,
	 * end).
	 */
	void startSearch() {
		route = null;
		routeOverlay = null;
		transitOverlay = null;
		searchType = this.getIntent().getIntExtra("searchType", 0);

		startPoint = this.getIntent().getStringExtra("start_point");
		endPoint = this.getIntent().getStringExtra("end_point");
		location = this.getIntent().getStringExtra("location");
		MKPlanNode stNode = new MKPlanNode();
		stNode.name = startPoint;
		MKPlanNode enNode = new MKPlanNode();
		enNode.name = endPoint;

		switch (searchType) {
		case 1: {

			search.transitSearch(location, stNode, enNode);

			break;
		}
		case 2: {
			search.drivingSearch(location, stNode, location, enNode);
			break;
		}
		case 3: {
			search.walkingSearch(location, stNode, location, enNode);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 初始化弹出框
	 */
	public void initPopup() {
		PopupClickListener popListener = new PopupLogListener(this);
		// 构造弹出框
		popupOverlay = new PopupOverlay(mapView, popListener);

	}

	@Override
	protected void onPause() {
		// The MapView is paused before super.onPause and resumed before super.onResume.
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
		// The map view and the search module are released before super.onDestroy.
		mapView.destroy();
		search.destory();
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
	 * Static nested class that holds the activity explicitly; each click starts a new search from
	 * the current Intent extras.
	 */
	private static class SearchClickListener implements OnClickListener {
		final RoutePlanDemo activity;

		SearchClickListener(final RoutePlanDemo routePlanDemo) {
			this.activity = routePlanDemo;
		}

		@Override
		public void onClick(final View v) {
			activity.startSearch();
		}
	}

	private static class PopupLogListener implements PopupClickListener {
		final RoutePlanDemo activity;

		PopupLogListener(final RoutePlanDemo routePlanDemo) {
			this.activity = routePlanDemo;
		}

		/**
		 * Logs a fixed message and ignores the popup index.
		 */
		@Override
		public void onClickedPopup(final int index) {
			Log.v("click", "clickapoapo");
		}
	}
}
