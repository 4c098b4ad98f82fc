package app.core;

/**
 * Names the arguments of an accessibility action: the text a set-text action puts in.
 */
public final class SetTextArguments {
    private SetTextArguments() {
    }
}
