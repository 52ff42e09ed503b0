// Stand-in for the host SDK's player callback: told when playback reaches the end.
package com.weltetia.common.mediapreview;

public interface PlayerStateListener {
    void onCompletion();
}
