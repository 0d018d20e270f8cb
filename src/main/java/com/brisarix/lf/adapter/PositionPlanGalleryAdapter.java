/*
 * Shows a fixed array of drawable resource ids as image items, one per element, and reuses
 * inflated views through a holder kept in the tag. Each image is set from resources directly on
 * every bind.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brisarix.lf.R;

/**
 * 职位计划
 * */

public class PositionPlanGalleryAdapter extends BaseAdapter{
    
	private Context context;
	private int[] imageIds;

	public PositionPlanGalleryAdapter(Context context,int[] imageIds){
		this.context =context;
		this.imageIds = imageIds;
	}
	@Override
	public int getCount() {
		return imageIds.length == 0 ? 0 : imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the resource id boxed as an Integer.
		return imageIds == null ? null : imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder;
		if(convertView ==null){
			holder =new GalleryViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.positionplan_gallery_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_positionplan_top);
			convertView.setTag(holder);
		}else{
			holder =(GalleryViewHolder) convertView.getTag();
		}
		
		// Each element must be a valid drawable resource id. It is applied on every bind, so a
		// recycled view shows the current image.
		holder.imageView.setImageResource(imageIds[position]);  
		return convertView;
	}
	
}
