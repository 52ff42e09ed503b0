// Stand-in for the host SDK's countdown timer: android.os.CountDownTimer whose callbacks carry the caller's id.
package com.weltetia.jdsdk.utils;

import android.os.CountDownTimer;

public abstract class MyCountdownTimer {

    private final int what;
    private final CountDownTimer timer;

    public MyCountdownTimer(long millisInFuture, long countDownInterval, int what) {
        this.what = what;
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                MyCountdownTimer.this.onTick(millisUntilFinished, MyCountdownTimer.this.what);
            }

            @Override
            public void onFinish() {
                MyCountdownTimer.this.onFinish(MyCountdownTimer.this.what);
            }
        };
    }

    public abstract void onTick(long millisUntilFinished, int what);

    public abstract void onFinish(int what);

    public void start() {
        timer.start();
    }

    /** Stops the timer when it is the one started with this id. */
    public void cancel(int what) {
        if (what == this.what) {
            timer.cancel();
        }
    }
}
