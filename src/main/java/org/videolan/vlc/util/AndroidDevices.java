package org.videolan.vlc.util;

import android.annotation.TargetApi;
import android.view.InputDevice;
import android.view.MotionEvent;

public class AndroidDevices {

    /**
     * The axis value, or 0 inside the device's flat (dead) zone or when the device has no such axis.
     */
    @TargetApi(12)
    public static float getCenteredAxis(MotionEvent event, InputDevice device, int axis) {
        InputDevice.MotionRange range = device == null ? null : device.getMotionRange(axis, event.getSource());
        if (range != null) {
            float value = event.getAxisValue(axis);
            if (Math.abs(value) > range.getFlat())
                return value;
        }
        return 0;
    }
}
