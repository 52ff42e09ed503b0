// Stand-in for the host's page-bound request group (the NPS variant only adds page tracking): hands out its HttpGroup.
package com.weltetia.jdsdk.network.toolbox;

import com.weltetia.common.frame.IMyActivity;

public class HttpGroupWithNPS {
    private final HttpGroup httpGroup;

    public HttpGroupWithNPS(IMyActivity activity, HttpGroup httpGroup, String pageName, String pageParam, boolean getPreset) {
        this.httpGroup = httpGroup;
    }

    public HttpGroup getHttpGroup() {
        return httpGroup;
    }

    /** Page visibility would pause tracking only; requests go on. */
    public void onPause() {
    }

    public void onResume() {
    }
}
