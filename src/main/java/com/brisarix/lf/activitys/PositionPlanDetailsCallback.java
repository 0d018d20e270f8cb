/*
 * Fills the article detail screen from a fastjson-parsed reply, after hiding the loading dialog.
 * Only result 1 with a non-null article is used. A non-empty picture path is appended to the
 * shared image base URL and loaded into the image view, and the article content is set as text.
 * Other results show nothing, and an empty reply toasts a data failure.
 */
package com.brisarix.lf.activitys;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.ArticleDetailsResultInfo;
import com.brisarix.lf.entity.ArticleInfo;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;

class PositionPlanDetailsCallback extends AjaxCallback<String> {

	final PositionPlanDetailsActivity activity;

	PositionPlanDetailsCallback(final PositionPlanDetailsActivity activity) {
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
			ArticleDetailsResultInfo resultInfo = JSONObject.parseObject(json,
					ArticleDetailsResultInfo.class);
			if (resultInfo.getResult() == 1) {
				ArticleInfo article = resultInfo.getArticle();
				if (article != null) {
					String pic = article.getPic();
					// An empty picture path leaves whatever image the view already shows.
					if (!TextUtils.isEmpty(pic)) {
						// AQuery image(url, memCache, fileCache, targetWidth, fallback): both
						// caches are on, 0 keeps full size, and icon_usericon is the fallback.
						MobileChanceApplication.aQuery.id(activity.imageView).image(
								AppUtils.imageUrl + pic, true, true, 0,
								R.drawable.icon_usericon);

					}

					activity.contentView.setText(article.getContent());

				}
			}
		} else {
			ToastHelper.makeToast(activity.getApplicationContext(), false, 0,
					R.string.get_data_failure, Toast.LENGTH_SHORT).show();
		}

	}
}
