package com.zennedor.liaisononlinestore.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * TextView counting down to a moment: startCountDown(targetMillis) shows the time left, refreshed
 * every second, as "03:04:05" or, with whole days left, "02天03:04:05". The label around it
 * ("距结束还剩" etc.) is a separate view of the caller. Each view runs its own timer; calling
 * startCountDown again restarts it. It stops at zero and when the view leaves the window.
 */
public class CountDownTextView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long targetMillis;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = targetMillis - System.currentTimeMillis();
            if (left <= 0) {
                setText(format(0));
                running = false;
                return;
            }
            setText(format(left));
            // next refresh when the shown second changes
            long delay = left % 1000;
            handler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Counts down to targetMillis (epoch milliseconds), replacing any countdown in progress. */
    public void startCountDown(long targetMillis) {
        this.targetMillis = targetMillis;
        handler.removeCallbacks(tick);
        running = true;
        tick.run();
    }

    /** Stops the timer; the text keeps the last value shown. */
    public void stopCountDown() {
        running = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    /** Remaining time as "HH:mm:ss", prefixed by "N天" when at least a day is left. */
    static String format(long millis) {
        long seconds = (millis + 999) / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        return days > 0 ? String.format(Locale.US, "%02d天", days) + hms : hms;
    }
}
