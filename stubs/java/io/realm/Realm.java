// Stand-in for Realm 0.82's io.realm.Realm: one in-memory store shared by all threads, one cached
// Realm instance per thread. Each model class X is served by the generated io.realm.XRealmProxy,
// whose tables are created and validated on first use of the class.
package io.realm;

import android.content.Context;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class Realm {
    private static final ImplicitTransaction store = new ImplicitTransaction("default.realm");
    private static final Map<Class<?>, Class<?>> proxies = new HashMap<Class<?>, Class<?>>();
    private static final ThreadLocal<Realm> instances = new ThreadLocal<Realm>();
    private final Thread thread = Thread.currentThread();

    private Realm() {
    }

    /** The calling thread's instance of the default store (the same one on every call). */
    public static Realm getInstance(Context context) {
        Realm realm = instances.get();
        if (realm == null) {
            realm = new Realm();
            instances.set(realm);
        }
        return realm;
    }

    /**
     * Only the calling thread is checked; Realm 0.82 also refuses an instance that has already
     * been closed.
     */
    protected void checkIfValid() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /**
     * This gives the bare name default.realm, whereas Realm returns the canonical path of the
     * file. RealmList compares these values to decide whether an object already belongs to this
     * store.
     */
    public String getPath() {
        return store.getPath();
    }

    /** The proxy class of a model (or proxy) class; its table is set up on the first call. */
    private static synchronized Class<?> proxy(Class<?> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            clazz = clazz.getSuperclass();
        }
        Class<?> proxy = proxies.get(clazz);
        if (proxy == null) {
            try {
                proxy = Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
            }
            boolean writable = store.isWritable();
            store.promoteToWrite();
            try {
                call(proxy, "initTable", store);
                call(proxy, "validateTable", store);
            } finally {
                if (!writable) {
                    store.commitAndContinueAsRead();
                }
            }
            proxies.put(clazz, proxy);
        }
        return proxy;
    }

    private static Object call(Class<?> proxy, String name, Object... args) {
        for (Method method : proxy.getMethods()) {
            if (method.getName().equals(name)) {
                try {
                    return method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalStateException(proxy + " has no method " + name);
    }

    public Table getTable(Class<? extends RealmObject> clazz) {
        return store.getTable((String) call(proxy(clazz), "getTableName"));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRowWithPrimaryKey(primaryKeyValue));
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        E object;
        try {
            object = (E) proxy(clazz).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        object.row = getTable(clazz).getUncheckedRow(rowIndex);
        object.realm = this;
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.isWritable()) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        store.promoteToWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commitAndContinueAsRead();
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return copyOrUpdate(object, false);
    }

    /** Like copyToRealm, but a stored object with the same primary key is updated instead. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object != null && !getTable(object.getClass()).hasPrimaryKey()) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return copyOrUpdate(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copyOrUpdate(E object, boolean update) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) call(proxy(object.getClass()), "copyOrUpdate", this, object, update, new HashMap<RealmObject, RealmObjectProxy>());
    }

    /** Removes every object of the class (inside a write transaction). */
    public void clear(Class<? extends RealmObject> clazz) {
        checkIfValid();
        getTable(clazz).clear();
    }
}
