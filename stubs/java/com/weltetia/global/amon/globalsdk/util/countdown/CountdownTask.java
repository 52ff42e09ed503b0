// Stand-in for the host SDK's countdown task: android.os.CountDownTimer on the main thread reporting to a Callback.
package com.weltetia.global.amon.globalsdk.util.countdown;

import android.os.CountDownTimer;

public class CountdownTask {

    private final CountDownTimer timer;

    private CountdownTask(long millisInFuture, long interval, final Callback callback) {
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    public static CountdownTask create(long millisInFuture, long interval, Callback callback) {
        return new CountdownTask(millisInFuture, interval, callback);
    }

    public CountdownTask start() {
        timer.start();
        return this;
    }

    public void stop() {
        timer.cancel();
    }
}
