/*
 * Callback type that receives one Object from whatever it watches.
 */
package com.dalvinia.common.watcher;

public interface Watcher {
    void update(Object data);
}
