package app.core;

/**
 * Server message 100 (ObjectFactory kind 27). The code names neither its fields nor what it does,
 * so it reads nothing of its body and changes nothing.
 */
public final class ViewModelR extends Message2 {
    @Override
    public final void apply() {
    }
}
