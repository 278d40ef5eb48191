/*
 * Failure callback; UserModel calls it with null data on login failure.
 */
package com.dalvinia.common.httpcallback;

public interface LoadFailListener {
    void loadFail(Object data);
}
