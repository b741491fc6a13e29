// Stand-in for the qybaseutil library, written from the app's calls: the SMS-code button
// countdown (60 s, disabled while running, original text restored at the end).
package com.qinyang.qybaseutil.verify;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MsgCodeUtil {
    private static final long TOTAL_MS = 60_000L;
    private final TextView codeButton;
    private CharSequence originalText;
    private CountDownTimer timer;

    public MsgCodeUtil(TextView codeButton) {
        this.codeButton = codeButton;
    }

    public void startTime() {
        if (timer != null) {
            timer.cancel();
        } else {
            originalText = codeButton.getText();
        }
        codeButton.setEnabled(false);
        codeButton.setText((TOTAL_MS / 1000) + "s");
        timer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeButton.setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                codeButton.setText(originalText);
                codeButton.setEnabled(true);
                timer = null;
            }
        };
        timer.start();
    }
}
