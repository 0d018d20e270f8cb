/*
 * Shows a job-report screen: up to four ranked wishes (work place, pay, job keyword, industry) at
 * the top, report data requested from the server, and actions to subscribe to pushes or look at
 * matching jobs. onCreate takes the ranking and wish values either from intent extras (look mode)
 * or from the "mobilec" SharedPreferences, derives the area and industry ids from them, fires
 * requestReportData and then fills and highlights the wish labels. A pre-draw listener and a
 * scroll listener drive flip animations through playSlideAnimations and playScrollAnimations,
 * which share the four pending-animation flags. The subscribe dialog turns a chosen hour into
 * either a submitDream post or a login screen, while leaving goes through a dialog that routes to
 * the reset result list or to FragmentChangeActivity depending on isReset. Look mode hides the
 * navigation buttons and lets Back close the screen directly.
 */
package com.brisarix.lf.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.brisarix.lf.R;
import com.brisarix.lf.entity.PositionRePortResultInfo;
import com.brisarix.lf.util.AppManager;
import com.brisarix.lf.util.AppUtils;
import com.brisarix.lf.view.LoadingDialog;
import com.brisarix.lf.view.ObservableScrollView;
import com.brisarix.lf.view.Rotate3dAnimation;
import com.brisarix.lf.view.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 分析报告页面
 */
public class Position_ReportActivity extends ShareTitleActivity implements OnClickListener {

    /**
     * Four ranked wish labels; setOrderTexts writes into label N whichever criterion has rank N,
     * and showOrderLabels hides the labels beyond the chosen count.
     */
    private TextView order1Text, order2Text, order3Text, order4Text;
    TextView areaInfoText, priceInfoText, consumeInfoText, trafficInfoText, promptInfoText;
    TextView areaDataText, rentingPriceText, buyPriceText, consumeDataText, trafficTimeText,
            trafficPriceText;
    private Display display;
    /**
     * Rank 1 to 4 of each criterion among the wishes, with 0 meaning the criterion was not chosen;
     * in look mode it comes from the digits of the dreamOrder extra, otherwise from preferences
     * with 0 as default.
     */
    private int locationOrder, basepayOrder, positionOrder, exceptOrder;
    private int choiceCount;
    private String locationData, exceptData;
    String basepayData, positionData;
    private SharedPreferences sharedPreferences = null;
    LinearLayout total1Layout, total2Layout, total3Layout, total4Layout;
    private ImageView backImage;
    ImageView reportPromptImage, priceNormalImage;
    int areaId, industryId, playedCount, contentHeight;
    /**
     * Each range is read as a low bound at index 0 and a high bound at index 1, compared against
     * scroll offsets by the two animation methods.
     */
    int[] total1Range;
    int[] total2Range;
    int[] total3Range;
    int[] total4Range;
    boolean animationsStarted = false, isWelcome;
    LoadingDialog loadingDialog;
    private LinearLayout slideLayout1, slideLayout2, slideLayout3, slideLayout4;
    LinearLayout contentLayout;
    /**
     * Stays null until a report result is stored; the price-image tap checks it before reading the
     * wage graphic.
     */
    PositionRePortResultInfo reportInfo;
    /**
     * True means the flip is still pending; playScrollAnimations sets a flag to false once it
     * starts that flip, so each plays at most once. The flags are positional, not tied to one
     * layout: with viewTag 1, firstAnimPlayed guards layout 2.
     */
    private boolean firstAnimPlayed = true, secondAnimPlayed = true, thirdAnimPlayed = true,
            fourthAnimPlayed = true;
    ObservableScrollView scrollView;
    private Button subscribeButton, lookJobButton;
    String dataOrder, dreamOrder;
    /**
     * Decides where the look-job button and the leave dialog go: the reset result list with the
     * current filters when true, FragmentChangeActivity otherwise.
     */
    boolean isReset = false;
    private boolean isLookMode;

    /**
     * Builds the screen state in a fixed order: read the wish ranking and values, derive ids,
     * request the report, then fill labels and attach the scroll listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_report);
        // Registers this screen with the application instance so it is tracked with the other open
        // activities.
        MobileChanceApplication.getInstance().addActivity(this);

        display = this.getWindowManager().getDefaultDisplay();
        sharedPreferences = Position_ReportActivity.this.getSharedPreferences("mobilec",
                Activity.MODE_PRIVATE);
        isLookMode = getIntent().getBooleanExtra("isLook", false);
        isReset = getIntent().getBooleanExtra("isreset", false);
        isWelcome = getIntent().getBooleanExtra("iswelcome", false);
        dreamOrder = getIntent().getStringExtra("dreamOrder");
        dataOrder = getIntent().getStringExtra("dataOrder");
        // contentLayout is only assigned in findViews, so the views must already be bound here;
        // the content drops in from above with a bounce.
        contentLayout.startAnimation(createBounceAnimation());
        // Look mode hides the back, look-job and subscribe controls and derives each rank from the
        // position of its digit in dreamOrder.
        if (isLookMode) {
            backImage.setVisibility(View.GONE);
            lookJobButton.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.GONE);
            String dreamOrder = getIntent().getStringExtra("dreamOrder");
            // indexOf is 0-based and -1 when missing, so adding 1 gives a 1-based rank or 0 for an
            // absent digit; with dreamOrder "2413", location "1" sits at index 2 giving rank 3,
            // pay "2" rank 1, industry "3" rank 4 and job keyword "4" rank 2.
            locationOrder = dreamOrder.indexOf("1") + 1;
            locationData = getIntent().getStringExtra("location");
            basepayOrder = dreamOrder.indexOf("2") + 1;
            basepayData = getIntent().getStringExtra("basepay");
            exceptOrder = dreamOrder.indexOf("3") + 1;
            exceptData = getIntent().getStringExtra("except");
            positionOrder = dreamOrder.indexOf("4") + 1;
            positionData = getIntent().getStringExtra("position");
        } else {
            // Outside look mode the ranks and values come from preferences; a missing key gives
            // rank 0 and an empty value, which later shows the no-preference text.
            locationOrder = sharedPreferences.getInt("LOCATION_ORDER", 0);
            locationData = sharedPreferences.getString("LOCATION_DATA", "");

            basepayOrder = sharedPreferences.getInt("BASEPAY_ORDER", 0);
            basepayData = sharedPreferences.getString("BASEPAY_DATA", "");

            positionOrder = sharedPreferences.getInt("POSITION_ORDER", 0);
            positionData = sharedPreferences.getString("POSITION_DATA", "");

            exceptOrder = sharedPreferences.getInt("EXCEPT_ORDER", 0);
            exceptData = sharedPreferences.getString("EXCEPT_DATA", "");

            // commit writes synchronously, so the isFirst flag is stored before the report request
            // starts.
            sharedPreferences.edit().putBoolean("isFirst", true).commit();
        }
        choiceCount = getIntent().getIntExtra("choice_count", 0);
        int mIndustryId = getIntent().getIntExtra("industry", 0);
        int mAreaId = getIntent().getIntExtra("areaId", 0);
        // A criterion that was not ranked sends 0 even when the extra carries an id; for example
        // locationOrder 0 with an areaId extra of 5 still requests areaId 0.
        areaId = (locationOrder == 0 ? 0 : mAreaId);
        industryId = (exceptOrder == 0 ? 0 : mIndustryId);

        // A network type of -1 only shows a toast and skips the request, but the wish labels below
        // are still filled.
        if (AppManager.getInstance().getNetworkType(this.getApplicationContext()) == -1) {
            ToastHelper.makeToast(this.getApplicationContext(), false,
                    0, R.string.network_anomalies,
                    Toast.LENGTH_SHORT).show();
        } else {
            requestReportData(areaId, industryId, basepayData);
        }
        showOrderLabels(choiceCount);
        setOrderTexts(industryId, areaId, locationOrder, basepayOrder, positionOrder,
                exceptOrder);
        // The pre-draw listener and scroll listener both hold this activity; they are the callers
        // that can start the flip animations as the content becomes measurable and scrolls.
        scrollView.getViewTreeObserver().addOnPreDrawListener(
                new ScrollLayoutPreDrawListener(this));
        scrollView.setScrollViewListener(new ReportScrollListener(this));
    }

    /**
     * The push SDK and analytics SDK calls are kept paired with onPause so both see when this
     * screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * Starts the view one full own height above its place (-1.0 relative to self) and moves it to
     * 0 over 2000 ms, with the bounce interpolator overshooting at the end.
     */
    private TranslateAnimation createBounceAnimation() {
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(2000);
        anim.setInterpolator(new BounceInterpolator());
        return anim;
    }

    /**
     * Shows the first choiceCount labels and hides the rest; any other count, such as 0 or 5,
     * matches no case and leaves visibility as the layout defined it.
     */
    private void showOrderLabels(int choiceCount) {
        switch (choiceCount) {
            case 1:
                order1Text.setVisibility(View.VISIBLE);
                order2Text.setVisibility(View.GONE);
                order3Text.setVisibility(View.GONE);
                order4Text.setVisibility(View.GONE);
                break;
            case 2:
                order1Text.setVisibility(View.VISIBLE);
                order2Text.setVisibility(View.VISIBLE);
                order3Text.setVisibility(View.GONE);
                order4Text.setVisibility(View.GONE);
                break;
            case 3:
                order1Text.setVisibility(View.VISIBLE);
                order2Text.setVisibility(View.VISIBLE);
                order3Text.setVisibility(View.VISIBLE);
                order4Text.setVisibility(View.GONE);
                break;
            case 4:
                order1Text.setVisibility(View.VISIBLE);
                order2Text.setVisibility(View.VISIBLE);
                order3Text.setVisibility(View.VISIBLE);
                order4Text.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Colors everything after the first colon in the main red; if the text has no colon, indexOf
     * gives -1, start becomes 0 and the whole text is colored.
     */
    private void highlightValue(String text, TextView textView) {
        SpannableString ss = new SpannableString(text);
        int start = text.indexOf(":") + 1;
        int end = text.length();
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_txtcolor_red)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Each of the four switches writes the text for one criterion into the label matching its
     * rank; ranks outside 1 to 4, including 0, write nothing. The switches run in the order
     * location, pay, job keyword, industry, so if two criteria share a rank the later one
     * overwrites the label.
     */
    public void setOrderTexts(int mIndustryId, int mAreaId, int locationOrder, int basepayOrder,
            int positionOrder, int exceptOrder) {
        // The location value is shown only when the area id is nonzero; area id 0 shows the
        // no-limit text even if locationData is set.
        switch (locationOrder) {
            case 1:
                if (mAreaId == 0) {
                    order1Text.setText("我想工作的地方:不限");
                } else {
                    order1Text.setText("我想工作的地方:" + locationData);
                }
                break;
            case 2:
                if (mAreaId == 0) {
                    order2Text.setText("我想工作的地方:不限");
                } else {
                    order2Text.setText("我想工作的地方:" + locationData);
                }
                break;
            case 3:
                if (mAreaId == 0) {
                    order3Text.setText("我想工作的地方:不限");
                } else {
                    order3Text.setText("我想工作的地方:" + locationData);
                }
                break;
            case 4:
                if (mAreaId == 0) {
                    order4Text.setText("我想工作的地方:不限");
                } else {
                    order4Text.setText("我想工作的地方:" + locationData);
                }
                break;
        }
        // The pay value falls back to the negotiable text when basepayData is empty or null.
        switch (basepayOrder) {
            case 1:
                if (TextUtils.isEmpty(basepayData)) {
                    order1Text.setText("我希望得到:面议");
                } else {
                    order1Text.setText("我希望得到:" + basepayData);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(basepayData)) {
                    order2Text.setText("我希望得到:面议");
                } else {
                    order2Text.setText("我希望得到:" + basepayData);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(basepayData)) {
                    order3Text.setText("我希望得到:面议");
                } else {
                    order3Text.setText("我希望得到:" + basepayData);
                }
                break;
            case 4:
                if (TextUtils.isEmpty(basepayData)) {
                    order4Text.setText("我希望得到:面议");
                } else {
                    order4Text.setText("我希望得到:" + basepayData);
                }
                break;
        }

        switch (positionOrder) {
            case 1:
                if (TextUtils.isEmpty(positionData)) {
                    order1Text.setText("我想做:不限");
                } else {
                    order1Text.setText("我想做:" + positionData);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(positionData)) {
                    order2Text.setText("我想做:不限");
                } else {
                    order2Text.setText("我想做:" + positionData);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(positionData)) {
                    order3Text.setText("我想做:不限");
                } else {
                    order3Text.setText("我想做:" + positionData);
                }
                break;
            case 4:
                if (TextUtils.isEmpty(positionData)) {
                    order4Text.setText("我想做:不限");
                } else {
                    order4Text.setText("我想做:" + positionData);
                }
                break;
        }
        // Like location, industry is shown from exceptData only when the industry id is nonzero.
        switch (exceptOrder) {
            case 1:
                if (mIndustryId == 0) {
                    order1Text.setText("我希望从事:不限");
                } else {
                    order1Text.setText("我希望从事:" + exceptData);
                }
                break;
            case 2:
                if (mIndustryId == 0) {
                    order2Text.setText("我希望从事:不限");
                } else {
                    order2Text.setText("我希望从事:" + exceptData);
                }
                break;
            case 3:
                if (mIndustryId == 0) {
                    order3Text.setText("我希望从事:不限");
                } else {
                    order3Text.setText("我希望从事:" + exceptData);
                }
                break;
            case 4:
                if (mIndustryId == 0) {
                    order4Text.setText("我希望从事:不限");
                } else {
                    order4Text.setText("我希望从事:" + exceptData);
                }
                break;
        }
        // Highlighting runs on all four labels, including hidden ones, using whatever text each
        // label currently holds.
        highlightValue(order1Text.getText().toString(), order1Text);
        highlightValue(order2Text.getText().toString(), order2Text);
        highlightValue(order3Text.getText().toString(), order3Text);
        highlightValue(order4Text.getText().toString(), order4Text);
    }

    /**
     * Sets the title bar text from the report string resource.
     */
    @Override
    protected void setupTitleBar() {
        setTitleRes(R.string.position_report);
    }

    /**
     * Binds every view this screen uses and wires the back image, price image and both action
     * buttons to onClick; the loading dialog created here is the one requestReportData shows.
     */
    @Override
    protected void findViews() {
        backImage = (ImageView) findViewById(R.id.img_back);
        backImage.setOnClickListener(this);

        order1Text = (TextView) findViewById(R.id.txt_oder1);
        order2Text = (TextView) findViewById(R.id.txt_oder2);
        order3Text = (TextView) findViewById(R.id.txt_oder3);
        order4Text = (TextView) findViewById(R.id.txt_oder4);

        areaInfoText = (TextView) findViewById(R.id.txt_area_info);
        consumeInfoText = (TextView) findViewById(R.id.txt_consume_info);
        priceInfoText = (TextView) findViewById(R.id.txt_price_info);
        promptInfoText = (TextView) findViewById(R.id.txt_propmt_info);

        areaDataText = (TextView) findViewById(R.id.txt_area_data);

        rentingPriceText = (TextView) findViewById(R.id.txt_price_renting);
        buyPriceText = (TextView) findViewById(R.id.txt_price_buy);
        consumeDataText = (TextView) findViewById(R.id.txt_consume_data);
        trafficTimeText = (TextView) findViewById(R.id.txt_traffic_time);
        trafficPriceText = (TextView) findViewById(R.id.txt_traffic_price);
        trafficInfoText = (TextView) findViewById(R.id.txt_traffic_info);
        scrollView = (ObservableScrollView) findViewById(R.id.my_scrollView);
        contentLayout = (LinearLayout) findViewById(R.id.txt_layout);
        reportPromptImage = (ImageView) findViewById(R.id.img_report_prompt);
        priceNormalImage = (ImageView) findViewById(R.id.img_price_normal);
        priceNormalImage.setOnClickListener(this);

        total1Layout = (LinearLayout) findViewById(R.id.layout_total1);
        total2Layout = (LinearLayout) findViewById(R.id.layout_total2);
        total3Layout = (LinearLayout) findViewById(R.id.layout_total3);
        total4Layout = (LinearLayout) findViewById(R.id.layout_total4);
        slideLayout1 = (LinearLayout) findViewById(R.id.layout1);
        slideLayout2 = (LinearLayout) findViewById(R.id.layout2);
        slideLayout3 = (LinearLayout) findViewById(R.id.layout3);
        slideLayout4 = (LinearLayout) findViewById(R.id.layout4);
        subscribeButton = (Button) findViewById(R.id.btn_subscribe_job);
        subscribeButton.setOnClickListener(this);
        lookJobButton = (Button) findViewById(R.id.btn_look_job);
        lookJobButton.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Shows the loading dialog, then posts areaId, industryId and salary to the report endpoint
     * through the application's shared AQuery; the result is handled by
     * PositionReportResultCallback, which holds this activity.
     */
    public void requestReportData(int mAreaId, int mIndustryId, String salary) {
        loadingDialog.show("正在加载中...");
        String url = AppUtils.baseUrl + "/MobileChance/report_get";
        // A TreeMap keeps the parameters sorted by key, so they are always added in the same
        // order.
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("areaId", mAreaId);
        params.put("industryId", mIndustryId);
        // salary is passed as given, which may be an empty string when no pay was chosen.
        params.put("salary", salary);

        AjaxCallback<String> ajaxCallback = new PositionReportResultCallback(this);
        ajaxCallback.url(url).type(String.class);
        ajaxCallback.params(params);
        MobileChanceApplication.aQuery.ajax(ajaxCallback);
    }

    /**
     * Single click handler for the title button, back image, both action buttons and the price
     * image.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The title button finishes in every mode, but only outside look mode does it first
            // open FragmentChangeActivity.
            case R.id.btn_title:
                if (!isLookMode) {
                    intent = new Intent(this, FragmentChangeActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.img_back:
                showBackDialog();
                break;
            case R.id.btn_subscribe_job:
                showSubscribeDialog();
                break;
            case R.id.btn_look_job:
                Intent lookJobIntent;
                // With isReset the current filters, both order strings and the welcome flag are
                // forwarded to the reset result list; otherwise only FragmentChangeActivity is
                // opened, without extras.
                if (isReset) {
                    lookJobIntent = new Intent(this, Reset_resultListActivity.class);
                    lookJobIntent.putExtra("industryId", industryId);
                    lookJobIntent.putExtra("areaId", areaId);
                    lookJobIntent.putExtra("keyWord", positionData);
                    // An empty pay becomes "0" in the field itself, so it stays "0" for later
                    // dialogs and submissions too.
                    if (TextUtils.isEmpty(basepayData)) {
                        basepayData = "0";
                    }
                    lookJobIntent.putExtra("basepay", basepayData);
                    lookJobIntent.putExtra("dataOrder", dataOrder);
                    lookJobIntent.putExtra("dreamOrder", dreamOrder);
                    lookJobIntent.putExtra("iswelcome", isWelcome);
                } else {
                    lookJobIntent = new Intent(this, FragmentChangeActivity.class);
                }
                startActivity(lookJobIntent);
                finish();
                break;
            case R.id.img_price_normal:
                // A report that has not arrived yet, or has no graphic name, ignores the tap.
                if (reportInfo != null && reportInfo.getWage().getReportGraphic() != null) {
                    // A fresh LoadingDialog replaces the field before showing the image-loading
                    // message.
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.show("正在加载图片..");
                    showBigPicture(v, reportInfo.getWage().getReportGraphic());
                }
                break;
        }
    }

    /**
     * Leave dialog at 90% of the screen width: one button switches to the subscribe dialog, the
     * other navigates away with the same routing as the look-job button.
     */
    private void showBackDialog() {
        final Dialog dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.dialog_positionreport);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // 将dialog宽度设为屏幕宽度的90%
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is computed from the display in pixels; a 1080-pixel-wide display gives (int)(1080
        // * 0.9) = 972.
        layoutParams.width = (int) (display.getWidth() * 0.9d);
        layoutParams.height = layoutParams.height;
        dialog.getWindow().setAttributes(layoutParams);
        Button btnAddAttention = (Button) dialog.findViewById(R.id.btn_addattention);
        // Dismisses this dialog before opening the subscribe dialog, so only one dialog is up at a
        // time.
        btnAddAttention.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSubscribeDialog();
            }
        });
        Button btnEsc = (Button) dialog.findViewById(R.id.btn_dialog_esc);
        // Starts the next screen, finishes this one and then dismisses the dialog.
        btnEsc.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                if (isReset) {
                    intent = new Intent(Position_ReportActivity.this,
                            Reset_resultListActivity.class);
                    intent.putExtra("industryId", industryId);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("keyWord", positionData);
                    if (TextUtils.isEmpty(basepayData)) {
                        basepayData = "0";
                    }
                    intent.putExtra("basepay", basepayData);
                    intent.putExtra("dataOrder", dataOrder);
                    intent.putExtra("dreamOrder", dreamOrder);
                    intent.putExtra("iswelcome", isWelcome);
                } else {
                    intent = new Intent(Position_ReportActivity.this, FragmentChangeActivity.class);
                }
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * 订阅职位
     */
    final void showSubscribeDialog() {
        // Subscribe dialog at 90% of the screen width with an hour picker; OK either submits the
        // wish ranking for the logged-in user or sends the user to log in, carrying the chosen
        // hour.
        final Dialog dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.dialog_setpush_time);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // 将dialog宽度设为屏幕宽度的90%
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (display.getWidth() * 0.9d);
        layoutParams.height = layoutParams.height;
        dialog.getWindow().setAttributes(layoutParams);

        final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner_time);
        List<String> data = new ArrayList<String>();
        // Builds 24 entries from "00:00" to "23:00", zero-padding single digits, so a spinner
        // position equals the hour; position 9 reads "09:00".
        for (int i = 0; i <= 23; i++) {
            String time = i < 10 ? "0" + i + ":00" : i + ":00";
            data.add(time);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Preselects position 20, which is "20:00".
        spinner.setSelection(20);

        Button btnOk = (Button) dialog.findViewById(R.id.btn_dialog_ok);
        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a logged-in user gets a submission here, using that user's account id.
                if (AppUtils.currentUser != null) {
                    dialog.dismiss();
                    int accountId = AppUtils.currentUser.getUser().getAccountId();
                    if (TextUtils.isEmpty(basepayData)) {
                        // An empty pay is sent as 0 rather than parsed.
                        submitDream(accountId, areaId, industryId, 0, positionData, dreamOrder,
                                spinner.getSelectedItemPosition());
                    } else {
                        // Integer.parseInt expects basepayData to hold only an integer string at
                        // this point.
                        submitDream(accountId, areaId, industryId, Integer.parseInt(basepayData),
                                positionData, dreamOrder, spinner.getSelectedItemPosition());
                    }
                } else {
                    // Without a user the hour index travels to the login screen, which also
                    // dismisses this dialog.
                    startLoginForPush(dialog, spinner.getSelectedItemPosition());
                }
            }
        });
    }

    /**
     * Opens login with type 6, the attention flag and the chosen hour as pushTime, then finishes
     * this screen before dismissing the dialog.
     */
    private void startLoginForPush(Dialog dialog, int time) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("logintype", 6);
        intent.putExtra("iswelcome", isWelcome);
        intent.putExtra("isattention", true);
        intent.putExtra("pushTime", time);
        startActivity(intent);
        finish();
        dialog.dismiss();
    }

    /**
     * 播放动画
     */
    final int playSlideAnimations(int value, int[] range1, int[] range2, int[] range3, int[] range4) {
        // Decides from value which of the four range bands it falls in (low exclusive, high
        // inclusive), flips every layout up to and including that band, and returns the band
        // number, or 0 when none matches.
        int i = 0;
        // Bands are tested from 4 down to 1 and every match overwrites i, so if bands overlap the
        // lowest matching band wins and its layouts restart; for bands [0,300], [300,600],
        // [600,900], [900,1200] a value of 700 only matches band 3, flips layouts 1 to 3 and
        // returns 3.
        if (value <= range4[1] && value > range4[0]) {
            // Only layout 1 gets the 1000 ms delay, and the layouts alternate between the two flip
            // variants.
            slideLayout1.startAnimation(createFlipAnimation(true, true));
            slideLayout2.startAnimation(createFlipAnimation(false, false));
            slideLayout3.startAnimation(createFlipAnimation(false, true));
            slideLayout4.startAnimation(createFlipAnimation(false, false));
            i = 4;
        }
        if (value <= range3[1] && value > range3[0]) {
            slideLayout1.startAnimation(createFlipAnimation(true, true));
            slideLayout2.startAnimation(createFlipAnimation(false, false));
            slideLayout3.startAnimation(createFlipAnimation(false, true));
            i = 3;
        }
        if (value <= range2[1] && value > range2[0]) {
            slideLayout1.startAnimation(createFlipAnimation(true, true));
            slideLayout2.startAnimation(createFlipAnimation(false, false));

            i = 2;
        }
        if (value <= range1[1] && value > range1[0]) {
            slideLayout1.startAnimation(createFlipAnimation(true, true));
            i = 1;
        }
        return i;
    }

    /**
     * 创建翻转动画
     * 
     * @param isDelay
     *            true时延迟1000毫秒开始
     */
    private Rotate3dAnimation createFlipAnimation(boolean isDelay, boolean isRight) {
        // The two variants differ in their Rotate3dAnimation arguments: one passes 90 and fixed
        // fractional values, the other passes -90 with half the display width twice; both animate
        // for 500 ms with a linear interpolator.
        Rotate3dAnimation rotateAnimation;
        if (isRight) {
            rotateAnimation = new Rotate3dAnimation(90, 0, 0.5f, 0.5f, 80f, false);
        } else {
            rotateAnimation = new Rotate3dAnimation(-90, 0, display.getWidth() / 2, display.getWidth() / 2,
                    0.0f, false);
        }
        rotateAnimation.setDuration(500);
        // The delay only shifts the start; the 500 ms duration is unchanged.
        if (isDelay) {
            rotateAnimation.setStartOffset(1000);
        }
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        return rotateAnimation;

    }

    /**
     * 创建滑动动画
     */
    final TranslateAnimation createSlideInAnimation() {
        // Moves a view from a full display height below its place up to its place over 1000 ms,
        // using absolute pixel values.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
                0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE,
                display.getHeight(), TranslateAnimation.ABSOLUTE, 0.0f);
        animation.setDuration(1000);
        return animation;
    }

    /**
     * Flips the layouts whose range holds the bottom of the visible area, skipping the first
     * viewTag layouts; for viewTag k only layouts k+1 to 4 are checked, each guarded by one
     * pending flag taken in order.
     */
    void playScrollAnimations(int viewTag, int scrollY, int viewHeight, int[] range1,
            int[] range2, int[] range3, int[] range4) {
        // offset is the bottom edge of the visible area; scrollY 400 with a viewHeight of 800
        // gives 1200, which lies inside a range of [900,1200] because both bounds are inclusive
        // here.
        int offset = scrollY + viewHeight;
        switch (viewTag) {
            case 0:
                if (offset >= range1[0] && offset <= range1[1] && firstAnimPlayed == true) {
                    slideLayout1.startAnimation(createFlipAnimation(false, true));
                    firstAnimPlayed = false;
                }
                if (offset >= range2[0] && offset <= range2[1] && secondAnimPlayed == true) {
                    slideLayout2.startAnimation(createFlipAnimation(false, false));
                    secondAnimPlayed = false;
                }
                if (offset >= range3[0] && offset <= range3[1] && thirdAnimPlayed == true) {
                    slideLayout3.startAnimation(createFlipAnimation(false, true));
                    thirdAnimPlayed = false;
                }
                if (offset >= range4[0] && offset <= range4[1] && fourthAnimPlayed == true) {
                    slideLayout4.startAnimation(createFlipAnimation(false, false));
                    fourthAnimPlayed = false;
                }
                break;
            // With one layout already flipped, layouts 2 to 4 use the first three flags, so the
            // fourth flag stays unused in this case.
            case 1:
                if (offset >= range2[0] && offset <= range2[1] && firstAnimPlayed == true) {
                    slideLayout2.startAnimation(createFlipAnimation(false, false));
                    firstAnimPlayed = false;
                }
                if (offset >= range3[0] && offset <= range3[1] && secondAnimPlayed == true) {
                    slideLayout3.startAnimation(createFlipAnimation(false, true));
                    secondAnimPlayed = false;
                }
                if (offset >= range4[0] && offset <= range4[1] && thirdAnimPlayed == true) {
                    slideLayout4.startAnimation(createFlipAnimation(false, false));
                    thirdAnimPlayed = false;
                }

                break;
            case 2:
                if (offset >= range3[0] && offset <= range3[1] && firstAnimPlayed == true) {
                    slideLayout3.startAnimation(createFlipAnimation(false, true));
                    firstAnimPlayed = false;
                }
                if (offset >= range4[0] && offset <= range4[1] && secondAnimPlayed == true) {
                    slideLayout4.startAnimation(createFlipAnimation(false, false));
                    secondAnimPlayed = false;
                }
                break;
            case 3:
                if (offset >= range4[0] && offset <= range4[1] && firstAnimPlayed == true) {
                    slideLayout4.startAnimation(createFlipAnimation(false, false));
                    firstAnimPlayed = false;
                }
                break;
        }
    }

    /**
     * Shows a full-screen focusable popup over v and loads the report graphic into it from the
     * server's report media path; a tap anywhere on the popup layout closes it.
     */
    private void showBigPicture(View v, String graphicName) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View reportPromptView = layoutInflater.inflate(R.layout.show_bigpic_layout, null);
        ImageView img_big_pic = (ImageView) reportPromptView.findViewById(R.id.img_big_pic);
        LinearLayout layout_show_pic = (LinearLayout) reportPromptView
                .findViewById(R.id.layout_show_pic);
        final PopupWindow reportPrompt = new PopupWindow(reportPromptView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events and touches, so it sits above the screen until
        // dismissed.
        reportPrompt.setFocusable(true);
        reportPrompt.showAtLocation(v, Gravity.CENTER, 0, 0);
        AQuery aQuery = MobileChanceApplication.aQuery;
        // AQuery applies image() to the view selected by id(), so the target and progress bar must
        // be set first.
        aQuery.id(img_big_pic).progress(new ProgressBar(this));
        String url = AppUtils.baseUrl + "/MobileChance/Media/Report/" + graphicName;
        // Both caches are on, 0 means no target width and no fallback image, and ImageLoadCallback
        // receives the popup so the loaded result can be handled with it.
        aQuery.image(url, true, true, 0, 0, new ImageLoadCallback(this, reportPrompt));
        layout_show_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPrompt.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside look mode, Back goes through the same dialog as the back image instead of
        // closing directly, and the screen stays under the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLookMode) {
                // In look mode the screen finishes and the key still goes on to the default
                // handling below.
                finish();
            } else {
                backImage.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交梦想
     * 
     * @param dreamOrder
     *            排列顺序，1.地点2.薪资3.从事4.职位
     */
    public void submitDream(int accountId, int areaId, int industryId, int basePay,
            String keyWord, String dreamOrder, int pushTime) {
        // Posts the wish ranking and the chosen push hour to the dream endpoint through the shared
        // AQuery; UpdateResultCallback, holding this activity, handles the response.
        String url = AppUtils.baseUrl + "/MobileChance/dream_add";
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("accountId", accountId);
        params.put("areaId", areaId);
        params.put("industryId", industryId);
        // stage is always sent as 0 from this screen.
        params.put("stage", 0);
        params.put("salary", basePay);
        params.put("keyWord", keyWord);
        params.put("dreamOrder", dreamOrder);
        // pushTime is the spinner position, an hour from 0 to 23.
        params.put("pushTime", pushTime);
        AjaxCallback<String> ajaxCallback = new UpdateResultCallback(this);
        ajaxCallback.url(url).type(String.class);
        ajaxCallback.params(params);
        MobileChanceApplication.aQuery.ajax(ajaxCallback);
    }

}
