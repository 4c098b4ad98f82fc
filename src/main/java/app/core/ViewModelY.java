package app.core;

/**
 * Server message 10 (ObjectFactory kind 28). The code names neither its fields nor what it does,
 * so it reads nothing of its body and changes nothing.
 */
public final class ViewModelY extends Message2 {
    @Override
    public final void apply() {
    }
}
