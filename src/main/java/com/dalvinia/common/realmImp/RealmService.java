package com.dalvinia.common.realmImp;

import com.dalvinia.ContextUtil;

import io.realm.Realm;

public class RealmService {
    /**
     * The app's Realm for the calling thread: the same instance, and so the same transaction, on
     * every call from that thread.
     */
    public static Realm configRealm() {
        return Realm.getInstance(ContextUtil.getAppContext());
    }
}
