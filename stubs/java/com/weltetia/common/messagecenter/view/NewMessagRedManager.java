// Stand-in for the host SDK's unread-message manager: on request tells its observers the unread count (0 here).
package com.weltetia.common.messagecenter.view;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This host has no message service, so the count is always 0.
 */
public class NewMessagRedManager {
    private static final List<MessageRedObserver> observers = new ArrayList<MessageRedObserver>();
    private static String userName;

    public static NewMessagRedManager getInstance(String user) {
        userName = user;
        return new NewMessagRedManager();
    }

    public static synchronized void registPersonalMessageObserver(MessageRedObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void deregisterPersonalMessageObserver(MessageRedObserver observer) {
        observers.remove(observer);
    }

    public static void requestMessage() {
        Log.i("NewMessagRedManager", "unread messages of " + userName + ": 0");
        Map<String, NewMessageRedInfo> map = new HashMap<String, NewMessageRedInfo>();
        map.put("messageRedInfo", new NewMessageRedInfo(0, NewMessageRedInfo.SHOW_99));
        List<MessageRedObserver> current;
        synchronized (NewMessagRedManager.class) {
            current = new ArrayList<MessageRedObserver>(observers);
        }
        for (MessageRedObserver observer : current) {
            observer.onMessageRedReceived(map);
        }
    }
}
