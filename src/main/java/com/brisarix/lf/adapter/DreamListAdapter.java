/*
 * Binds a list of dream entries to rows that show each entry's stage, date, area, industry,
 * salary, keyword, push time and collected-position count, with placeholder text where a field is
 * empty. getView reuses rows through a holder stored in the view tag, then attaches four click
 * listeners built from that row's entry. Each listener keeps the adapter only to reach its
 * context, and each starts a different activity with the entry's fields as intent extras:
 * collected positions, the report, a quick search, or the push settings. setDreamList swaps the
 * backing list and asks the attached list to redraw.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.brisarix.lf.activitys.MyCollectActivity;
import com.brisarix.lf.activitys.MyPositionDreamSetActivity;
import com.brisarix.lf.activitys.Position_Report2Activity;
import com.brisarix.lf.activitys.QuickSearchListActivity;
import com.brisarix.lf.entity.DreamListInfo;
import com.brisarix.lf.util.AppUtils;

import java.util.List;

/**
 * 梦想列表适配器
 */
public class DreamListAdapter extends BaseAdapter{
	/**
	 * Used for inflating rows and by every listener to start activities.
	 */
	Context context;
	private List<DreamListInfo> dreamList;
	
	public DreamListAdapter(Context context, List<DreamListInfo> list){
		this.context = context;
		dreamList = list;
	}
	
	/**
	 * Replaces the list reference and notifies observers, so the visible rows rebind against the
	 * new list.
	 */
	public void setDreamList(List<DreamListInfo> dreamList){
		this.dreamList = dreamList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return dreamList.size() == 0 ? 0 : dreamList.size();
	}

	@Override
	public Object getItem(int position) {
		return dreamList == null ? null : dreamList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not follow an entry when setDreamList
		// changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DreamListViewHolder holder;
		// A new row is inflated and its child views are looked up once; a recycled row gets its
		// holder back from the tag.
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
		// The underlined link text is set on every bind, whether the row is new or recycled.
		holder.reportView.setText(Html.fromHtml("<u>查看报告</u>"));
		final DreamListInfo dl = dreamList.get(position);
		// Stages count down from the list size: with three entries, position 0 is stage 3 and
		// position 2 is stage 1. The same label is passed to the settings screen.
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
			// A salary of zero shows a string resource instead of the number.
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
			// ":00" is appended to the push time, so a value of 9 reads as 9:00.
			holder.pushTimeView.setText("推送时间："+dl.getPushTime()+":00");
			// Views are recycled, so a row with collections is enabled again here, and one without
			// keeps its old click listener, disabled.
			if (dl.getSize() > 0) {
				holder.collectView.setEnabled(true);
				SpannableString ss = new SpannableString(
						"已收藏" + dl.getSize() + "个职位");
				// The colour span starts at index 3, just after the three-character prefix, and
				// ends after the count's digits. For a count of 12 it covers indices 3 to 5, which
				// is the "12".
				ss.setSpan(
						new ForegroundColorSpan(
								context.getResources().getColor(
										R.color.head_green2)), 3,
						("" + dl.getSize()).length() + 3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.collectView.setText(ss);
				holder.collectView
						.setOnClickListener(new CollectListClickListener(this, dl));
			} else {
				holder.collectView.setText("未收藏职位");
				holder.collectView.setEnabled(false);
			}
		}
		// These listeners are replaced on every bind, so a recycled row opens the entry it now
		// shows.
		holder.reportView.setOnClickListener(new ReportClickListener(this, dl));
		//梦想历程——跳到对应的职位信息列表
		holder.infoLayout.setOnClickListener(new SearchClickListener(this, dl));
		holder.pushView.setOnClickListener(new SettingsClickListener(this, dl, name));
		
		return convertView;
	}

	/**
	 * Opens the collected-positions screen for one dream, keyed by its dreamId.
	 */
	private static class CollectListClickListener implements View.OnClickListener {
		final DreamListAdapter adapter;
		private final DreamListInfo info;

		CollectListClickListener(DreamListAdapter adapter, DreamListInfo info) {
			this.adapter = adapter;
			this.info = info;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(this.adapter.context, MyCollectActivity.class);
			intent.putExtra("dreamId", this.info.getDreamId());
			this.adapter.context.startActivity(intent);
		}
	}

	/**
	 * Passes the entry's full set of criteria to the report screen as both ids and display names,
	 * with isLook set to true.
	 */
	private static class ReportClickListener implements View.OnClickListener {
		final DreamListAdapter adapter;
		private final DreamListInfo info;

		ReportClickListener(DreamListAdapter adapter, DreamListInfo info) {
			this.adapter = adapter;
			this.info = info;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(this.adapter.context, Position_Report2Activity.class);
			intent.putExtra("isLook", true);
			intent.putExtra("industry", this.info.getIndustryId());
			intent.putExtra("areaId", this.info.getAreaId());
			// choice_count is the character length of the dreamOrder string.
			intent.putExtra("choice_count", this.info.getDreamOrder().length());
			intent.putExtra("dreamOrder", this.info.getDreamOrder());
			intent.putExtra("location", this.info.getAreaName());
			intent.putExtra("basepay", String.valueOf(this.info.getSalary()));
			intent.putExtra("except", this.info.getIndustryName());
			intent.putExtra("position", this.info.getKeyWord());
			intent.putExtra("educationId", this.info.getDegree());
			intent.putExtra("workYearId", this.info.getWorkYears());
			intent.putExtra("education", this.info.getDegreeName());
			intent.putExtra("workYear", this.info.getWorkYearName());
			this.adapter.context.startActivity(intent);
		}
	}

	/**
	 * Starts a quick position search with the entry's keyword, area, industry and salary, plus a
	 * summary string built from whichever of them are set.
	 */
	private static class SearchClickListener implements View.OnClickListener {
		final DreamListAdapter adapter;
		private final DreamListInfo info;

		SearchClickListener(DreamListAdapter adapter, DreamListInfo info) {
			this.adapter = adapter;
			this.info = info;
		}

		@Override
		public void onClick(View view) {
			int basePay = 0;
			if(!TextUtils.isEmpty(String.valueOf(this.info.getSalary()))) {
				basePay = this.info.getSalary();
			}

			String localTag = "";
			String positionName = this.info.getKeyWord();
			String localName = this.info.getAreaName();
			String industryName = this.info.getIndustryName();
			// Each field that is set is wrapped in its own pair of slashes, so neighbouring fields
			// meet at a double slash.
			if(!TextUtils.isEmpty(positionName)) {
				localTag = "/" + positionName + "/";
			}

			if(!TextUtils.isEmpty(localName)) {
				localTag += "/" + localName + "/";
			}

			if(!TextUtils.isEmpty(industryName)) {
				localTag += "/" + industryName + "/";
			}

			if(basePay != 0) {
				localTag += "/\uffe5" + basePay + "/";
			}

			// Strip the outer slashes and collapse the doubled separators into a display string
			String choice;
			// Example: keyword Java, area Beijing, no industry and salary 5000 give
			// "/Java//Beijing//X5000/", where X is the prefixed character. This becomes
			// "Java/Beijing/X5000". If no field is set, the tag contains no slash and a fixed
			// label is used instead.
			if(localTag.indexOf("/") != -1) {
				choice = localTag.substring(localTag.indexOf("/") + 1, localTag.lastIndexOf("/"));
				if(choice.indexOf("//") != -1) {
					choice = choice.replace("//", "/");
				}
			} else {
				choice = "\u5168\u90e8";
			}

			Intent intent = new Intent(this.adapter.context, QuickSearchListActivity.class);
			intent.putExtra("keyWord", positionName);
			intent.putExtra("areaName", localName);
			intent.putExtra("areaId", this.info.getAreaId());
			// basepay is sent here as an int, while the report screen receives it as a String.
			intent.putExtra("basepay", basePay);
			intent.putExtra("industryId", this.info.getIndustryId());
			intent.putExtra("industryName", industryName);
			intent.putExtra("choice_str", choice);
			this.adapter.context.startActivity(intent);
		}
	}

	/**
	 * Opens the push settings screen with the whole entry and its stage label.
	 */
	private static class SettingsClickListener implements View.OnClickListener {
		final DreamListAdapter adapter;
		private final DreamListInfo info;
		private final String pushName;

		SettingsClickListener(DreamListAdapter adapter, DreamListInfo info, String pushName) {
			this.adapter = adapter;
			this.info = info;
			this.pushName = pushName;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(this.adapter.context, MyPositionDreamSetActivity.class);
			intent.putExtra("dreamInfo", this.info);
			// isPush is added only when isEnabled equals 1; otherwise the extra is absent.
			if(this.info.getIsEnabled() == 1) {
				intent.putExtra("isPush", true);
			}

			intent.putExtra("pushName", this.pushName);
			this.adapter.context.startActivity(intent);
		}
	}
}
