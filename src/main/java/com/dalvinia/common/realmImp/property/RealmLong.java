package com.dalvinia.common.realmImp.property;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * A long wrapped as a Realm object, for lists of numbers.
 */
@RealmClass
public class RealmLong extends RealmObject {
    private long var;

    public RealmLong() {
    }

    public long getVar() {
        return var;
    }

    public void setVar(long var) {
        this.var = var;
    }
}
