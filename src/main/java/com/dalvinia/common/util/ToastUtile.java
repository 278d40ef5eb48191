/*
 * Shows short toasts through the application context. A lazily created singleton offers one method
 * for a free-form message and three fixed messages: load failure, no more data and the
 * login-permission notice.
 */
package com.dalvinia.common.util;

import android.widget.Toast;

import com.dalvinia.ContextUtil;

/**
 * @desc 吐司提示
 */
public class ToastUtile {

    private static ToastUtile instance = null;

    public static ToastUtile getInstance() {
        // The check is done once outside the lock to skip locking on later calls and again inside
        // it so that two racing first calls create only one instance.
        if (instance == null) {
            synchronized (ToastUtile.class) {
                if (instance == null) {
                    instance = new ToastUtile();
                }
            }
        }
        return instance;
    }

    public void showMessageToast(String message) {
        // The message is shown exactly as given.
        Toast.makeText(ContextUtil.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadFailToast(){
        Toast.makeText(ContextUtil.getAppContext(),"加载失败", Toast.LENGTH_SHORT).show();
    }

    public void showNoDataToast(){
        Toast.makeText(ContextUtil.getAppContext(),"暂无更多数据", Toast.LENGTH_SHORT).show();
    }

    //登录权限Toast
    public void showLoginPemissonToast(){
        Toast.makeText(ContextUtil.getAppContext(),"该学校即将开放，敬请期待",Toast.LENGTH_SHORT).show();
    }

}
