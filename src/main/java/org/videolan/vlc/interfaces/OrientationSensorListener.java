package org.videolan.vlc.interfaces;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.dalvinia.common.util.Constants;

/**
 * Turns accelerometer readings into the device rotation in degrees (0 upright, 90 turned with the
 * left edge up, 180 upside down, 270 right edge up) and posts it to the handler as
 * GRIVITY_INTERACTION with arg1 = degrees. Nothing is posted while the phone lies flat.
 */
public class OrientationSensorListener implements SensorEventListener {
    private final Handler handler;

    public OrientationSensorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[0], y = -event.values[1], z = -event.values[2];
        // Flat: the screen is within about 27 degrees of horizontal.
        if (4 * (x * x + y * y) < z * z)
            return;
        int orientation = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
        orientation = (orientation % 360 + 360) % 360;
        handler.obtainMessage(Constants.GRIVITY_INTERACTION, orientation, 0).sendToTarget();
    }

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
    }
}
