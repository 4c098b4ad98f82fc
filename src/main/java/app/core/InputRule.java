/*
 * Two constructors; neither keeps its argument nor sets any state.
 */
package app.core;

public class InputRule {
    public InputRule() {
    }

    public InputRule(int arg0) {
    }
}
