package app.core;

/** A state that can be copied: shallowClone copies its fields, subclasses copy deeper parts. */
public abstract class Extractor implements Cloneable {

    public Object shallowClone() throws CloneNotSupportedException {
        return super.clone();
    }
}
