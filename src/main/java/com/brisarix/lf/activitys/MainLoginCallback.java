/*
 * Handles an automatic login started from MainActivity. Result 1 stores the parsed user in
 * AppUtils.currentUser, sets AppUtils.isLogin, registers the account id as the JPush alias and
 * notifies the application-wide login listener. Result 0 or an empty body shows a toast. Whatever
 * the outcome, the job list is then loaded with the current login state unless no network is
 * detected.
 */
package com.brisarix.lf.activitys;

import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.LoginResultInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.ToastHelper;

/**
 * 主页登录回调
 */
class MainLoginCallback extends AjaxCallback<String> {

	final MainActivity activity;
	
	MainLoginCallback(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, String json, AjaxStatus status) {
		handleResponse(url, json, status);
	}

	public void handleResponse(String url, String json, AjaxStatus status) {
		
		if(json != null && !json.equals("")){
			
			LoginResultInfo loginResultInfo = JSON.parseObject(json,LoginResultInfo.class);
			int result = loginResultInfo.getResult();
			
			switch (result) {
			case 0:
				//失败
				ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.login_msg,Toast.LENGTH_SHORT).show();
				break;
			case 1:
				//成功
				AppUtils.currentUser = loginResultInfo;
				AppUtils.isLogin = true;
				//手机端-别名与标签设置
				JPushInterface.setAliasAndTags(activity.getActivity(), ""+loginResultInfo.getUser().getAccountId(), null, new AliasCallback(this));
				
				// loginResultListener is a static field on the application class and must be set
				// before a successful login reply arrives.
				MobileChanceApplication.loginResultListener.onLoginResult(loginResultInfo);
				break;
			default:
				break;
			}
		}else{
			ToastHelper.makeToast(activity.getActivity().getApplicationContext(),false,0,R.string.login_loser,Toast.LENGTH_SHORT).show();
		}

		// A network type of -1 shows a network anomaly toast and skips loading. Otherwise jobs
		// load with isLogin as it stands after this reply, so a failed login still loads the
		// logged-out list.
		if(AppManager.getInstance().getNetworkType(activity.getActivity()) == -1){
			ToastHelper.makeToast(activity.getActivity(),false,0,R.string.network_anomalies,Toast.LENGTH_SHORT).show();
		}else{
			activity.loadJobs(AppUtils.isLogin);
		}
		
	}

}
