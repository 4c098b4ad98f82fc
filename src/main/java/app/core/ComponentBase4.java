package app.core;

public abstract class ComponentBase4 extends TableWidget2 {

    /**
     * Each subclass supplies its own update step.
     */
    public abstract void performUpdate();
}
