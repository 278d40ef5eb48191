package com.dalvinia.common.realmImp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registry of the observers of stored data: each observer with the key
 * className + action + source it listens to. Removing an observer from observerList unregisters it.
 */
public class RealmUtil {
    public static final Map<RealmObserver, String> observerList = new LinkedHashMap<>();

    public static void addObserverHashMap(String className, String action, String source, RealmObserver observer) {
        observerList.put(observer, className + "|" + action + "|" + source);
    }

    public static void removeObserver(RealmObserver observer) {
        observerList.remove(observer);
    }

    /**
     * Calls every observer registered under the key, except those removed by an earlier callback.
     */
    public static void notifyObservers(String className, String action, String source) {
        String key = className + "|" + action + "|" + source;
        for (RealmObserver observer : new ArrayList<>(observerList.keySet())) {
            if (key.equals(observerList.get(observer))) {
                observer.onChange();
            }
        }
    }
}
