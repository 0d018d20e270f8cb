package com.brisarix.lf.activitys;

import com.brisarix.lf.entity.LoginResultInfo;

public interface LoginResultListener {
	
	public void onLoginResult(LoginResultInfo resultInfo);

}
