package app.core;

/**
 * Names the arguments of an accessibility action: where a move-window action moves the window to.
 */
public final class MoveWindowArguments {
    private MoveWindowArguments() {
    }
}
