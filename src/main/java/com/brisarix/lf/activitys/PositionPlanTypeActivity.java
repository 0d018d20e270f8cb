/*
 * Shows the article categories: a gallery of three fixed top images with a row of dot indicators,
 * and a grid of categories fetched from catagory_get. The grid adapter is built over the
 * categories list, which starts empty, and PositionPlanTypeCallback handles the server reply.
 * PositionPlanTypePageListener receives the map of dots along with gallery selection events.
 * Tapping a category opens PositionPlanListActivity with that category's id.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.PositionPlanGalleryAdapter;
import com.brisarix.lf.adapter.PositionPlanGridAdapter;
import com.brisarix.lf.entity.PositionplanType_CataGoryInfo;
import com.brisarix.lf.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：文章分类
 */
public class PositionPlanTypeActivity extends ShareTitleActivity implements AdapterView.OnItemClickListener {

	Context context;
	private GridView gridView;
	private Gallery gallery;
	private LinearLayout indexLayout;
	PositionPlanGridAdapter adapter;

	// 置顶图片的资源Id
	private int[] topImages = { R.drawable.positionplan_imgtest, R.drawable.positionplan_imgtest2,
			R.drawable.positionplan_imgtest };

	/**
	 * The list is created with the field, so the grid adapter can be bound to it before any data
	 * arrives.
	 */
	List<PositionplanType_CataGoryInfo> categories = new ArrayList<PositionplanType_CataGoryInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_positionplan_type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(PositionPlanTypeActivity.this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(PositionPlanTypeActivity.this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.menuleft_positionplan);
	}

	@Override
	protected void findViews() {
		context = this;
		gridView = (GridView) findViewById(R.id.grid_column);
		gridView.setOnItemClickListener(this);

		gallery = (Gallery) findViewById(R.id.gallery_pl_top);
		indexLayout = (LinearLayout) findViewById(R.id.layout_index);
		gallery.setAdapter(new PositionPlanGalleryAdapter(context, topImages));

		adapter = new PositionPlanGridAdapter(context, categories);
		gridView.setAdapter(adapter);
		// The request goes out from findViews, after the grid adapter is attached.
		loadCategories();

		Map<Integer, ImageView> dots = new HashMap<Integer, ImageView>();

		// Dot keys start at 1, so three images give keys 1, 2 and 3.
		int dotKey = 1;

		int size = this.topImages.length;

		// 初始化指示器布局
		while (size > 0) {
			ImageView indexIV = new ImageView(this.context);
			// Only the first pass, while size still equals the image count, uses
			// icon_viewpager2_n; the later dots use icon_viewpager2_s.
			if (size == this.topImages.length) {
				// 设置选中状态
				indexIV.setImageResource(R.drawable.icon_viewpager2_n);
			} else {
				indexIV.setImageResource(R.drawable.icon_viewpager2_s);
			}

			// 设置内边距
			indexIV.setPadding(5, 5, 5, 5);
			this.indexLayout.addView(indexIV);
			dots.put(dotKey, indexIV);
			dotKey++;

			--size;
		}
		// 图片滑动事件
		gallery.setOnItemSelectedListener(new PositionPlanTypePageListener(this, dots));
	}

	private void loadCategories() {
		String url = AppUtils.baseUrl + "/MobileChance/catagory_get";
		AjaxCallback<String> cb = new PositionPlanTypeCallback(this);
		cb.url(url).type(String.class);
		// This request carries no parameters.
		MobileChanceApplication.aQuery.ajax(cb);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, PositionPlanListActivity.class);
		// The key spelling must match what PositionPlanListActivity reads.
		intent.putExtra("catagoryId", categories.get(position).getCatagoryId());
		startActivity(intent);
	}
}
