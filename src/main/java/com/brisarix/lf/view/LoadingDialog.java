/*
 * Wraps a non-cancelable Dialog showing a frame animation and tip text. It extends View, though
 * nothing here draws it. The constructor inflates loading_dialog and keeps the image's
 * AnimationDrawable. show(text) starts the animation, sets the text and shows the dialog. hide()
 * stops the animation and cancels the dialog.
 */
package com.brisarix.lf.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisarix.lf.R;

/**
 * 自定义加载提示对话框
 */
public class LoadingDialog extends View {

	private Dialog loadingDialog;
	private ImageView loadingImage;
	private TextView tipText;
	private AnimationDrawable frameAnimation;
	public LoadingDialog(Context context) {
		super(context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View inflate = inflater.inflate(R.layout.loading_dialog, null);
		LinearLayout layout = (LinearLayout)inflate.findViewById(R.id.dialog_view);
		loadingImage=(ImageView)inflate.findViewById(R.id.img);
		tipText=(TextView)inflate.findViewById(R.id.tipTextView);
		// The img view's drawable must be an AnimationDrawable, or construction fails with
		// ClassCastException.
		frameAnimation=(AnimationDrawable)loadingImage.getDrawable();
		loadingDialog=new Dialog(context, R.style.loading_dialog);
		// The back key cannot close it; among the shown methods, only hide() does.
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
	}

	
	
	/**
	 * 显示对话框
	 * 
	 * @param text
	 */
	public void show(String text) {
		frameAnimation.start();
		tipText.setText(text);
		loadingDialog.show();
	}

	/**
	 * 隐藏对话框
	 */
	public void hide()
	{
		frameAnimation.stop();
		loadingDialog.cancel();
		
	}
}
