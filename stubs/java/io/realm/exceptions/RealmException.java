// Stand-in for Realm 0.82's io.realm.exceptions.RealmException (e.g. a broken primary key).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
