package com.example.android_zb.myview;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Turns a "send code" view into a 60 s countdown: while counting it is disabled, shows the seconds
 * left and takes the first colour; at the end it gets its text back, the second colour and is
 * enabled again.
 */
public class CountdownButton extends CountDownTimer {
    private final TextView view;
    private final int countingColor;
    private final int readyColor;
    private final CharSequence text;

    public CountdownButton(TextView view, int countingColorRes, int readyColorRes) {
        super(60 * 1000, 1000);
        this.view = view;
        this.countingColor = countingColorRes;
        this.readyColor = readyColorRes;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setBackgroundResource(countingColor);
        view.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        view.setText(text);
        view.setBackgroundResource(readyColor);
        view.setEnabled(true);
    }
}
