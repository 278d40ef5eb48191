/*
 * Success callback that carries no data, only the fact of success.
 */
package com.dalvinia.common.httpcallback;

public interface LoadSuccessListener {
    void loadSuccess();
}
