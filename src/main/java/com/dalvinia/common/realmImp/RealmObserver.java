package com.dalvinia.common.realmImp;

/**
 * Told by RealmUtil after objects of the class it is registered for were written.
 */
public interface RealmObserver {
    void onChange();
}
