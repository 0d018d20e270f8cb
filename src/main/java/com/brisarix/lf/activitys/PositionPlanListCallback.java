/*
 * Fills the article list screen from a fastjson-parsed reply, after hiding the loading dialog. On
 * result 1 the article list is stored on the activity, even when it is null or empty. When the
 * list has entries, the first article's picture becomes the header image and the adapter receives
 * the whole list. An empty reply toasts a data failure.
 */
package com.brisarix.lf.activitys;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.ArticleResultInfo;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;

class PositionPlanListCallback extends AjaxCallback<String> {

	final PositionPlanListActivity activity;

	PositionPlanListCallback(final PositionPlanListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(final String url, final String json,
			final AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		activity.loadingDialog.hide();// 关闭加载数据对话框
		if (json != null && !json.equals("")) {
			ArticleResultInfo resultInfo = JSONObject.parseObject(json,
					ArticleResultInfo.class);
			if (resultInfo.getResult() == 1) {
				activity.articles = resultInfo.getArticle();
				// An empty list shows nothing.
				if (activity.articles != null && !activity.articles.isEmpty()) {
					// Only the first article's picture is loaded; the others are left to the
					// adapter.
					String pic = activity.articles.get(0).getPic();
					if (!TextUtils.isEmpty(pic)) {
						MobileChanceApplication.aQuery.id(activity.imageView).image(
								AppUtils.imageUrl + pic, true, true, 0,
								R.drawable.icon_usericon);

					}
					activity.adapter.setArticles(activity.articles);
					// Runs after setArticles, so the list view it receives already holds the new
					// rows.
					AppUtils.setListViewHeightBasedOnChildren(activity.listView);

				}
			}
		} else {
			ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
					R.string.get_data_failure, Toast.LENGTH_SHORT).show();
		}

	}
}
