/*
 * Callback interface that receives one float value per call.
 */
package app.core;

public interface FloatListener {
    void onValue(float f);
}
