// Stand-in for the host SDK's personal-message manager: keeps observers and stores when a notice kind was last read.
package com.weltetia.common.message;

import android.content.Context;
import android.util.Log;

import com.weltetia.common.messagecenter.view.MessageRedObserver;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * No message service exists in this host, so observers hear nothing; the read time is a preference.
 */
public class PersonalMessageManager {
    private static final List<MessageRedObserver> observers = new ArrayList<MessageRedObserver>();
    private static String userName;

    public static PersonalMessageManager getInstance(String user) {
        userName = user;
        return new PersonalMessageManager();
    }

    public static synchronized void registPersonalMessageObserver(MessageRedObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void deregisterPersonalMessageObserver(MessageRedObserver observer) {
        observers.remove(observer);
    }

    public static void updateLastReadNotice(String type, long time, HttpGroup httpGroup) {
        JdSdk.getInstance().getApplicationContext().getSharedPreferences("host_messages", Context.MODE_PRIVATE)
                .edit().putLong(userName + "_" + type, time).apply();
        Log.i("PersonalMessageManager", "last read " + type + " notice of " + userName + ": " + time);
    }
}
