package org.videolan.vlc.util;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * A Handler on the creating thread's looper that does not keep its owner alive; getOwner() is null
 * once the owner is collected.
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        mOwner = new WeakReference<T>(owner);
    }

    public T getOwner() {
        return mOwner.get();
    }
}
