/*
 * Shows the installed version on an about screen and asks the server for a newer build when the
 * update row is tapped. initData reads the installed version code into currentVersionCode and
 * wires the rows. requestVersion sends a GET whose reply reaches onSuccess, which parses it with
 * Gson, stores latestVersionCode, and then either opens showUpdateDialog or shows a toast. onStart
 * and onFinish show and hide the inherited loading dialog around the request, and onFailure passes
 * errors to the base class.
 */
package com.lanvoro.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.VersionBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.AssetUtil;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends BaseActivity implements HttpCallback {

    private TextView versionText;

    private TextView feedbackView;

    private TextView shareView;

    private TextView updateView;

    /**
     * Set from the installed package in initData and compared with latestVersionCode in onSuccess.
     */
    private int currentVersionCode;

    /**
     * Parsed from the server's internal version string and stays 0 until a reply arrives.
     */
    private int latestVersionCode;


    /**
     * The message is built as HTML and then flattened with Html.fromHtml(...).toString(), so each
     * <br> reaches the dialog as a plain newline.
     */
    private void showUpdateDialog(String desc, final String downUrl, String version) {
        String customized = getString(R.string.version_latest_info) + version + "<br>";
        customized += getString(R.string.version_info) + "<br> " + desc;
        CharSequence info = Html.fromHtml(customized);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(getString(R.string.message)).setMessage(info.toString())
                .setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands downUrl to whatever activity handles ACTION_VIEW for that URI. The
                        // negative listener is empty, so Cancel only closes the dialog.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(downUrl));
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }

    final void requestVersion() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("id", "2200");
        String requestUrl = UrlBuilder.buildUrl("https://app.example/app/ver", paramMap);
        // Request type -1 is passed through to the callbacks, and this class does not branch on
        // it.
        HttpClient.get(context, requestUrl, -1, this);
    }

    @Override
    public void onSuccess(String response, int reqType) {
        // The raw ResultInfo type means getData must be cast below. A non-zero code or null data
        // ends here without any message.
        ResultInfo resultInfo = new Gson().fromJson(response, new TypeToken<ResultInfo<VersionBean>>() {
        }.getType());
        if (resultInfo.getCode() == 0) {
            VersionBean info = (VersionBean) resultInfo.getData();
            if (info != null) {
                String desc = info.getDesc();
                String download = info.getDownload_url();
                info.getForce();
                String version = info.getExternal_ver();
                // Integer.parseInt throws NumberFormatException unless internal_ver is a plain
                // integer such as "16".
                latestVersionCode = Integer.parseInt(info.getInternal_ver());
                // Example: current 15, latest 16 and network available opens the dialog. Latest
                // 15, or no network, shows the toast instead.
                if (latestVersionCode > currentVersionCode && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showUpdateDialog(desc, download, version);
                } else {
                    ToastUtils.show(context, "已是最新版本");
                }
            }
        }
    }

    @Override
    public void onFinish(int reqType) {
        // The isLoadingShown check means a dialog that was never shown is not dismissed.
        if (loadingDialog != null && loadingDialog.isLoadingShown()) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void onStart(int reqType) {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void onFailure(int reqType) {
        super.handleRequestError();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.about_us);
        setLeftButton(null, R.drawable.icon_return_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        versionText = (TextView) findViewById(R.id.id_version);
        feedbackView = (TextView) findViewById(R.id.id_feedback);
        shareView = (TextView) findViewById(R.id.id_share);
        updateView = (TextView) findViewById(R.id.id_update);
    }

    @Override
    public void initData() {
        super.initData();
        currentVersionCode = AssetUtil.getVersionCode(this);
        versionText.setText("Version " + AssetUtil.getVersionName(context));
        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVersion();
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(context, R.string.wait_please);
            }
        });

        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the inherited launchIntent field, which is replaced on every tap.
                launchIntent = new Intent(context, SuggestFeedbackActivity.class);
                startActivity(launchIntent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_about_us);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
}
