/*
 * Presents a dialog where the user picks a point unit of 10, 20, 50 or 100 and a quantity, then
 * hands the total to a PointCallback. onCreateView inflates and binds the views, shows the current
 * points and selects the 10 tile. onStart then sizes the window and every child from the screen
 * width. Tile taps change pointValue and reset the quantity to 1, the minus and plus buttons step
 * the quantity, and confirmClick multiplies the two. Neither button closes the dialog; each only
 * calls the listener from setListener, which must be set before the dialog is shown.
 */
package com.lanvoro.android.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.util.ScreenUtils;

public class GivePointDialog extends DialogFragment {

    /**
     * Receives the dialog's outcome. onConfirmed gets the total as the decimal text of unit times
     * quantity, and both methods get the dialog itself, which they are left to dismiss.
     */
    public interface PointCallback {
        /**
         * 确定按钮被点击
         * @param dialog  dialog对象
         */
        void onConfirmed(DialogFragment dialog, String number);

        /**
         * 取消按钮被点击
         * @param dialog  dialog对象
         */
        void onCancelled(DialogFragment dialog);
    }

    private PointCallback listener;

    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.tv_currentpoint)
    TextView tvCurrentPoint;
    @Bind(R.id.et_pointnum)
    EditText et_pointnum;
    @Bind(R.id.tv_point_10)
    TextView tv_10;
    @Bind(R.id.tv_point_20)
    TextView tv_20;
    @Bind(R.id.tv_point_50)
    TextView tv_50;
    @Bind(R.id.tv_point_100)
    TextView tv_100;
    @Bind(R.id.ll_point)
    LinearLayout ll_point;
    @Bind(R.id.tv_explain)
    TextView tv_explain;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.btn_reduce)
    Button btn_reduce;
    @Bind(R.id.btn_add)
    Button btn_add;

    /**
     * Only ever 10, 20, 50 or 100, set by the selectPoint methods, and kept in step with whichever
     * tile is highlighted.
     */
    private int pointValue = 10;  // 积分买的点数

    /**
     * Each selectPoint method sets pointValue and gives its own tile the pressed background with
     * white text, while returning the other three to the normal background and point_color; adding
     * a tile means updating all four methods.
     */
    private void selectPoint100() {
        pointValue = 100;
        tv_10.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_10.setTextColor(getResources().getColor(R.color.point_color));
        tv_20.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_20.setTextColor(getResources().getColor(R.color.point_color));
        tv_50.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_50.setTextColor(getResources().getColor(R.color.point_color));
        tv_100.setBackgroundResource(R.drawable.bg_givepoint_pressed);
        tv_100.setTextColor(Color.WHITE);
    }

    private void selectPoint50() {
        pointValue = 50;
        tv_10.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_10.setTextColor(getResources().getColor(R.color.point_color));
        tv_20.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_20.setTextColor(getResources().getColor(R.color.point_color));
        tv_50.setBackgroundResource(R.drawable.bg_givepoint_pressed);
        tv_50.setTextColor(Color.WHITE);
        tv_100.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_100.setTextColor(getResources().getColor(R.color.point_color));
    }

    private void selectPoint20() {
        pointValue = 20;
        tv_10.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_10.setTextColor(getResources().getColor(R.color.point_color));
        tv_20.setBackgroundResource(R.drawable.bg_givepoint_pressed);
        tv_20.setTextColor(Color.WHITE);
        tv_50.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_50.setTextColor(getResources().getColor(R.color.point_color));
        tv_100.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_100.setTextColor(getResources().getColor(R.color.point_color));
    }

    private void selectPoint10() {
        pointValue = 10;
        tv_10.setBackgroundResource(R.drawable.bg_givepoint_pressed);
        tv_10.setTextColor(Color.WHITE);
        tv_20.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_20.setTextColor(getResources().getColor(R.color.point_color));
        tv_50.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_50.setTextColor(getResources().getColor(R.color.point_color));
        tv_100.setBackgroundResource(R.drawable.bg_givepoint_normal);
        tv_100.setTextColor(getResources().getColor(R.color.point_color));
    }

    // 点购买点数时重设数量为1
    private void resetNumber() {
        et_pointnum.setText("1");
    }

    public void setListener(PointCallback listener) {
        this.listener = listener;
    }

    /**
     * 取消按钮被点击
     */
    @OnClick(R.id.tvCancel)
    void cancelClick(View view) {
        this.listener.onCancelled(this);
    }

    /**
     * 确定按钮被点击
     */
    @OnClick(R.id.tvConfirm)
    void confirmClick(View view) {
        // Example: pointValue 50 and quantity 3 give "150". Empty or non-numeric text is ignored.
        long number;
        try {
            // Casting to long before multiplying keeps the product exact: 100 times the largest
            // int still fits, where int arithmetic would wrap.
            number = (long) pointValue * Integer.valueOf(et_pointnum.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        System.out.println(number);
        this.listener.onConfirmed(this, String.valueOf(number));
    }

    @OnClick({R.id.tv_point_10, R.id.tv_point_20, R.id.tv_point_50, R.id.tv_point_100})
    void onClick(View v) {
        // The tapped view's id picks the unit; only these four tiles are bound to this method.
        switch (v.getId()) {
            case R.id.tv_point_10:
                selectPoint10();
                break;
            case R.id.tv_point_20:
                selectPoint20();
                break;
            case R.id.tv_point_50:
                selectPoint50();
                break;
            case R.id.tv_point_100:
                selectPoint100();
                break;
        }
        // 不管哪个点都要重设数量
        resetNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getDialog() already returns the dialog here, and the no-title request has to reach the
        // window before any content is set, which happens after this method returns.
        super.onCreateView(inflater, container, savedInstanceState);
        // 标题栏去除
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false; the returned view is placed in the dialog by the fragment.
        View view = inflater.inflate(R.layout.dialog_givepoint, container, false);
        ButterKnife.bind(this, view);
        // The label is filled from App.getPoints() once, when the view is built, and does not
        // refresh while the dialog stays open.
        tvCurrentPoint.setText("我的积分:" + App.getPoints());
        // Makes the highlight match the default unit, and resets pointValue to 10 each time the
        // view is built.
        selectPoint10();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and then no sizing is
        // applied.
        if (dialog != null) {
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            // The dialog is 90% of the screen width, and every size below is a multiple of one
            // 54th of that width, so the layout scales with the screen. With a 1080-pixel screen
            // the window is 972 and one unit is 18. That gives ivWidth 126, reduceWidth 198,
            // reduceHeight 108, numberHeight 144, editMargin and bottomMargin 36, smallmargin 72,
            // btnMargin 180 and btnWidth 252.
            dialog.getWindow().setLayout((int) (0.9 * screenWidth), WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置弹出框背景透明
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            int ivWidth = (int) (0.9 * screenWidth * 7 / 54);  // 点的图标大小
            int reduceWidth = (int) (0.9 * screenWidth * 11 / 54);  // 减号和加号大小
            int reduceHeight = (int) (0.9 * screenWidth *  6 / 54);
            int numberHeight = (int) (0.9 * screenWidth *  8 / 54);  //中间数量高度
            int editMargin = (int) (0.9 * screenWidth *  2 / 54);   // 减号和加号与数量的间距
            int smallmargin = (int) (0.9 * screenWidth *  4 / 54);  // 适中的间距
            int bottomMargin = (int) (0.9 * screenWidth *  2 / 54);

            int btnMargin = (int) (0.9 * screenWidth *  10 / 54);  // 按钮距离最边缘的间距
            int btnWidth = (int) (0.9 * screenWidth *  14 / 54);  //取消和确定按钮的大小

            // tv_10 takes layoutParams with no margin, and the other three tiles share
            // layoutParams2 with a smallmargin gap on the left. The row is therefore 7+4+7+4+7+4+7
            // = 40 units, and with an ivWidth margin of 7 units on each side of ll_point it fills
            // exactly 54 units. Changing any one fraction breaks that fit.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivWidth, ivWidth);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ivWidth, ivWidth);
            layoutParams2.setMargins(smallmargin , 0, 0, 0);

            // 积分图标栏
            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams8.setMargins(ivWidth, 0, ivWidth, 0);
            ll_point.setLayoutParams(layoutParams8);

            // 我的积分
            LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams9.setMargins(ivWidth, smallmargin, 0, smallmargin);
            tvCurrentPoint.setLayoutParams(layoutParams9);

            // tv_explain and tv_number share this one params object, so both get the same margins,
            // and any later change to it affects both.
            LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams10.setMargins(ivWidth, smallmargin, ivWidth, bottomMargin);
            tv_explain.setLayoutParams(layoutParams10);
            tv_number.setLayoutParams(layoutParams10);

            // 点的图标
            tv_10.setLayoutParams(layoutParams);
            tv_20.setLayoutParams(layoutParams2);
            tv_50.setLayoutParams(layoutParams2);
            tv_100.setLayoutParams(layoutParams2);

            // 点数量栏
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(reduceWidth, reduceHeight);
            layoutParams3.setMargins(0, 0, editMargin, 0);
            btn_reduce.setLayoutParams(layoutParams3);


            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(reduceWidth, numberHeight);
            et_pointnum.setLayoutParams(layoutParams4);


            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(reduceWidth, reduceHeight);
            layoutParams5.setMargins(editMargin, 0, 0, 0);
            btn_add.setLayoutParams(layoutParams5);

            // 确定和取消按钮
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(btnWidth, ivWidth);
            tvConfirm.setLayoutParams(layoutParams6);

            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(btnWidth, ivWidth);
            layoutParams7.setMargins(btnMargin, 0, 0, 0);
            tvCancel.setLayoutParams(layoutParams7);
        }
    }

    // 购买点数的减
    @OnClick(R.id.btn_reduce)
    void reduceNumber(View view) {
        // Empty or non-numeric text is ignored, just as confirm does.
        int oldNumber;
        try {
            oldNumber = Integer.valueOf(et_pointnum.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Stops at 1: "3" becomes "2", while 1 or anything below is written back unchanged.
        if (oldNumber > 1) {
            oldNumber -= 1;
        }
        et_pointnum.setText(String.valueOf(oldNumber));
    }

    // 购买点数的加
    @OnClick(R.id.btn_add)
    void addNumber(View view) {
        int oldNumber;
        try {
            oldNumber = Integer.valueOf(et_pointnum.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // No upper limit is applied here, so "3" simply becomes "4".
        oldNumber += 1;
        et_pointnum.setText(String.valueOf(oldNumber));
    }
}
