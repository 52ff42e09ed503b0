// Stand-in for the host platform's floor event handler: receives the taps and tracking events that floors post under its key.
package com.weltetia.sdk.platform.utils;

import com.weltetia.sdk.aac.util.SyncEventBus;
import com.weltetia.sdk.platform.mta.MtaParams;

public abstract class PlatformEventHandler implements SyncEventBus.Subscriber {

    private final String eventType;

    /** eventType is the manage key of the floors whose events this handler takes. */
    public PlatformEventHandler(String eventType) {
        this.eventType = eventType;
        SyncEventBus.register(eventType, this);
    }

    public abstract void onCommonBusinessClickTypeOther(Object obj);

    public abstract void onMtaEvent(MtaParams mtaParams);

    @Override
    public void onEvent(Object event) {
        if (event instanceof MtaParams) {
            onMtaEvent((MtaParams) event);
        } else {
            onCommonBusinessClickTypeOther(event);
        }
    }

    public void onDestroy() {
        SyncEventBus.unregister(eventType, this);
    }
}
