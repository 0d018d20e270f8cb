package com.brisarix.lf.activitys;

public interface DismissCallback {
	
    public void onDismiss();

}
