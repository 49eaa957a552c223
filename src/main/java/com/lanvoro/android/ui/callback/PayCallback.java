package com.lanvoro.android.ui.callback;

/**
 * Payment entry points. All amounts and identifiers are passed as strings.
 */
public interface PayCallback {

    void onPay(String platform, String order_id);

    void onPayProduct(String platform, String product_id, String order_id, String coin);

    void onPayActivity(String actiont_mount, String pay_amount, String actiont_time, String callback_url, String username);

}
