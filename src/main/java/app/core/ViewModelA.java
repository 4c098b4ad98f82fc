package app.core;

/**
 * Server message 98 (ObjectFactory kind 25). The code names neither its fields nor what it does,
 * so it reads nothing of its body and changes nothing.
 */
public final class ViewModelA extends Message2 {
    @Override
    public final void apply() {
    }
}
