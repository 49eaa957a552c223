package com.lanvoro.android.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvoro.android.util.ToastUtils;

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
}
