/*
 * An ActionBase whose buildSpec returns the shared ActionSpec.DEFAULT whatever the constructor was
 * given.
 */
package app.core;

public final class DefaultLevelResult extends ActionBase {
    public DefaultLevelResult(Object target, int from, int to, String text) {
        super(target, from, to, text);
    }

    public ActionSpec buildSpec() {
        return ActionSpec.DEFAULT;
    }
}
