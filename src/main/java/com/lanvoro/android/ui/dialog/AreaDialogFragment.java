/*
 * Bottom-anchored dialog that lets the user pick a province and then one of its cities from two
 * NumberPickers, both fed from the raw province_data resource through RegionParser. onCreate fills
 * provinceNames. onCreateView binds the views and calls setupPickers, which loads the first
 * province's cities and reloads cityPicker whenever the province wheel moves. onStart styles the
 * window and stores the Dialog that onClick later dismisses. On confirm, the chosen names are
 * joined as "province-city" and handed to the registered OnAreaSelectedListener.
 */
package com.lanvoro.android.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;

import com.lanvoro.android.R;
import com.lanvoro.android.util.RegionParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 地区选择对话框
 */
public class AreaDialogFragment extends DialogFragment implements View.OnClickListener {
    private OnAreaSelectedListener listener;//回调监听器，通知获取的地区
    /**
     * Set in onStart, and onClick dismisses through it, so button clicks assume onStart has
     * already run.
     */
    private Dialog dialog;
    /**
     * Province wheel values are indices into provinceNames, and city wheel values are indices into
     * cityNames.
     */
    private NumberPicker provincePicker, cityPicker;
    private Button confirmButton, cancelButton;
    //省份名称列表
    private String[] provinceNames;
    //城市名称列表
    private String[] cityNames;

    /**
     * Binds provinceNames to the province wheel over the range 0 to length-1, fills the city wheel
     * for the first province, then reloads the cities on each province change. It needs onCreate
     * to have filled provinceNames and onCreateView to have bound both pickers.
     */
    private void setupPickers() {
        provincePicker.setDisplayedValues(provinceNames);
        int provinceCount = provinceNames.length;
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinceCount - 1);
        // Keeps the picker's inner text field from taking focus, so the value changes only by
        // scrolling.
        provincePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last province instead of looping round.
        provincePicker.setWrapSelectorWheel(false);
        loadCities(provinceNames[0]);//加载第一个省份数据得到城市列表
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String selectedProvince = provinceNames[newVal];//新的省份名字

                //加载每个省份对应的城市名单
                loadCities(selectedProvince);
            }
        });
    }

    /**
     * Re-opens and re-parses the whole raw resource on every call, copies the city names for the
     * given province into cityNames and resizes cityPicker to match. Any exception is caught and
     * printed, so callers get no failure signal.
     */
    private void loadCities(String selectedProvince) {
        try {
            InputStream inputStream = getActivity().getResources().openRawResource(R.raw.province_data);
            // Only the first inner list is read, and its strings become the city names.
            List<List<String>> cityList = RegionParser.parseCities(inputStream, selectedProvince);
            System.out.println(cityList.get(0).size());

            cityNames = new String[cityList.get(0).size()];
            for (int i = 0; i < cityNames.length; i++) {
                cityNames[i] = cityList.get(0).get(i);
            }
            int cityCount = cityNames.length;
            cityPicker.refreshDrawableState();

            // getMaxValue is the last index of the previous list. With 5 old cities (max 4), a
            // province with 8 cities takes this branch and one with 3 takes the else branch.
            if (cityCount > cityPicker.getMaxValue()) {
                //城市变多时先设置显示值，再增大最大值
                cityPicker.setMinValue(0);
                // This order keeps the label array at least as long as the current range at every
                // step, so the wheel never looks up a label past the end of cityNames.
                cityPicker.setDisplayedValues(cityNames);
                cityPicker.setMaxValue(cityCount-1);
            } else {
                //城市变少时先减小最大值，再设置显示值
                cityPicker.setMinValue(0);
                // Lowering the max also pulls a current value above it down to the new last index.
                cityPicker.setMaxValue(cityCount-1);
                cityPicker.setDisplayedValues(cityNames);
            }

            // Re-applies the same range after either branch, then gives the city wheel the same
            // focus and wrap behaviour as the province wheel.
            cityPicker.setMinValue(0);
            cityPicker.setMaxValue(cityCount - 1);
            cityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            cityPicker.setWrapSelectorWheel(false);

            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional: with no listener, confirm still dismisses the dialog but reports nothing.
     */
    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Both wheel values index straight into the name arrays, so cityNames must match
                // the wheel's current range. For example, province value 2 and city value 0 give
                // provinceNames[2] + "-" + cityNames[0].
                int index1=provincePicker.getValue();//当前索引
                String selectedProvince = provinceNames[index1];
                int index2 = cityPicker.getValue();//当前索引
                String selectedCity = cityNames[index2];
                if (listener != null) {
                    listener.onAreaSelected(selectedProvince + "-" + selectedCity);
                }
                dialog.dismiss();
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * 读取省份名称列表
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads every province entry from the raw resource and keeps only its "name" value, in
        // parser order, so an array index doubles as a province wheel value. On an exception it is
        // printed, and provinceNames is left null or partly filled.
        try {
            InputStream inputStream = getActivity().getResources().openRawResource(R.raw.province_data);
            List<HashMap<String, String>> maps = RegionParser.parseProvinces(inputStream);
            provinceNames = new String[maps.size()];
            for (int i = 0; i < maps.size(); i++) {
                provinceNames[i] = maps.get(i).get("name");
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the title bar, which has to be requested before the content view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_area, container);
        provincePicker = (NumberPicker) view.findViewById(R.id.npProvince);
        cityPicker = (NumberPicker) view.findViewById(R.id.npCity);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Runs last because it writes to both pickers found above.
        setupPickers();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            // Full width, content height, a transparent background and the PhotoDialogTheme
            // animations for the dialog window.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PhotoDialogTheme);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // The vertical offset is set to the full display height while x stays 0;
            // onWindowAttributesChanged then pushes the edited attributes back to the window.
            wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(wl);
        }
    }

    /**
     * Receives the selection as a single "province-city" string.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(String areaStr);
    }
}
