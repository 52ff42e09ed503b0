// Stand-in for the host SDK's unread-message observer: receives the badges keyed by name ("messageRedInfo").
package com.weltetia.common.messagecenter.view;

import java.util.Map;

public interface MessageRedObserver {
    void onMessageRedReceived(Map<String, NewMessageRedInfo> map);
}
