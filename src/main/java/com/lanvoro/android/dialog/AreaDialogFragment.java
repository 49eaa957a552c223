/*
 * Bottom dialog for choosing a province and then one of its cities. onCreate parses the raw
 * province_data resource into province names; onCreateView binds the views and fills the province
 * wheel, whose change listener reloads the city wheel from the same resource. onStart stretches
 * the window to full width and pushes it down the screen. Confirm hands the joined names to the
 * host activity, which must implement ConfirmDialogListener, with result code 2.
 */
package com.lanvoro.android.dialog;

import android.app.Activity;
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
import android.widget.NumberPicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.util.RegionParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class AreaDialogFragment extends DialogFragment {

    @Bind(R.id.npProvince)
    NumberPicker npProvince;
    @Bind(R.id.npCity)
    NumberPicker npCity;

    /**
     * Filled once in onCreate; index k is the province wheel's value k.
     */
    private String[] provinceNames;
    private Dialog dialog;
    private String[] cityNames;

    /**
     * Requires provinceNames from onCreate and bound pickers. With 34 names the wheel spans 0 to
     * 33, and the cities of entry 0 load at once so both wheels agree before any scroll.
     */
    private void setupProvincePicker() {
        npProvince.setDisplayedValues(provinceNames);
        int length = provinceNames.length;
        npProvince.setMinValue(0);
        npProvince.setMaxValue(length - 1);
        npProvince.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npProvince.setWrapSelectorWheel(false);
        loadCities(provinceNames[0]);

        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String provinceName = provinceNames[newVal];
                loadCities(provinceName);
            }
        });
    }


    @OnClick(R.id.btnConfirm)
    void onConfrim() {
        // Both wheel values are used directly as array indexes; the result is the two names joined
        // with no separator.
        int index = npProvince.getValue();
        String province = provinceNames[index];
        int m = npCity.getValue();
        String n = cityNames[m];
        ConfirmDialogListener activity = (ConfirmDialogListener) getActivity();
        activity.onDialogResult(2,province + n);
        dialog.dismiss();
    }

    /**
     * Reopens the raw resource on every call and keeps only the first list RegionParser returns as
     * the city names; any exception is printed and swallowed.
     */
    private void loadCities(String provinceName) {
        try {
            InputStream inputStream = getActivity().getResources().openRawResource(R.raw.province_data);
            List<List<String>> list = RegionParser.parseCities(inputStream, provinceName);
            System.out.println(list.get(0).size());
            cityNames = new String[list.get(0).size()];
            for (int i = 0; i < cityNames.length; i++) {
                cityNames[i] = list.get(0).get(i);
            }
            int length = cityNames.length;
            npCity.refreshDrawableState();
            // the displayed values may never be fewer than the max value, so order the calls by size
            if (length > npCity.getMaxValue()) {
                // Example: going from 5 cities (max 4) to 12, 12 > 4, so the 12 names are set
                // before max rises to 11; going from 12 back to 5, max drops to 4 first, then the
                // 5 names are set.
                npCity.setMinValue(0);
                npCity.setDisplayedValues(cityNames);
                npCity.setMaxValue(length - 1);
            } else {
                npCity.setMinValue(0);
                npCity.setMaxValue(length - 1);
                npCity.setDisplayedValues(cityNames);
            }
            npCity.setMinValue(0);
            npCity.setMaxValue(length - 1);
            npCity.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            npCity.setWrapSelectorWheel(false);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnCancel)
    void onCancel() {
        dialog.dismiss();
    }

    /**
     * The dialog window exists only once the fragment has started, so styling happens here; the
     * saved dialog is what both button handlers dismiss.
     */
    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();

        if (dialog != null) {

            // stretch the dialog to the full width
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // set animation for fragment
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PhotoDialogTheme);

            Activity activity = getActivity();
            WindowManager.LayoutParams attributes = window.getAttributes();

            // set the position of the dialog
            attributes.x = 0;
            // y is the full display height, moving the window toward the bottom edge.
            attributes.y = activity.getWindowManager().getDefaultDisplay().getHeight();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(attributes);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title removal has to be requested before the dialog's content is set, which
        // DialogFragment does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_area, container);
        // Binding must precede setupProvincePicker, which reads npProvince and npCity.
        ButterKnife.bind(this, view);
        setupProvincePicker();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            InputStream rawProvinceDatas = getActivity().getResources().openRawResource(R.raw.province_data);
			/*
			 * parse the datas
			 */
            List<HashMap<String, String>> parsedDatas;
            try {
                parsedDatas = RegionParser.parseProvinces(rawProvinceDatas);
            } finally {
                rawProvinceDatas.close();
            }
			/*
			 * collect the province names
			 */
            provinceNames = new String[parsedDatas.size()];
            for (int k = 0; k < parsedDatas.size(); k++) {
                // Each parsed province map holds its display name under the "name" key.
                provinceNames[k] = parsedDatas.get(k).get("name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
