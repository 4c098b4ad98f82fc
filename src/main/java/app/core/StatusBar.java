/*
 * Keeps a static instance, null until assigned; setProgress takes two shorts and does nothing.
 */
package app.core;

public class StatusBar {
    public static StatusBar instance;

    public void setProgress(short arg0, short arg1) {
    }
}
