// Stand-in for the host's keyed synchronous event bus: subscribers per key, events delivered at once on the posting thread.
package com.weltetia.sdk.aac.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncEventBus {

    public interface Subscriber {
        void onEvent(Object event);
    }

    private static final Map<String, List<Subscriber>> SUBSCRIBERS = new HashMap<>();

    public static synchronized void register(String key, Subscriber subscriber) {
        List<Subscriber> list = SUBSCRIBERS.get(key);
        if (list == null) {
            list = new ArrayList<>();
            SUBSCRIBERS.put(key, list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public static synchronized void unregister(String key, Subscriber subscriber) {
        List<Subscriber> list = SUBSCRIBERS.get(key);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    public static void post(String key, Object event) {
        List<Subscriber> copy;
        synchronized (SyncEventBus.class) {
            List<Subscriber> list = SUBSCRIBERS.get(key);
            if (list == null) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (Subscriber subscriber : copy) {
            subscriber.onEvent(event);
        }
    }

    /** Drops every subscriber of the key. */
    public static synchronized void destroy(String key) {
        SUBSCRIBERS.remove(key);
    }
}
