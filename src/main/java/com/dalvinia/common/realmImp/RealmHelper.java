package com.dalvinia.common.realmImp;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Writes network data to the Realm and tells the observers of the written class.
 */
public class RealmHelper {
    private static RealmHelper instance;

    public static synchronized RealmHelper getInstance() {
        if (instance == null) {
            instance = new RealmHelper();
        }
        return instance;
    }

    /**
     * Stores obj (replacing the stored object with the same primary key, if its class has one),
     * then notifies the observers registered under className, action and source.
     */
    public void createOrUpdateDbFromObj(RealmObject obj, String className, String action, String source) {
        Realm realm = RealmService.configRealm();
        realm.beginTransaction();
        try {
            if (realm.getTable(obj.getClass()).hasPrimaryKey()) {
                realm.copyToRealmOrUpdate(obj);
            } else {
                realm.copyToRealm(obj);
            }
        } finally {
            realm.commitTransaction();
        }
        RealmUtil.notifyObservers(className, action, source);
    }

    /**
     * Deletes every stored object of the class.
     */
    public void deleteDb(Class<? extends RealmObject> clazz) {
        Realm realm = RealmService.configRealm();
        realm.beginTransaction();
        try {
            realm.clear(clazz);
        } finally {
            realm.commitTransaction();
        }
    }
}
