package com.lanvoro.android.http;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * Builds the Qiniu upload manager for the upload host, which is the api_base_url server.
 */
public class UploadClient {

    public static UploadManager newUploadManager() {
        ServiceAddress host = new ServiceAddress(App.getInstance().getString(R.string.api_base_url));
        return new UploadManager(new Configuration.Builder().zone(new Zone(host, host)).build());
    }
}
