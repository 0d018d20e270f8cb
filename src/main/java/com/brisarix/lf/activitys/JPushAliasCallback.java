package com.brisarix.lf.activitys;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {
	final LoginCallback loginCallback;

	JPushAliasCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
	}

}
