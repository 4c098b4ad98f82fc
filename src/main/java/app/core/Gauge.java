/*
 * Declares progress, speed, health and ratio readings, plus reset, pause, resume and stop
 * controls.
 */
package app.core;

public interface Gauge {
    float getProgress();
    void reset();
    void pause();
    float getSpeed();
    float getHealth();
    float getRatio();
    void resume();
    void stop();
}
