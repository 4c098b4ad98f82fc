/*
 * Plain holder of thirteen public, mutable fields, nine ValueProvider and four ObjectWrapper
 * references; none is set here, so each starts as null.
 */
package app.core;

public final class ConfigHolder4 implements Marker37 {
    public ValueProvider thresholdC;
    public ValueProvider thresholdB;
    public ValueProvider timerA;
    public ObjectWrapper timerC;
    public ValueProvider limitB;
    public ValueProvider thresholdD;
    public ValueProvider limitA;
    public ValueProvider limitD;
    public ObjectWrapper counterB;
    public ObjectWrapper counterA;
    public ObjectWrapper timerB;
    public ValueProvider limitC;
    public ValueProvider thresholdA;
}
