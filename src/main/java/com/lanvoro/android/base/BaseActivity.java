package com.lanvoro.android.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.widget.LoadingDialog;

/**
 * Base of the app's screens. onCreate runs initWindows() and, for screens that give getLayout(),
 * sets that layout; then getIntentData(). Screens that set their own content view call
 * initTitleWidget() and initDataRequest() themselves after binding their views; screens that give
 * getLayout() get newInstance(), initTitleWidget() and initDataRequest() from here.
 */
public class BaseActivity extends AppCompatActivity {

    /** Closes the screen; used as the header's back button listener. */
    protected View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindows();
        int layout = getLayout();
        if (layout != 0) {
            setContentView(layout);
        }
        getIntentData();
        if (layout != 0) {
            newInstance();
            initTitleWidget();
            initDataRequest();
        }
    }

    /** The layout of a screen that leaves setContentView to this class; 0 when it sets its own. */
    protected int getLayout() {
        return 0;
    }

    protected void initWindows() {
    }

    protected void getIntentData() {
    }

    protected void newInstance() {
    }

    protected void initTitleWidget() {
    }

    protected void initDataRequest() {
    }

    /** Full screen: the content goes under a transparent status bar. */
    protected void isFullScreen(boolean fullScreen) {
        if (fullScreen) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /** Swipe-to-close is not offered; screens close with the back button. */
    protected void canSwipeBack(boolean canSwipeBack) {
    }

    public void goActivity(Class<?> cls) {
        goActivity(cls, (Bundle) null);
    }

    public void goActivity(Class<?> cls, boolean finish) {
        goActivity(cls);
        if (finish) {
            finish();
        }
    }

    public void goActivity(Class<?> cls, Bundle bundle) {
        startActivity(intentFor(cls, bundle));
    }

    public void goActivityResult(Class<?> cls, int requestCode) {
        goActivityResult(cls, null, requestCode);
    }

    public void goActivityResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intentFor(cls, bundle), requestCode);
    }

    private Intent intentFor(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** Shows a failed request's message. */
    public void showFailure(String msg, int code) {
        ToastUtils.showToastText(this, msg);
    }

    // ---- old version screens: they call setContentLayout(layout) in onCreate, which puts the layout
    // under a title bar and runs their hooks: intent extras, title, views, data, then the load.

    public static final int MODE_INIT = 0;
    public static final int MODE_REFRESH = 1;
    public static final int MODE_LOAD_MORE = 2;
    public static final int LOAD_INITIAL = 0;
    public static final int LOAD_REFRESH = 1;
    public static final int LOAD_MORE = 2;

    protected Context context = this;
    protected Context mContext = this;
    protected Intent launchIntent;
    protected Intent jumpIntent;
    protected Intent nextIntent;
    protected Intent pageIntent;
    protected Intent intent;
    protected LoadingDialog loadingDialog;
    protected LoadingDialog loadingView;
    protected LoadingDialog progressDialog;
    protected LoadingDialog stateLayout;
    protected LoadingDialog presenter;
    private int contentLayout;

    public void setContentLayout(int layout) {
        contentLayout = layout;
        setContentView(R.layout.activity_old_base);
        getLayoutInflater().inflate(layout, (ViewGroup) findViewById(R.id.old_content));
        loadingDialog = new LoadingDialog(this);
        loadingView = loadingDialog;
        progressDialog = loadingDialog;
        stateLayout = loadingDialog;
        presenter = loadingDialog;
        initIntentData();
        readIntentExtras();
        readExtras();
        readIntent();
        initParams();
        initTitleBar();
        setupActionBar();
        initTitle();
        initBar();
        setupBar();
        setTitleBar();
        initToolbar();
        prepareView();
        bindViews();
        initViews();
        initView();
        setupAdapter();
        initListener();
        initListeners();
        initData();
        loadData();
        loadInitialPage();
        onLoadData();
    }

    public void initIntentData() {
    }

    public void readIntentExtras() {
    }

    public void readExtras() {
    }

    public void readIntent() {
    }

    public void initParams() {
    }

    public void initTitleBar() {
    }

    public void setupActionBar() {
    }

    public void initTitle() {
    }

    public void initBar() {
    }

    public void setupBar() {
    }

    public void setTitleBar() {
    }

    public void initToolbar() {
    }

    public void prepareView() {
    }

    public void bindViews() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void setupAdapter() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void loadInitialPage() {
    }

    public void onLoadData() {
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.old_title_text)).setText(title);
    }

    public void hideTitleBar() {
        findViewById(R.id.old_title_bar).setVisibility(View.GONE);
    }

    public void setLeftButton(String text, int icon, View.OnClickListener listener) {
        titleButton(R.id.old_title_left, text, icon, listener);
    }

    public void setRightButton(String text, int icon, View.OnClickListener listener) {
        titleButton(R.id.old_title_right, text, icon, listener);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        titleButton(R.id.old_title_right, text, -1, listener);
    }

    private void titleButton(int id, String text, int icon, View.OnClickListener listener) {
        TextView button = (TextView) findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setCompoundDrawablesWithIntrinsicBounds(icon > 0 ? icon : 0, 0, 0, 0);
        button.setOnClickListener(listener);
    }

    /** A request of the screen failed: says so; the screen stays as it is. */
    public void showLoadFailed() {
        ToastUtils.show(this, R.string.toast_page_error);
    }

    public void showLoadError() {
        showLoadFailed();
    }

    public void showError() {
        showLoadFailed();
    }

    public void showErrorView() {
        showLoadFailed();
    }

    public void handleRequestError() {
        showLoadFailed();
    }

    /** Loads the screen again after a failed request. */
    public void retry() {
        if (contentLayout != 0) {
            loadData();
            loadInitialPage();
            onLoadData();
        }
    }

    public void reload() {
        retry();
    }

    /** Shows the screen's empty view (id empty_view) while its list is empty. */
    public void showEmptyView(boolean empty) {
        findViewById(R.id.empty_view).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Gives the status bar the title bar's dark colour. */
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    public LoadingDialog getLoadingView() {
        return loadingView;
    }
}
