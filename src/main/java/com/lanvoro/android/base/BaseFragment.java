package com.lanvoro.android.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvoro.android.util.ToastUtils;

/**
 * Base of the app's fragments. A fragment that gives getLayoutId() gets that layout inflated,
 * then initView(view) and initData(); the others build their view in their own onCreateView.
 */
public class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        initData();
        return view;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        startActivity(intentFor(cls, bundle));
    }

    /** The result comes back to this fragment's onActivityResult. */
    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intentFor(cls, bundle), requestCode);
    }

    private Intent intentFor(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** Shows a failed request's message. */
    public void showFailure(String msg, int code) {
        ToastUtils.showToastText(getActivity(), msg);
    }

    public void showError(String msg, int code) {
        showFailure(msg, code);
    }
}
