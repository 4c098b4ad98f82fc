/*
 * A Runnable whose run does nothing; neither constructor keeps its arguments.
 */
package app.core;

public class DeferredScene implements Runnable {
    public DeferredScene() {
    }

    public DeferredScene(int arg0, SkillSelectPanel arg1) {
    }

    @Override
    public void run() {
    }
}
