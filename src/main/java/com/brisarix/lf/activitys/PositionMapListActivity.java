/*
 * Lists the jobs passed in the "mapInfos" extra and acts on them. Tapping a row makes it the only
 * selected job, records the visit through check_add when the user is logged in and online, and
 * opens the job's link in a browser. The collect button toggles the job's saved state through
 * collect_add or collect_delete, sending guests to LoginActivity instead. The job button opens
 * PositionLocationActivity for that job. requestCollect builds every request and hands the reply
 * to PositionMapListCollectCallback.
 */
package com.brisarix.lf.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.adapter.JobAdapter;
import com.brisarix.lf.adapter.OnCollectClickListener;
import com.brisarix.lf.adapter.OnJobClickListener;
import com.brisarix.lf.entity.JobInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 功能描述：快捷猎才-地图搜索
 */
public class PositionMapListActivity extends ShareTitleActivity
		implements AdapterView.OnItemClickListener, OnCollectClickListener, OnJobClickListener {
	private ListView listView;
	JobAdapter adapter;
	Context context;
	List<JobInfo> mapInfos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_positionmap_list);
		MobileChanceApplication.getInstance().addActivity(this);
		// The caller must supply this extra; without it mapInfos is null and the next line throws.
		mapInfos = (List<JobInfo>) getIntent().getSerializableExtra("mapInfos");
		System.out.println(mapInfos.size());
		// isLogin is read only once, when the adapter is built.
		adapter = new JobAdapter(context, mapInfos, AppUtils.isLogin);
		adapter.setJobClickListener(this);
		adapter.setOnCollectClickListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupTitleBar() {
		setTitleRes(R.string.quick_serach_txt6);
	}

	@Override
	protected void findViews() {
		context = this;
		listView = (ListView) findViewById(R.id.list_map_job);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(PositionMapListActivity.this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(PositionMapListActivity.this);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onCollectClick(int position) {
		// The checks run in order: no network shows a toast, a guest is sent to login, and only a
		// logged-in user with a network causes a request.
		if (AppManager.getInstance().getNetworkType(context) == -1) {
			ToastHelper.makeToast(context, false, 0, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
		} else {
			if (!AppUtils.isLogin) {
				startActivity(new Intent(context, LoginActivity.class));
			} else {
				boolean isCollect = false;
				JobInfo job = mapInfos.get(position);
				// isCollected of 1 means the job is already saved, so the request deletes it; any
				// other value adds it.
				if (job.getIsCollected() == 1) {
					isCollect = false;
				} else {
					isCollect = true;
				}
				requestCollect(false, isCollect, job, position);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JobInfo job = mapInfos.get(position);
		// Every flag is cleared first so that only the tapped row ends up selected.
		for (int i = 0; i < mapInfos.size(); i++) {
			mapInfos.get(i).setSelect(false);
		}
		mapInfos.get(position).setSelect(true);
		// check_add is sent only for a logged-in user with a network, but the job link below opens
		// in every case.
		if (AppUtils.isLogin) {
			if (AppManager.getInstance().getNetworkType(context) != -1) {
				requestCollect(true, false, job, position);
			}
		}
		Uri uri = Uri.parse(job.getJobLink());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	public void onJobClick(JobInfo job) {
		Intent intent = new Intent(context, PositionLocationActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("jobInfo", job);
		intent.putExtras(bundle);
		intent.putExtra("title", "地图搜索");
		startActivity(intent);
	}

	/**
	 * isAdd picks check_add whatever isCollect says. Otherwise isCollect true picks collect_add
	 * and false picks collect_delete. currentUser must be set, and both callers ensure this by
	 * checking isLogin first.
	 */
	public void requestCollect(boolean isAdd, boolean isCollect, JobInfo job, int position) {
		String url = "";
		Map<String, Object> params = new TreeMap<String, Object>();
		if (isAdd) {
			url = AppUtils.baseUrl + "/MobileChance/check_add";
			params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
			params.put("jobName", job.getJobName());
			params.put("jobLink", job.getJobLink());
			params.put("corpName", job.getCorpName());
			params.put("corpLink", job.getCorpLink());
			params.put("salary", job.getSalaryRange());
			params.put("jobArea", job.getJobArea());
			params.put("refreshDate", job.getRefreshDate());
			params.put("jobSource", job.getJobSource());
			params.put("dreamAttract", job.getDreamAttract());
		} else {
			if (isCollect) {
				url = AppUtils.baseUrl + "/MobileChance/collect_add";
				params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
				params.put("jobName", job.getJobName());
				params.put("jobLink", job.getJobLink());
				params.put("corpName", job.getCorpName());
				params.put("corpLink", job.getCorpLink());
				params.put("salary", job.getSalaryRange());
				params.put("jobArea", job.getJobArea());
				params.put("refreshDate", job.getRefreshDate());
				params.put("jobSource", job.getJobSource());
				params.put("dreamAttract", job.getDreamAttract());
			} else {
				// A delete sends only the account id and the job link.
				url = AppUtils.baseUrl + "/MobileChance/collect_delete";
				params.put("accountId", AppUtils.currentUser.getUser().getAccountId());
				params.put("jobLink", job.getJobLink());
			}
		}

		// The callback receives this activity, both flags and the row position.
		AjaxCallback<String> cb = new PositionMapListCollectCallback(this, isAdd, isCollect, position);
		cb.url(url).type(String.class);
		cb.params(params);
		MobileChanceApplication.aQuery.ajax(cb);
	}

}
