// Stand-in for the (project-customised) Vitamio MediaController (not served): shows the file name, records the rest.
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MediaController extends FrameLayout {

    private final TextView fileName;
    private String fileFrom;
    private String batteryLevel;
    private String downloadRate;
    private boolean live;

    public MediaController(Context context) {
        super(context);
        fileName = new TextView(context);
        addView(fileName);
    }

    public void setFileName(String name) {
        fileName.setText(name);
    }

    public void setFileFrom(String from) {
        fileFrom = from;
    }

    public void setLiveStyle() {
        live = true;
    }

    public void setPlayBackStyle() {
        live = false;
    }

    public void setBatteryLevel(String level) {
        batteryLevel = level;
    }

    public void setDownloadRate(String rate) {
        downloadRate = rate;
    }

    public void release() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
