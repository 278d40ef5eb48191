// Stand-in for the Umeng social SDK's SocializeConfig: whether the service toasts share results itself.
package com.umeng.socialize.bean;

public class SocializeConfig {
    private boolean toast = true;

    public void closeToast() {
        toast = false;
    }

    public boolean isToastOn() {
        return toast;
    }
}
