package com.dalvinia.common.watcher;

/**
 * Something others can watch; notifyWatchers hands data to them.
 */
public interface Watched {
    void addWatcher(Watcher watcher);

    void removeWatcher(Watcher watcher);

    void notifyWatchers(Object data);
}
