/*
 * Receives the push SDK's result for setting the alias and tags, and keeps the login callback that
 * created it.
 */
package com.brisarix.lf.activitys;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
	
	final MainLoginCallback loginCallback;
	
	AliasCallback(MainLoginCallback callback){
		loginCallback = callback;
	}
	
	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
	}
}
