/*
 * Fills grid cells with a category name and an icon. The icon address is AppUtils.imageUrl
 * followed by the item's small-icon path, and the icon is loaded through the application's shared
 * aQuery instance. Cells are reused through a holder stored in the tag, and setItems swaps the
 * list and tells the grid to rebind.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisarix.lf.R;
import com.brisarix.lf.activitys.MobileChanceApplication;
import com.brisarix.lf.entity.PositionplanType_CataGoryInfo;
import com.brisarix.lf.util.AppUtils;

import java.util.List;

/**
 * 职位计划  GridView
 * */

public class PositionPlanGridAdapter extends BaseAdapter {
	
	private Context context;
	private List<PositionplanType_CataGoryInfo> items;
	
	public PositionPlanGridAdapter(Context context,List<PositionplanType_CataGoryInfo> items){
		this.context = context;
		this.items = items;
	}
	/**
	 * Replaces the list reference and notifies observers, so the visible cells rebind.
	 */
	public void setItems(List<PositionplanType_CataGoryInfo> items){
		this.items =items;
		super.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size() == 0 ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if(convertView ==null){
			holder =new GridViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.positionplan_gridview_item, null);
			holder.imageView =(ImageView) convertView.findViewById(R.id.img_positionplan_grid);
			holder.titleView =(TextView) convertView.findViewById(R.id.txt_column_title);
			convertView.setTag(holder);
		}else{
			holder =(GridViewHolder) convertView.getTag();
		}
		holder.titleView.setText(items.get(position).getName());
		// The image request is issued again on every bind, so a recycled cell is pointed at the
		// new item's icon. The path is joined to the base address exactly as given, with no
		// separator added.
		MobileChanceApplication.aQuery.id(holder.imageView).image(AppUtils.imageUrl + items.get(position).getSmallIcon());
		return convertView;
	}
}
