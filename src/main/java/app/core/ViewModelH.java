package app.core;

/**
 * Server message 99 (ObjectFactory kind 26). The code names neither its fields nor what it does,
 * so it reads nothing of its body and changes nothing.
 */
public final class ViewModelH extends Message2 {
    @Override
    public final void apply() {
    }
}
