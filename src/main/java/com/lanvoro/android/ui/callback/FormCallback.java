/*
 * Reports form clicks, text edits, submission of name, mobile and address, an address pick and
 * cancellation.
 */
package com.lanvoro.android.ui.callback;

import android.text.Editable;
import android.view.View;

public interface FormCallback {

    void onClick(View view);

    void onTextChanged(Editable s);

    void onSubmit(String user_name, String mobile, String addr);

    void onAddressSelected(String addr);

    void onCancel();


}
