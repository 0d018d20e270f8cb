/*
 * makeToast builds a Toast from the mc_toask layout. The text's background depends on success, and
 * the text comes from strId. The toast is vertically centred and uses the given duration, and the
 * caller must call show().
 */
package com.brisarix.lf.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.lf.R;

/**
 * 自定义Toast提示
 */
public class ToastHelper extends Toast {

	public static Toast makeToast(Context context,boolean success,int inId, int strId, int duration) {
		Toast mToast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.mc_toask, null);
		TextView txt_toask = (TextView) view.findViewById(R.id.txt_toask);
		if(success==true){
			txt_toask.setBackgroundResource(R.drawable.icon_mctoast_success);
		}else{
			txt_toask.setBackgroundResource(R.drawable.icon_mctoast_failure);
		}
		// strId is a string resource ID, so an unknown ID throws Resources.NotFoundException.
		txt_toask.setText(strId);
		mToast.setView(view);
		mToast.setGravity(Gravity.CENTER_VERTICAL,0,0);
		// The duration is passed through unchanged, so it should be Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		mToast.setDuration(duration);
		return mToast;


	}

	protected ToastHelper() {
		super(null);
	}

}
