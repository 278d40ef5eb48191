/*
 * Callback receiving loaded data as an untyped Object, which callers cast.
 */
package com.dalvinia.common.httpcallback;

public interface LoadCallBack {
    void loadFinished(Object data);
}
