/*
 * Callback interface with one no-argument method, onDismiss, that implementers use to react to a
 * dismissal.
 */
package com.brisarix.lf.activitys;

public interface DismissCallback {
	
    void onDismiss();

}
