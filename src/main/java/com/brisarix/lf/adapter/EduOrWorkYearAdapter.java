/*
 * Shows an array of strings as a list of single-text rows, one row per element in array order, and
 * reuses inflated rows through a holder kept in the view tag.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisarix.lf.R;

/**
 * 注册-选择界面
 * 学历、工作年限适配器
 * */

public class EduOrWorkYearAdapter extends BaseAdapter {

	private Context context;
	private String[] values;
	
	public EduOrWorkYearAdapter(Context context,String[] values){
		this.context = context;
		this.values = values;
	}
	@Override
	public int getCount() {
		return values.length == 0 ? 0 : values.length;
	}

	@Override
	public Object getItem(int position) {
		return values == null ? null : values[position];
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, because the values carry no identity of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EduOrWorkYearViewHolder holder;
		if(convertView == null){
			holder = new EduOrWorkYearViewHolder(this);
			// The row is inflated without a parent, so the layout's root parameters are not
			// resolved against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_eduorworkyear_layout, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_eudorworkyear_name);
			convertView.setTag(holder);
		}else{
			holder = (EduOrWorkYearViewHolder) convertView.getTag();
		}
		
		// The text is set on every bind, so a recycled row shows the value for the current
		// position.
		holder.nameView.setText(values[position]);
		return convertView;
	}

}
