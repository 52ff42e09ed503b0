// Stand-in for the host platform's tracking event, delivered to PlatformEventHandler.onMtaEvent.
package com.weltetia.sdk.platform.mta;

public class MtaParams {
}
