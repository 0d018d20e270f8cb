/*
 * Shows a job's company on a Baidu map, with a marker at the job's coordinates and an inflated
 * info view above it. The info view holds the company name, the address split over up to three
 * lines, and buttons for a route or nearby housing. onCreate does all setup in order: it makes
 * sure the application-wide map manager exists before the search module and map view use it, then
 * centres the map, replaces all overlays with the single marker and pins the info view. The
 * lifecycle overrides forward pause, resume, save, restore and destroy to the map view, and
 * destroy also releases the search module.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.map.MapUtils;

/**
 * 描述: 职位申请->公司地址
 */
public class PositionLocationActivity extends ShareTitleActivity implements OnClickListener {
	private Context context;//上下文
	private MobileChanceApplication app;
	MapView mapView;
	private JobInfo jobInfo;//职位
	View locationView;//标记视图
	private Button trafficButton;//去这
	private Button houseButton;//附近房源
	private TextView companyNameView;//公司名
	private TextView companyAddressView;//公司地址1
	private TextView companyAddress2View;//公司地址2
	private TextView companyAddress3View;//公司地址3
	private Intent trafficIntent;
	private LinearLayout locationLayout;//标记布局
	private MKSearch search = null;	// 搜索模块
	PopupOverlay popupOverlay = null;
	/**
	 * Created with the field, before onCreate runs, and handed to search.init.
	 */
	MKSearchListener searchListener = new AddressSearchListener(this);
	@Override
	protected void setupTitleBar() {
		((TextView)findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
	}

	@Override
	protected void findViews() {
		this.context = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MobileChanceApplication) this.getApplication();
		// The manager is kept on the application, so it is created and initialised only when
		// absent and otherwise reused.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplicationContext());
			app.mapManager.init(new MapPermissionListener());
		}
		setContentView(R.layout.position_location);
		
		//百度地址搜索
		search = new MKSearch();
		//获取传过来的职位对象
		jobInfo = (JobInfo) getIntent().getSerializableExtra("jobInfo");
		
		// Needs the map manager from the block above, so it must come after it.
		search.init(app.mapManager, searchListener);
		
		mapView = (MapView) findViewById(R.id.position_location_mapView);
		//允许地图点击
		mapView.getController().enableClick(true);
		//缩放到15级
		mapView.getController().setZoom(15);
		popupOverlay = new PopupOverlay(mapView, null);
		
		//标记视图
		locationView = LayoutInflater.from(context).inflate(R.layout.position_location_view, null);
		//去这按钮
		trafficButton = (Button) locationView.findViewById(R.id.btn_trffaic);
		trafficButton.setOnClickListener(this);
		//附近房源按钮
		houseButton = (Button) locationView.findViewById(R.id.btn_house);
		houseButton.setOnClickListener(this);
		
		companyNameView = (TextView) locationView.findViewById(R.id.txt_pl_companyname);
		//设置公司名
		companyNameView.setText(jobInfo.getCorpName());
		//标记得布局
		locationLayout = (LinearLayout) locationView.findViewById(R.id.txt_location_layout);
		
		companyAddressView = (TextView) locationView.findViewById(R.id.txt_pl_companyaddress);
		companyAddress2View = (TextView) locationView.findViewById(R.id.txt_pl_companyaddress2);
		companyAddress3View = (TextView) locationView.findViewById(R.id.txt_pl_companyaddress3);
		
		// 地址按每行15个字拆分显示
		if (jobInfo.getCorpAdd().length() > 15) {
			String addressStr = jobInfo.getCorpAdd().substring(0, 15);
			companyAddressView.setText(addressStr);
			companyAddress2View.setVisibility(View.VISIBLE);
			if (jobInfo.getCorpAdd().substring(addressStr.length()).length() > 15) {
				companyAddress2View.setText(jobInfo.getCorpAdd().substring(15, 30));
				companyAddress3View.setVisibility(View.VISIBLE);
				companyAddress3View.setText(jobInfo.getCorpAdd().substring(30));
			} else {
				companyAddress2View.setText(jobInfo.getCorpAdd().substring(addressStr.length()));
			}
		} else {
			companyAddressView.setText(jobInfo.getCorpAdd());
			companyAddress2View.setVisibility(View.GONE);
		}
		
		double lat = jobInfo.getLatitude();
		double lon = jobInfo.getLongitude();
		// The map takes integer microdegrees, e.g. a latitude of 39.9 becomes 39900000.
		final GeoPoint geoPoint = new GeoPoint((int) (lat * 1E6),
				(int) (lon * 1E6));
		
		// 设置地图中心点
		mapView.getController().animateTo(geoPoint);

		// 定义地图标注图层
		ItemizedOverlay<OverlayItem> overlay = new ItemizedOverlay<OverlayItem>(null, mapView);
		// 创建标注图像显示层
		final OverlayItem item;
		item = new OverlayItem(geoPoint, "", null);
		Drawable drawable = getResources().getDrawable(R.drawable.icon_pl_marker);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		// 为标注物添加图象
		item.setMarker(drawable);
		overlay.addItem(item);
		// 清除地图叠加层
		mapView.getOverlays().clear();
		// 向地图叠加层中添加叠加物（标注图层）
		mapView.getOverlays().add(overlay);
				
		final Bitmap[] locationBitmapArr = { MapUtils
				.captureView(locationView) };
		// 创建创建LocationView对象
		final MapView.LayoutParams layoutParam = new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				geoPoint, 0, -item.getMarker().getIntrinsicHeight(),
				MapView.LayoutParams.BOTTOM_CENTER);
		// The negative y offset of the marker's height, with bottom-centre anchoring, places the
		// info view just above the marker instead of over it.
		mapView.addView(locationView, layoutParam);
		mapView.refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.destroy();
		// The search module is released together with the map view when the screen is destroyed.
		search.destory();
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
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_trffaic:
			//去这
			trafficIntent = new Intent(context, TrafficLineActivity.class);
			//终点地址
			trafficIntent.putExtra("zhongdian_txt", jobInfo.getCorpAdd());
			// The route screen receives only the company address as its destination, not the
			// coordinates.
			startActivity(trafficIntent);
			break;
		// Nearby housing only shows a toast.
		case R.id.btn_house:
			//附近房源
			Toast.makeText(context, "您点击了附近房源", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
