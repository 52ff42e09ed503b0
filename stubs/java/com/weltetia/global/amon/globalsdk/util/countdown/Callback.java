// Stand-in for the host SDK's countdown callback.
package com.weltetia.global.amon.globalsdk.util.countdown;

public interface Callback {

    /** Called each interval with the milliseconds left. */
    void onTick(long millisLeft);

    void onFinish();
}
