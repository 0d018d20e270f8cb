/*
 * Plans a route from a typed or default start point to a destination given in the intent, using
 * the Baidu map search module, and shows the plans in a list and a chosen plan on a map. onCreate
 * sets up the shared map manager, a location client and an MKSearch bound to searchListener. The
 * tabs and the search icon call switchTab, which clears the list, records searchType and starts a
 * transit, driving or walking search. Tapping a list entry swaps the search layout for the detail
 * layout, and showRoute builds an overlay for that plan and posts a message to the handler. The
 * back icon and back key return from detail to list, and finish only when the list is already
 * showing.
 */
package com.brisarix.lf.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.RouteStepAdapter;
import com.brisarix.lf.adapter.TrafficLineAdapter;
import com.brisarix.lf.entity.TrafficLineInfo;
import com.brisarix.lf.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TrafficLineActivity extends ShareTitleActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	EditText startPointEdit;
	/**
	 * City name passed to every search call as both the start and end city.
	 */
	String cityName;
	Context context;
	private String startText;
	private String endText;
	private ImageView searchIcon, backIcon;
	private TextView busText, walkText, drivingText, destText;
	private ListView lineList;
	private MobileChanceApplication app;// 自定义的应用程序类
	private LocationClient locationClient;
	LocationData locationData = null;// 定位数据，包括经纬和精度等
	private LocationListener locationListener = null; // 定位监听
	MapView mapView;
	MKSearch search = null; // 搜索模块
	/**
	 * 1 is transit, 2 driving and 3 walking; -1 means no tab has been chosen. showRoute uses it to
	 * pick the result that holds the tapped plan.
	 */
	private int searchType = -1; // 搜索的类型，在显示时区分
	/**
	 * Backing list shared with lineAdapter; switchTab clears it before each new search.
	 */
	List<TrafficLineInfo> lines = new ArrayList<TrafficLineInfo>();
	private Message message;
	TrafficLineAdapter lineAdapter;
	/**
	 * Latest results per search type; onItemClick ignores taps while all three are null.
	 */
	MKDrivingRouteResult drivingResult;
	MKTransitRouteResult transitResult;
	MKWalkingRouteResult walkingResult;
	private MKRoute currentRoute = null;
	private SlidingDrawer detailedDrawer;
	ImageView switchIcon;
	ListView detailedList;
	RouteStepAdapter routeAdapter;
	TransitOverlay transitOverlay = null; // 公交路线覆盖物
	private RouteOverlay routeOverlay = null;
	/**
	 * Start name used when the start-point editor is empty.
	 */
	String defaultStart;

	private LinearLayout searchLayout;
	private FrameLayout detailedLayout;
	/**
	 * True while the search list is visible; handleBack decides between leaving the screen and
	 * closing the detail view.
	 */
	private boolean isListShown = true;

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.traffic_line);
	}

	@Override
	protected void findViews() {
		// This context is used later when RouteStepAdapter is built.
		context = this;
		backIcon = (ImageView) findViewById(R.id.img_back);
		backIcon.setOnClickListener(this);
		startPointEdit = (EditText) findViewById(R.id.edi_startpoint);
		destText = (TextView) findViewById(R.id.txt_zhongdianpoint);
		destText.setText(getIntent().getStringExtra("zhongdian_txt"));
		searchIcon = (ImageView) findViewById(R.id.img_serach);
		searchIcon.setOnClickListener(this);
		busText = (TextView) findViewById(R.id.txt_bus);
		busText.setOnClickListener(this);
		// The bus tab starts highlighted, matching the transit search that the search icon runs.
		busText.setTextColor(getResources().getColor(R.color.head_green));
		walkText = (TextView) findViewById(R.id.txt_walk);
		walkText.setTextColor(getResources().getColor(R.color.main_txtcolor));
		walkText.setOnClickListener(this);
		drivingText = (TextView) findViewById(R.id.txt_diving);
		drivingText.setOnClickListener(this);
		drivingText.setTextColor(getResources().getColor(R.color.main_txtcolor));
		lineList = (ListView) findViewById(R.id.line_list);
		lineList.setOnItemClickListener(this);
		lineAdapter = new TrafficLineAdapter(this, lines);
		lineList.setAdapter(lineAdapter);
		mapView = (MapView) findViewById(R.id.detailed_route_mapview);
		detailedDrawer = (SlidingDrawer) findViewById(R.id.detailed_sd);
		switchIcon = (ImageView) findViewById(R.id.switch_img);
		detailedList = (ListView) findViewById(R.id.detailed_list);
		detailedLayout = (FrameLayout) findViewById(R.id.detailed_layout);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		// The map starts at zoom 12 with the built-in zoom controls hidden.
		mapView.getController().setZoom(12);
		mapView.getController().enableClick(true);
		mapView.setBuiltInZoomControls(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MobileChanceApplication) this.getApplication();
		// The manager lives on the application object, so only the first instance creates and
		// initialises it; later instances reuse it.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplicationContext());
			app.mapManager.init(new MapPermissionListener()); // 在 setContentView 前初始化 BMapManager
		}
		setContentView(R.layout.activity_traffic);
		locationClient = new LocationClient(TrafficLineActivity.this);
		locationData = new LocationData();
		locationListener = new LocationListener(TrafficLineActivity.this,
				locationClient);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption locClientOption = new LocationClientOption();
		locClientOption.setOpenGps(true);// 打开gps
		locClientOption.setCoorType("bd09ll");
		// Requests a location fix every 1000 ms in bd09ll coordinates.
		locClientOption.setScanSpan(1000);
		locationClient.setLocOption(locClientOption);
		locationClient.start();
		search = new MKSearch();
		// searchListener is a field initializer, so it already exists when onCreate runs and can
		// be bound here.
		search.init(app.mapManager, searchListener);
		detailedDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		detailedDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

	}

	@Override
	protected void onPause() {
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
		// Map and search are released before super.onDestroy.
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
	 * Built with this activity during construction, before onCreate runs.
	 */
	MKSearchListener searchListener = new TrafficSearchListener(this);

	@SuppressLint("HandlerLeak")
	private Handler handler = new TrafficLineHandler(this);

	/**
	 * position indexes a plan in the current result. Transit uses the whole plan, while driving
	 * and walking use route 0 of that plan. Drawing is left to the handler through the posted
	 * message.
	 */
	private void showRoute(int position) {
		switch (searchType) {
		case 1:
			transitOverlay = new TransitOverlay(TrafficLineActivity.this,
					mapView);
			transitOverlay.setData(transitResult.getPlan(position));
			// The message carries the route type in arg1 and the plan index in arg2.
			sendSearchMessage(1, position);
			break;
		case 2:
			routeOverlay = new RouteOverlay(TrafficLineActivity.this, mapView);
			routeOverlay.setData(drivingResult.getPlan(position).getRoute(0));
			sendSearchMessage(2, position);
			break;
		case 3:
			routeOverlay = new RouteOverlay(TrafficLineActivity.this, mapView);
			routeOverlay.setData(walkingResult.getPlan(position).getRoute(0));
			sendSearchMessage(3, position);
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The search icon and the bus tab both run a transit search of type 1; the colour
		// arguments are in bus, drive, walk order.
		case R.id.img_serach:
			switchTab(1, R.color.head_green, R.color.main_txtcolor,
					R.color.main_txtcolor, v);
			break;
		case R.id.txt_bus:
			switchTab(1, R.color.head_green, R.color.main_txtcolor,
					R.color.main_txtcolor, v);
			break;
		case R.id.txt_diving:
			switchTab(2, R.color.main_txtcolor, R.color.head_green,
					R.color.main_txtcolor, v);
			break;
		case R.id.txt_walk:
			switchTab(3, R.color.main_txtcolor, R.color.main_txtcolor,
					R.color.head_green, v);
			break;
		case R.id.img_back:
			handleBack();
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores taps until some search result exists, so showRoute never reads a missing result.
		if (drivingResult == null && transitResult == null
				&& walkingResult == null) {
			return;
		}
		isListShown = false;
		// Switches to the detail view; isListShown tells handleBack to come back here instead of
		// finishing.
		detailedLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		showRoute(position);
	}

	private void handleBack() {
		if (isListShown) {
			finish();
		} else {
			detailedLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			// Closing the drawer makes the next detail view open with it shut.
			if (detailedDrawer.isOpened()) {
				detailedDrawer.close();
			}
			isListShown = true;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Routes the back key through the back icon, so it behaves exactly like handleBack.
			backIcon.performClick();
		}
		return false;
	}

	private void switchTab(int type, int bus, int drive, int walk, View v) {
		// Old plans are cleared and pushed to the adapter before searching, so stale plans do not
		// stay listed under a new tab.
		if (lines.size() > 0) {
			lines.clear();
			lineAdapter.setLines(lines);
		}
		searchType = type;
		busText.setTextColor(getResources().getColor(bus));
		drivingText.setTextColor(getResources().getColor(drive));
		walkText.setTextColor(getResources().getColor(walk));
		// v, not type, decides which search runs in search.
		search(v);
	}

	void search(View v) {
		// An empty editor falls back to defaultStart.
		if (TextUtils.isEmpty(startPointEdit.getText())) {
			startText = defaultStart;
		} else {
			startText = startPointEdit.getText().toString();
		}
		endText = destText.getText().toString();
		MKPlanNode start = new MKPlanNode();
		start.name = startText;
		MKPlanNode end = new MKPlanNode();
		end.name = endText;
		// The search is chosen by comparing v with the tab views; any other view starts no search.
		if (drivingText.equals(v)) {
			// 开车
			search.drivingSearch(cityName, start, cityName, end);
		} else if (busText.equals(v)) {
			// 公交
			search.transitSearch(cityName, start, end);
		} else if (walkText.equals(v)) {
			// 步行
			search.walkingSearch(cityName, start, cityName, end);
		} else if (searchIcon.equals(v)) {
			// 公交
			search.transitSearch(cityName, start, end);
		}
	}

	/**
	 * 出行详细路线
	 * 
	 * @param position
	 * @param isDriving
	 */
	void showRouteOnMap(int position, boolean isDriving) {
		// Clears earlier overlays so only this route is drawn. The map then zooms to the route's
		// span and animates to the start point.
		mapView.getOverlays().clear();
		mapView.getOverlays().add(routeOverlay);
		mapView.refresh();
		mapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(),
				routeOverlay.getLonSpanE6());
		// True reads the driving result and false the walking result; transit plans are not
		// handled by this method.
		if (isDriving) {
			mapView.getController().animateTo(drivingResult.getStart().pt);
			currentRoute = drivingResult.getPlan(position).getRoute(0);
		} else {
			mapView.getController().animateTo(walkingResult.getStart().pt);
			currentRoute = walkingResult.getPlan(position).getRoute(0);
		}
		// The step list is built from currentRoute, and its height is set from its children so all
		// steps are shown at full height.
		routeAdapter = new RouteStepAdapter(context, null, currentRoute, false);
		detailedList.setAdapter(routeAdapter);
		AppUtils.setListViewHeightBasedOnChildren(detailedList);

	}

	// arg1 为路线类型，arg2 为所选方案的序号
	private void sendSearchMessage(int routeType, int position) {
		// A new Message is built for each call and also kept in the message field.
		message = new Message();
		message.arg1 = routeType;
		message.arg2 = position;
		handler.sendMessage(message);
	}

}
