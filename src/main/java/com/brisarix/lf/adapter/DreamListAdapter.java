package com.brisarix.lf.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.DreamListInfo;
import com.brisarix.lf.util.AppUtils;

import java.util.List;

/**
 * 梦想列表适配器
 */
public class DreamListAdapter extends BaseAdapter{
	Context context;
	private List<DreamListInfo> dreamList;
	
	public DreamListAdapter(Context context, List<DreamListInfo> list){
		this.context = context;
		dreamList = list;
	}
	
	/**
	 * Replaces the backing list and redraws; the list is held by reference, not copied.
	 */
	public void setDreamList(List<DreamListInfo> dreamList){
		this.dreamList = dreamList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Throws if the list is null; the ternary returns size() in every case.
		return dreamList.size() == 0 ? 0 : dreamList.size();
	}

	@Override
	public Object getItem(int position) {
		return dreamList == null ? null : dreamList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DreamListViewHolder holder;
		if(convertView == null){
			holder = new DreamListViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_positiondream_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_pd_item_name);
			holder.pushView = (ImageView) convertView.findViewById(R.id.img_push_set);
			holder.reportView = (TextView) convertView.findViewById(R.id.txt_enter_report);
			holder.dateView = (TextView) convertView.findViewById(R.id.txt_pd_item_date);
			holder.areaView = (TextView) convertView.findViewById(R.id.location_dreamlist);
			holder.industryView = (TextView) convertView.findViewById(R.id.dreamlist_except);
			holder.salaryView = (TextView) convertView.findViewById(R.id.dreamlist_basepay);
			holder.keyWordView = (TextView) convertView.findViewById(R.id.dreamlist_position);
			holder.collectView = (TextView) convertView.findViewById(R.id.txt_collect);
			holder.pushTimeView = (TextView) convertView.findViewById(R.id.txt_push_time);
			holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.layout_dream_info);
			convertView.setTag(holder);
		}else{
			holder = (DreamListViewHolder) convertView.getTag();
		}
		holder.reportView.setText(Html.fromHtml("<u>查看报告</u>"));
		final DreamListInfo dl = dreamList.get(position);
		// The stage number counts down from the list size, so the first row gets the highest
		// number: with 5 dreams, position 0 is stage 5 and position 4 is stage 1.
		final String name = "梦想历程阶段:" + (dreamList.size() - position);
		if(dl != null){
			holder.dateView.setText(AppUtils.formatDate(3, dreamList.get(position).getSetDate()));
			holder.nameView.setText(name);
			if(!TextUtils.isEmpty(dl.getAreaName())){
				holder.areaView.setText(dl.getAreaName());
			}else{
				holder.areaView.setText(context.getResources().getString(R.string.nosetting));
			}
			if(!TextUtils.isEmpty(dl.getIndustryName())){
				holder.industryView.setText(dl.getIndustryName());
			}else{
				holder.industryView.setText(context.getResources().getString(R.string.nosetting));
			}
			// A salary of zero shows a fixed string instead of the number.
			if(dl.getSalary() == 0){
				holder.salaryView.setText(context.getResources().getString(R.string.position_dream_txt5));
			}else{
				holder.salaryView.setText(dl.getSalary()+"");
			}
			if(!TextUtils.isEmpty(dl.getKeyWord())){
				holder.keyWordView.setText(dl.getKeyWord());
			}else{
				holder.keyWordView.setText(context.getResources().getString(R.string.nosetting));
			}
			// The push time is shown as an hour with ":00" appended, so 9 reads "9:00".
			holder.pushTimeView.setText("推送时间："+dl.getPushTime()+":00");
			// Views are recycled, so a row with collections is enabled again here, and one without
			// keeps its old click listener, disabled.
			if (dl.getSize() > 0) {
				holder.collectView.setEnabled(true);
				SpannableString ss = new SpannableString(
						"已收藏" + dl.getSize() + "个职位");
				// The span starts at index 3, just after the three leading characters, and covers
				// only the digits of the count; a count of 12 colours indices 3 to 5.
				ss.setSpan(
						new ForegroundColorSpan(
								context.getResources().getColor(
										R.color.head_green2)), 3,
						("" + dl.getSize()).length() + 3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.collectView.setText(ss);
				holder.collectView
						.setOnClickListener(new MyPositonDream_Adapter$1(this, dl));
			} else {
				holder.collectView.setText("未收藏职位");
				holder.collectView.setEnabled(false);
			}
		}
		// These listeners read dl without the null check above, so a null entry in the list fails
		// only when tapped.
		holder.reportView.setOnClickListener(new MyPositonDream_Adapter$2(this, dl));
		//梦想历程——跳到对应的职位信息列表
		holder.infoLayout.setOnClickListener(new MyPositonDream_Adapter$3(this, dl));
		holder.pushView.setOnClickListener(new MyPositonDream_Adapter$4(this, dl, name));
		
		return convertView;
	}
}
