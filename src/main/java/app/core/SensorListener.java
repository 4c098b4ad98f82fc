package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Copies accelerometer and magnetic field readings into the input session.
 */
public final class SensorListener implements SensorEventListener {
    public final AndroidInput session;

    public SensorListener(AndroidInput session) {
        this.session = session;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Sensor type 1 is the accelerometer and 2 the magnetic field sensor.
        int type = event.sensor.getType();
        if (type == 1) {
            System.arraycopy(event.values, 0, this.session.accelerometer, 0, 3);
        } else if (type == 2) {
            System.arraycopy(event.values, 0, this.session.magneticField, 0, 3);
        }
    }
}
