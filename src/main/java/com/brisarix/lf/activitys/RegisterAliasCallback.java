/*
 * JPush alias callback created by RegisterLoginCallback after a successful login. It keeps that
 * login callback but takes no action on the code, alias or tags it receives.
 */
package com.brisarix.lf.activitys;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class RegisterAliasCallback implements TagAliasCallback {
	final RegisterLoginCallback loginCallback;

	RegisterAliasCallback(RegisterLoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
	}

}
