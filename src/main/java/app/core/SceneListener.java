/*
 * Lifecycle callbacks for a scene. Five of them receive the ActionVisitor involved, while onFinish
 * and onReset take no arguments.
 */
package app.core;

public interface SceneListener {
    public void onAttach(ActionVisitor visitor);

    public void onEnter(ActionVisitor visitor);

    public void onSelect(ActionVisitor visitor);

    public void onUpdate(ActionVisitor visitor);

    public void onExit(ActionVisitor visitor);

    public void onFinish();

    public void onReset();
}
