/*
 * Drives a side menu: the header shows the avatar and nickname, or a logged-out prompt, and each
 * entry opens an activity. Entries that need an account send logged-out users to LoginActivity
 * with a numeric "logintype" extra. onCreateView registers the fragment with
 * MobileChanceApplication as login-result and toggle listener, so those callbacks later update the
 * header and animate the entries when the menu opens. Login state lives in the static AppUtils
 * fields isLogin and currentUser, which are read here and cleared on logout. onActivityCreated
 * must run before the first open toggle, because it builds the fade and button animations that
 * onToggled reuses.
 */
package com.brisarix.lf.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brisarix.lf.R;
import com.brisarix.lf.activitys.LoginActivity;
import com.brisarix.lf.activitys.LoginResultListener;
import com.brisarix.lf.activitys.MenuLeft_AboutUsActivity;
import com.brisarix.lf.activitys.MenuLeft_Change_PasswordActivity;
import com.brisarix.lf.activitys.MenuLeft_MyPositionDreamListActivity;
import com.brisarix.lf.activitys.MenuLeft_PersonSettingActivity;
import com.brisarix.lf.activitys.MobileChanceApplication;
import com.brisarix.lf.activitys.MyCollectActivity;
import com.brisarix.lf.activitys.MyIncomeListActivity;
import com.brisarix.lf.activitys.PositionLookActivity;
import com.brisarix.lf.activitys.PositionPlanTypeActivity;
import com.brisarix.lf.activitys.WelcomeActivity;
import com.brisarix.lf.callback.ToggleListener;
import com.brisarix.lf.entity.LoginResultInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.CircleImageView;
import com.brisarix.lf.view.ToastHelper;

/**
 * Receives clicks for every menu view, header updates after a login attempt, and open or close
 * events for the side menu.
 */
public class MenuFragment extends Fragment implements View.OnClickListener,
		LoginResultListener, ToggleListener {

	private View rootView;
	private RadioButton reportButton, positionPlanButton, positionLookButton,
			collectButton, updatePwdButton, aboutMeButton,positionDreamButton;
	private ScrollView menuScrollView;
	RadioButton exitLoginButton;
	private Intent intent;

	CircleImageView userIconView;
	TextView userMarkText;
	private Button resetDreamButton;
	RelativeLayout resetDreamLayout;

	/**
	 * Private "mobilec" preferences, assigned in onCreateView and written by the logout
	 * confirmation handler.
	 */
	SharedPreferences preferences = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		preferences = getActivity().getSharedPreferences(
				"mobilec", Context.MODE_PRIVATE);
		
		rootView = inflater.inflate(R.layout.menu_left, container, false);
		
		userIconView = (CircleImageView) rootView.findViewById(R.id.img_menuleft_usericon);
		userIconView.setOnClickListener(this);
		
		userMarkText = (TextView) rootView.findViewById(R.id.txt_menuleft_usermark);
		
		menuScrollView = (ScrollView) rootView.findViewById(R.id.scroll_menuleft);
		
		reportButton = (RadioButton) rootView.findViewById(R.id.btn_menuleft_report);
		positionPlanButton = (RadioButton) rootView.findViewById(R.id.btn_menuleft_postionplan);
		positionLookButton = (RadioButton) rootView.findViewById(R.id.btn_menuleft_postionlookrecord);
		collectButton = (RadioButton) rootView.findViewById(R.id.btn_menuleft_colect);
		updatePwdButton = (RadioButton) rootView.findViewById(R.id.btn_menuleft_updatepwd);
		aboutMeButton = (RadioButton) rootView.findViewById(R.id.btn_menuleft_aboutme);
		exitLoginButton = (RadioButton) rootView.findViewById(R.id.btn_menuleft_exitlogin);
		positionDreamButton = (RadioButton) rootView.findViewById(R.id.btn_menuleft_postiondream);
		
		resetDreamLayout = (RelativeLayout) rootView.findViewById(R.id.layout_resetdream);
		resetDreamButton = (Button) rootView.findViewById(R.id.btn_resetdream);

		reportButton.setOnClickListener(this);
		positionPlanButton.setOnClickListener(this);
		positionDreamButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		updatePwdButton.setOnClickListener(this);
		aboutMeButton.setOnClickListener(this);
		exitLoginButton.setOnClickListener(this);
		resetDreamButton.setOnClickListener(this);
		
		positionLookButton.setOnClickListener(this);

		// Registration comes after every view lookup because both callbacks touch these views;
		// from here on the application holds a reference to this fragment.
		MobileChanceApplication.setLoginResultListener(this);
		MobileChanceApplication.setToggleListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Built once with the 600 ms offset and reused for the logout button on every open;
		// fadeInAnimation is likewise created once and shared by each open.
		buttonAnimationSet =
				createStaggeredAnimation(6);
		fadeInAnimation = createDelayedFadeIn();
		fadeInAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		buttonAnimationSet.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// When isLogin is true, AppUtils.currentUser and its account level are assumed non-null,
		// since both are dereferenced without checks. The header is rebuilt on every resume so
		// changes made in other screens show up.
		if (AppUtils.isLogin) {
			exitLoginButton.setText(R.string.logout);
			// 加载头像
			String strImageUrl = AppUtils.currentUser.getAccountlevel()
					.getUserIcon();
			if (!TextUtils.isEmpty(strImageUrl)) {
				// Loads the icon from AppUtils.imageUrl plus the stored path and falls back to the
				// default drawable; an empty path skips the network load entirely.
				MobileChanceApplication.aQuery.id(userIconView)
						.image(AppUtils.imageUrl + strImageUrl, true, true, 0,
								R.drawable.icon_usericon);
			} else {
				userIconView.setImageResource(R.drawable.icon_usericon);
			}
			String strNickName = AppUtils.currentUser.getAccountlevel()
					.getNickName();
			if (!TextUtils.isEmpty(strNickName)) {
				userMarkText.setText(strNickName);
			} else {
				userMarkText.setText("暂无昵称");
			}
		} else {
			exitLoginButton.setText(R.string.login);
			userMarkText.setText("暂未登录");
		}
	}

	@Override
	public void onClick(View v) {
		// Gated entries share one pattern: when logged in, open the target; otherwise show the
		// login prompt toast and open LoginActivity with a distinct logintype. The values are 1
		// for the avatar, 7 for report, 5 for the view record, 2 for dream, 3 for collect, 4 for
		// password and 0 for the login button. Position plan and about open without any login
		// check.
		switch (v.getId()) {
		case R.id.img_menuleft_usericon:
			if (AppUtils.isLogin) {
				intent = new Intent(getActivity(),
						MenuLeft_PersonSettingActivity.class);
			} else {
				ToastHelper.makeToast(getActivity(), true, 0, R.string.login_prompt, Toast.LENGTH_SHORT).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("logintype", 1);
			}
			startActivity(intent);
			break;
		case R.id.btn_menuleft_report:
			if (AppUtils.isLogin) {
				intent = new Intent(getActivity(), MyIncomeListActivity.class);
			} else {
				ToastHelper.makeToast(getActivity(), true, 0, R.string.login_prompt, Toast.LENGTH_SHORT).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("logintype", 7);
			}
			startActivity(intent);
			break;
		// Position plan is reachable without logging in, so it skips the prompt and the logintype
		// extra.
		case R.id.btn_menuleft_postionplan:
			intent = new Intent(getActivity(),
					PositionPlanTypeActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_menuleft_postionlookrecord:
			if (AppUtils.isLogin) {
				intent = new Intent(getActivity(), PositionLookActivity.class);
			} else {
				ToastHelper.makeToast(getActivity(), true, 0, R.string.login_prompt, Toast.LENGTH_SHORT).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("logintype", 5);
			}
			startActivity(intent);
			break;
		case R.id.btn_menuleft_postiondream:
			if (AppUtils.isLogin) {
				intent = new Intent(getActivity(), MenuLeft_MyPositionDreamListActivity.class);
			} else {
				ToastHelper.makeToast(getActivity(), true, 0, R.string.login_prompt, Toast.LENGTH_SHORT).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("logintype", 2);
			}
			startActivity(intent);
			break;
		case R.id.btn_menuleft_colect:
			if (AppUtils.isLogin) {
				intent = new Intent(getActivity(), MyCollectActivity.class);
			} else {
				ToastHelper.makeToast(getActivity(), true, 0, R.string.login_prompt, Toast.LENGTH_SHORT).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("logintype", 3);
			}
			startActivity(intent);
			break;
		case R.id.btn_menuleft_updatepwd:
			if (AppUtils.isLogin) {
				intent = new Intent(getActivity(),
						MenuLeft_Change_PasswordActivity.class);
			} else {
				ToastHelper.makeToast(getActivity(), true, 0, R.string.login_prompt, Toast.LENGTH_SHORT).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("logintype", 4);
			}
			startActivity(intent);
			break;
		case R.id.btn_menuleft_aboutme:
			intent = new Intent(getActivity(), MenuLeft_AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_menuleft_exitlogin:
			// While logged in this button asks for confirmation before logging out. While logged
			// out it goes straight to LoginActivity with no toast.
			if (AppUtils.isLogin) {
				final Dialog dialog = AppUtils.createResumeDialog(getActivity());
				dialog.show();
				Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
				WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
				// The width is changed after show() so the window already has attributes; on a
				// 1080 px wide display this gives (int)(1080 * 0.9) = 972 px.
				p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
				p.height = p.height;
				dialog.getWindow().setAttributes(p);     //设置生效
			    ((TextView)dialog.findViewById(R.id.txt_dialog_title)).setText(R.string.logout);
			    // The dialog's input field is reused as a read-only message body: it is filled
			    // with the logout text and disabled.
			    EditText editText=(EditText)dialog.findViewById(R.id.edi_dialog_name);
			    editText.setText(getString(R.string.logout1));
			    editText.setEnabled(false);
			    dialog.findViewById(R.id.btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Confirming logout clears the static session, stores an empty password
						// and sets both login flags to false, each with its own commit. It then
						// resets the header to the logged-out text and default icon, closes the
						// dialog and notifies the application's checked listener.
						AppUtils.currentUser = null;
						AppUtils.isLogin = false;
						AppUtils.loginChanged = false;
						preferences.edit().putString("upwd", "").commit();
						preferences.edit().putBoolean("checklogin", false).commit();
						preferences.edit().putBoolean("isAutologin", false).commit();			
						if (AppUtils.isLogin) {
							exitLoginButton.setText(R.string.logout);
						} else {
							exitLoginButton.setText(R.string.login);
						}
						userMarkText.setText("暂未登录");
						userIconView.setImageResource(R.drawable.icon_usericon);
						dialog.dismiss();
						MobileChanceApplication.checkedListener.onChecked(true);
					}
				});
			    
			    dialog.findViewById(R.id.btn_dialog_esc).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
			} else {
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("logintype", 0);
				startActivity(intent);
			}
			break;
		case R.id.btn_resetdream:
			// -1 means no network connection is available
			if (AppManager.getInstance()
					.getNetworkType(getActivity()) == -1) {
				// Without a connection the user gets a long toast and the system settings screen,
				// and the method returns before WelcomeActivity is started.
				ToastHelper.makeToast(getActivity(), false, 0, R.string.welcome_connection, Toast.LENGTH_LONG).show();
				startActivity(new Intent(Settings.ACTION_SETTINGS));
				return;
			}
			// With a connection WelcomeActivity starts with isreset set to true.
			intent = new Intent(getActivity(), WelcomeActivity.class);
			intent.putExtra("isreset", true);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoginResult(LoginResultInfo loginInfo) {
		// Takes the button text from AppUtils.isLogin rather than from loginInfo, so the static
		// flag must already reflect the result.
		if (AppUtils.isLogin) {
			exitLoginButton.setText(R.string.logout);
		} else {
			exitLoginButton.setText(R.string.login);
		}

		// The nickname comes from the passed loginInfo, but the avatar below comes from
		// AppUtils.currentUser. Both objects, and their account levels, must be non-null when this
		// is called.
		if (!TextUtils.isEmpty(loginInfo.getAccountlevel().getNickName())) {
			userMarkText.setText(loginInfo.getAccountlevel().getNickName());
		} else {
			userMarkText.setText("暂无昵称");
		}

		// 加载头像
		String strImageUrl = AppUtils.currentUser.getAccountlevel()
				.getUserIcon();
		if (!TextUtils.isEmpty(strImageUrl)) {
			MobileChanceApplication.aQuery.id(userIconView).image(
					AppUtils.imageUrl + strImageUrl, true, true, 0,
					R.drawable.icon_usericon);
		} else {
			userIconView.setImageResource(R.drawable.icon_usericon);
		}
	}

	/**
	 * Scratch fields that the factory methods overwrite on every call; callers keep the returned
	 * object instead of reading these fields later.
	 */
	private TranslateAnimation translateAnimation;
	private AlphaAnimation alphaAnimation;
	private AnimationSet animationSet, buttonAnimationSet;
	private AlphaAnimation fadeInAnimation;

	@Override
	public void onToggled(boolean open) {
		// Opening makes the hidden views visible again and starts a staggered entrance: the avatar
		// bounces down and the nickname fades in once that bounce ends. The entries slide in at
		// 100 ms steps, with report and position plan both at 100 ms and about and logout both at
		// 600 ms. Closing hides the same views at once, with no animation.
		if (open) {
			userIconView.setVisibility(View.VISIBLE);
			userIconView.startAnimation(createTranslateAnimation(true));

			userMarkText.setVisibility(View.VISIBLE);
			userMarkText.startAnimation(fadeInAnimation);

			menuScrollView.setVisibility(View.VISIBLE);
			resetDreamLayout.setVisibility(View.VISIBLE);
			reportButton.setAnimation(createStaggeredAnimation(1));
			positionPlanButton.startAnimation(createStaggeredAnimation(1));
			positionLookButton.startAnimation(createStaggeredAnimation(2));
			positionDreamButton.startAnimation(createStaggeredAnimation(3));
			collectButton.startAnimation(createStaggeredAnimation(4));
			updatePwdButton.startAnimation(createStaggeredAnimation(5));
			aboutMeButton.startAnimation(createStaggeredAnimation(6));
			exitLoginButton.startAnimation(buttonAnimationSet);
		} else {
			menuScrollView.setVisibility(View.GONE);
			userIconView.setVisibility(View.GONE);
			userMarkText.setVisibility(View.GONE);
			// Closing hides the reset layout; opening shows it again.
			resetDreamLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * With up true the view starts one of its own heights above its place, at -1.0 relative to
	 * self, and drops to rest; with false it rises from one height below. Either way it takes 500
	 * ms with a bounce at the end.
	 */
	final TranslateAnimation createTranslateAnimation(boolean up) {
		if (up) {
			translateAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
					Animation.RELATIVE_TO_SELF, 0.0f, // toXDelta
					Animation.RELATIVE_TO_SELF, -1.0f, // fromYDelta
					Animation.RELATIVE_TO_SELF, 0.0f); // toYDelta
		} else {
			translateAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f, // fromXDelta
					Animation.RELATIVE_TO_SELF, 0.0f, // toXDelta
					Animation.RELATIVE_TO_SELF, 1.0f, // fromYDelta
					Animation.RELATIVE_TO_SELF, 0.0f); // toYDelta
		}
		translateAnimation.setDuration(500);
		translateAnimation.setInterpolator(new BounceInterpolator());

		return translateAnimation;
	}

	/**
	 * Runs from 0 to full opacity between 500 ms and 800 ms after start, so the nickname appears
	 * just as the 500 ms avatar bounce finishes.
	 */
	private AlphaAnimation createDelayedFadeIn() {
		alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(300);
		alphaAnimation.setStartOffset(500);
		return alphaAnimation;
	}

	/**
	 * Each call builds a new set in which the view slides in from one of its own widths to the
	 * left while fading in, both over 400 ms. The shared-interpolator set is then delayed by delay
	 * times 100 ms for values 1 through 6. For example, delay 3 starts at 300 ms and ends at 700
	 * ms. Any other value leaves the start offset at 0.
	 */
	private AnimationSet createStaggeredAnimation(int delay) {
		animationSet = new AnimationSet(true);
		translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, // fromXDelta
				Animation.RELATIVE_TO_SELF, 0.0f, // toXDelta
				Animation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
				Animation.RELATIVE_TO_SELF, 0.0f); // toYDelta
		translateAnimation.setDuration(400);

		alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(400);

		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(translateAnimation);

		switch (delay) {
		case 1:
			animationSet.setStartOffset(100);
			break;
		case 2:
			animationSet.setStartOffset(200);
			break;
		case 3:
			animationSet.setStartOffset(300);
			break;
		case 4:
			animationSet.setStartOffset(400);
			break;
		case 5:
			animationSet.setStartOffset(500);
			break;
		case 6:
			animationSet.setStartOffset(600);
			break;
		default:
			break;
		}
		return animationSet;
	}
}
