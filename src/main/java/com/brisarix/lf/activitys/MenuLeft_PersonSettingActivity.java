/*
 * Lets the logged-in user edit their profile fields and avatar, then sends them to the server in
 * one request. onCreate fills the form and the id fields from AppUtils.currentUser. The industry,
 * native place and profession picker screens return through onActivityResult, which updates the
 * held ids and labels. The avatar path runs the camera or gallery, then a crop into the fixed file
 * at iconPath, and sets iconChanged. The save button reads the text fields, decides whether the
 * avatar file goes along, checks the network and calls updateAccount, whose reply is handled by
 * PersonSettingCallback.
 */
package com.brisarix.lf.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.LoginResultInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.CircleImageView;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class MenuLeft_PersonSettingActivity extends ShareTitleActivity implements
		OnClickListener {

	/**保存按钮*/
	private Button saveButton;
	/**用户昵称*/
	private EditText nickNameEdit;
	/**籍贯*/
	private TextView nativePlaceView;
	/**行业*/
	private TextView expectView;
	/**公司名称和职位*/
	private EditText companyEdit,positionEdit;
	/**绑定的第三方登录用户名*/
	private TextView accountView,bindingView;
	/**用户图像*/
	private CircleImageView userIconView;
	/**职业选择箭头*/
	private ImageView nextView;
	/**行业和籍贯布局*/
	private LinearLayout industryLayout,areaLayout;
	/**
	 * Loading dialog for the save request; updateAccount replaces it with a new one on each call.
	 */
	LoadingDialog progressDialog;
	/**
	 * Shared by every picker launch; each click or result overwrites it before starting the next
	 * activity.
	 */
	Intent intent;
	/**上传的头像文件*/
	private File selectedIconFile;

	/**
	 * The camera output, the crop output and the compressed upload all use this one path, so a new
	 * crop overwrites the previous avatar file.
	 */
	String iconPath = AppUtils.getMediaDirectory(1) + "usericon.jpg";
	File iconFile = new File(iconPath);
	/**
	 * Built once from the first iconFile; later reassignments of iconFile keep the same path, so
	 * this Uri still points to the same file.
	 */
	Uri photoUri = Uri.fromFile(iconFile);
	
	/**用户图片是否更改变量*/
	private boolean iconChanged = false;
	
	/**用户账户id*/
	private int accountId = 0;
	/**行业id*/
	private int  industryId = 0;
	/**用户昵称*/
	private String nickName;
	/**用户公司名称*/
	private String companyName;
	/**用户职业*/
	private String positionName;
	/**用户图标*/
	private String imageName;
	/**地区id*/
	private int areaId;
	/** 图片上传。0代表不变；1代表需要上传文件 */
	private int iconType = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_personset);
		// The view fields are assigned only in findViews, so they must be set before this point or
		// the setText calls below fail. With no current user, the form keeps its layout defaults
		// and every id stays 0.
		LoginResultInfo loginInfo = AppUtils.currentUser;
		if(loginInfo != null){
			nickNameEdit.setText(loginInfo.getAccountlevel().getNickName());
			positionEdit.setText(loginInfo.getAccountlevel().getPositionName());
			// An area with an empty name shows AppUtils.unsetText; a missing area leaves the
			// layout text as it is.
			if(loginInfo.getArea() != null){
				if(!TextUtils.isEmpty(loginInfo.getArea().getAreaName())){
					nativePlaceView.setText(loginInfo.getArea().getAreaName());
				}else{
					nativePlaceView.setText(AppUtils.unsetText);
				}
			}
			if(loginInfo.getIndustry() != null && !TextUtils.isEmpty(loginInfo.getIndustry().getIndustryName())){
				expectView.setText(loginInfo.getIndustry().getIndustryName());
			}
			if(!TextUtils.isEmpty(loginInfo.getAccountlevel().getCompanyName())){
				companyEdit.setText(loginInfo.getAccountlevel().getCompanyName()); 
			}
			// The user name is shown both as the account and as the bound login.
			if(!TextUtils.isEmpty(loginInfo.getAccount().getUserName())){
				accountView.setText(loginInfo.getAccount().getUserName());
				bindingView.setText(loginInfo.getAccount().getUserName());
			}
			// These copies are what updateAccount sends for fields the form doesn't edit directly,
			// such as industryId and areaId, until a picker result replaces them.
			accountId = loginInfo.getUser().getAccountId();
			industryId = loginInfo.getAccountlevel().getIndustryId();
			nickName  = loginInfo.getAccountlevel().getNickName();
			companyName = loginInfo.getAccountlevel().getCompanyName();
			positionName = loginInfo.getAccountlevel().getPositionName();
			areaId = loginInfo.getAccountlevel().getAreaId();
			String imagePath = loginInfo.getAccountlevel().getUserIcon();
			if(!TextUtils.isEmpty(loginInfo.getAccountlevel().getUserIcon())){
				// The stored icon is a relative path, loaded from AppUtils.imageUrl plus that
				// path, with the default icon as fallback.
				MobileChanceApplication.aQuery
				.id(userIconView)
				.image(AppUtils.imageUrl+imagePath, true, true, 0,
						R.drawable.icon_usericon);
			}else{
				userIconView.setImageResource(R.drawable.icon_usericon);
			}
		}
		// Registered so that MobileChanceApplication.finishAll can close it.
		MobileChanceApplication.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title:
			// Text fields are read at save time, so typed edits win over the values copied in
			// onCreate or returned by the profession picker.
			nickName = nickNameEdit.getText().toString();
			companyName = companyEdit.getText().toString();
			positionName = positionEdit.getText().toString();
			/*上传用户头像*/
			if (iconChanged) {
				// Only a finished crop sets iconChanged, so the file is sent just when it holds a
				// new avatar; otherwise file is null, the name is empty and the type is 0.
				selectedIconFile = iconFile;
				iconType = 1;
				String absolutePath = iconFile.getAbsolutePath();
				// Takes the text from the last slash up to the first dot in the whole path. For
				// /sdcard/app/usericon.jpg that gives /usericon, so imageName becomes
				// /usericon.jpg, keeping its leading slash.
				String baseName = absolutePath.substring(absolutePath.lastIndexOf("/"), absolutePath.indexOf("."));
				imageName = baseName + ".jpg";
			}else{
				selectedIconFile = null;
				imageName = "";
				iconType = 0;
			}
			// A network type of -1 means no connection: a toast is shown and no request is sent,
			// and the edits stay in the form.
			if(AppManager.getInstance().getNetworkType(this) == -1){
				ToastHelper.makeToast(
						this,
						false,
						0, R.string.network_anomalies,
						Toast.LENGTH_SHORT).show();
				return;
			}
			updateAccount(accountId, industryId, nickName, companyName, positionName, areaId, selectedIconFile, imageName, iconType);
			break;
		case R.id.img_personset_usericon://设置用户头像信息
			showUploadDialog();
			break;
		case R.id.layout_set_industry:
			/*期望行业*/
			intent = new Intent(MenuLeft_PersonSettingActivity.this, Push_ExpectActivity.class);
			// Request codes 2005, 2006 and 2007 match the cases in onActivityResult that read each
			// picker's extras.
			startActivityForResult(intent, 2006);
			break;
		case R.id.layout_set_area:
			/*籍贯*/
			intent = new Intent(MenuLeft_PersonSettingActivity.this, Push_NativePlaceActivity.class);
			startActivityForResult(intent, 2005);
			break;
		case R.id.img_position_next:
			intent = new Intent(MenuLeft_PersonSettingActivity.this, Quick_ProfessionActivity.class);
			startActivityForResult(intent, 2007);
			break;
		}
	}

	/**
	 * 设置图片
	 */
	@SuppressWarnings("deprecation")
	private void showUploadDialog() {
		// Builds a two-choice dialog: the first row takes a photo as request 102, the second picks
		// from the gallery as request 101, and both end in the crop, request 103.
		final Dialog dialog = new Dialog(this, R.style.customDialog);
		dialog.setContentView(R.layout.dialog_upload_layout);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		TextView upload_txt1 = (TextView) dialog
				.findViewById(R.id.upload_txt1);
		TextView upload_txt2 = (TextView) dialog
				.findViewById(R.id.upload_txt2);
		LinearLayout txt1_layout = (LinearLayout) dialog
				.findViewById(R.id.layout_txt1_way);
		LinearLayout txt2_layout = (LinearLayout) dialog
				.findViewById(R.id.layout_txt2_way);
	

		upload_txt1.setText(R.string.psc_upload_photo);
		upload_txt2.setText(R.string.psc_upload_bendi);

		txt1_layout.setOnClickListener(new OnClickListener() {// 拍摄

					@Override
					public void onClick(View v) {
						// Resets iconFile to the same path that photoUri points to, so the
						// compressed result goes where the camera writes.
						iconFile = new File(iconPath);
						intent = AppUtils.captureImageIntent(photoUri);
						startActivityForResult(intent, 102);
						dialog.dismiss();
					}
				});

		txt2_layout.setOnClickListener(new OnClickListener() {// 相册

					@Override
					public void onClick(View v) {
						intent = AppUtils.pickImageIntent();
						startActivityForResult(intent, 101);
						dialog.dismiss();
					}
				});
		dialog.show();
		// Width is set after show, once the window exists; on a screen 1080 pixels wide, 90% gives
		// 972.
		Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值

		p.width =(int)(d.getWidth() *0.9); //宽度设置为屏幕的0.9

		p.height =p.height; //高度保持不变

		dialogWindow.setAttributes(p);
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The three avatar codes chain: 102 and 101 each start a crop as 103, and only 103 reads
		// the image back.
		switch (requestCode) {
		// 从拍照获取新图片,完毕之后需要裁剪图片。图片到的缓存文件
		case 102:
			// A cancelled camera leaves no image, so no crop starts.
			if (resultCode != RESULT_OK) {
				break;
			}
			// 裁剪图片,点击拍摄，裁剪完成之后的缓存文件
			intent = AppUtils.cropImageIntent(photoUri, true, photoUri,
					userIconView.getWidth(), userIconView.getHeight());
			// Crops the camera file in place, writing back to photoUri at the avatar view's
			// current size.
			startActivityForResult(intent, 103);
			break;
		// 从相册图片,完毕之后需要裁剪图片。图片到的缓存文件
		case 101:
			// There is no resultCode check here; a null data skips the crop.
			if (data != null) {
				Uri srcUri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// Only the file path column is asked for. The path just has to be non-empty for
				// the crop to start; the crop itself works from the content Uri. No cursor or no
				// row starts no crop.
				Cursor cursor = managedQuery(srcUri, proj, null, null,
						null);
				if (cursor == null || !cursor.moveToFirst()) {
					break;
				}
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				String imagePath = cursor.getString(column_index);
				if (!TextUtils.isEmpty(imagePath)) {
					// The gallery image is cropped into photoUri, so both paths leave the result
					// in the same file.
					intent = AppUtils.cropImageIntent(srcUri, true, photoUri,
							userIconView.getWidth(), userIconView
									.getHeight());
					// 点击相册，裁剪完成之后执行的方法
					startActivityForResult(intent, 103);
				}
			}
			break;
		// 选择裁剪的图片,图片已保存到文件
		case 103:
			if (resultCode == RESULT_OK && photoUri != null) {
				// The crop output is decoded and then compressed into iconFile, which shares
				// photoUri's path; the circular version is only for display.
				Bitmap image = AppUtils.loadBitmapFromUri(this, photoUri);
				if (image != null) {
					AppUtils.compressBitmapToFile(image, iconFile, 90, 90);
					iconChanged = true;
					userIconView.setImageBitmap(AppUtils
							.toCircleBitmap(image));
				} else {
					// On a failed decode iconChanged keeps its previous value and the view falls
					// back to the default icon.
					ToastHelper.makeToast(
							MenuLeft_PersonSettingActivity.this,
							false,
							0, R.string.loading_failure,
							Toast.LENGTH_SHORT).show();
					userIconView.setImageResource(R.drawable.icon_usericon);
				}
			}
			break;
		case 2006:
			if (data != null) {
				// A missing extra yields id 0.
				industryId = data.getIntExtra("industryId", 0);
				expectView.setText(data.getStringExtra("expect"));
			}
			break;
		case 2005:
			if (data != null) {
				areaId = data.getIntExtra("birthPlaceId", 0);
				nativePlaceView.setText(data.getStringExtra("location"));
			}
			break;
		case 2007:
			if (data != null) {
				// The extra key is spelled profeesion and must match what the profession screen
				// puts.
				positionName = data.getStringExtra("profeesion");
				positionEdit.setText(positionName);
			}
			break;
		}
	}

	/**
	 * 更新用户信息
	 * @param accountId 用户账号编号
	 * @param industryId 行业编号
	 * @param nickName 昵称
	 * @param companyName 公司名称
	 * @param positionName 职位名称
	 * @param areaId 区域id
	 * @param file 上传图片
	 * @param fileName 用户头像名字
	 * @param fileType 是否更改
	 */
	public void updateAccount(int accountId,int industryId,String nickName,
			String companyName,String positionName,int areaId,
			File file,String fileName,int fileType){
		// The dialog is shown before the request goes out; the callback receives this activity and
		// handles the reply.
		progressDialog = new LoadingDialog(this);
		progressDialog.show("正在加载...");
		String url = AppUtils.baseUrl
				+ "/MobileChance/account_updateSet";
		// A TreeMap sends the parameters in key order. file is null and fileType is 0 when no new
		// avatar was cropped.
		Map<String, Object> dataMap = new TreeMap<String, Object>();
		dataMap.put("accountId", accountId);
		dataMap.put("industryId", industryId);
		dataMap.put("nickName", nickName);
		dataMap.put("corpName", companyName);
		dataMap.put("positionName", positionName);
		dataMap.put("areaId", areaId);
		dataMap.put("file", file);
		dataMap.put("fileName", fileName);
		dataMap.put("fileType", fileType);
		AjaxCallback<String> callback = new PersonSettingCallback(this);
		callback.url(url).type(String.class);
		callback.params(dataMap);
		// The request runs through the shared AQuery set in MobileChanceApplication.onCreate, so
		// the application must already have been created.
		MobileChanceApplication.aQuery.ajax(callback);
	}
	
	@Override
	protected void setupTitleBar() {
		// The title button acts as the save button; its id btn_title is the save case in onClick.
		this.setTitleRes(R.string.person_set_txt5);
		showTitleButton(R.string.resume_save);
	}

	@Override
	protected void findViews() {
		// Each view given this listener here has a case in onClick; the text views and edits have
		// none.
		saveButton = (Button) findViewById(R.id.btn_title);
		saveButton.setOnClickListener(this);
		nickNameEdit = (EditText) findViewById(R.id.edi_set_nickname);
		nativePlaceView = (TextView) findViewById(R.id.txt_set_nativeplace);
		expectView = (TextView) findViewById(R.id.txt_set_except);
		companyEdit = (EditText) findViewById(R.id.edi_set_company);
		positionEdit = (EditText) findViewById(R.id.edi_set_position);
		accountView = (TextView) findViewById(R.id.txt_set_zhanghu);
		bindingView = (TextView) findViewById(R.id.txt_set_bangding);
		userIconView = (CircleImageView) findViewById(R.id.img_personset_usericon);
		userIconView.setOnClickListener(this);
		industryLayout = (LinearLayout) findViewById(R.id.layout_set_industry);
		industryLayout.setOnClickListener(this);
		areaLayout = (LinearLayout) findViewById(R.id.layout_set_area);
		areaLayout.setOnClickListener(this);
		nextView = (ImageView) findViewById(R.id.img_position_next);
		nextView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Push and analytics sessions are resumed here and paused in onPause, paired for each
		// screen.
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}
}
