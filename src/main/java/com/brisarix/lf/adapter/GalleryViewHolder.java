/*
 * Caches the image view of one PositionPlanGalleryAdapter item, together with the adapter that
 * created it.
 */
package com.brisarix.lf.adapter;

import android.widget.ImageView;

/**
 * ViewHolder
 * **/
class GalleryViewHolder {
	final PositionPlanGalleryAdapter adapter;
	ImageView imageView;
	GalleryViewHolder( PositionPlanGalleryAdapter adapter){
		this.adapter =adapter;
	}
}
