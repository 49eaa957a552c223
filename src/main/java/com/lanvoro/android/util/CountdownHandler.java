package com.lanvoro.android.util;

import android.os.Handler;
import android.os.Message;

import com.lanvoro.android.App;
import com.lanvoro.android.R;

/**
 * The 60 second wait before a verification code may be asked again. Message 1 starts it,
 * message 4 ends it early.
 */
public class CountdownHandler extends Handler {

    private static final int START = 1;
    private static final int TICK = 2;
    private static final int CLEAR = 4;
    private static final int SECONDS = 60;

    private final CountdownListener listener;
    private int secondsLeft;

    public CountdownHandler(CountdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case START:
                removeMessages(TICK);
                secondsLeft = SECONDS;
                // fall through: the first tick shows at once
            case TICK:
                if (secondsLeft > 0) {
                    listener.setButtonEnabled(false);
                    listener.setButtonText(secondsLeft + "s");
                    secondsLeft--;
                    sendEmptyMessageDelayed(TICK, 1000);
                    break;
                }
                // fall through: time is up
            case CLEAR:
                removeMessages(TICK);
                listener.setButtonEnabled(true);
                listener.setButtonText(App.getInstance().getString(R.string.get_verify_again));
                break;
            default:
                break;
        }
    }

    public interface CountdownListener {
        void setButtonEnabled(boolean enabled);

        void setButtonText(String text);
    }
}
