/*
 * Holds no state: both constructors ignore their arguments and store nothing.
 */
package app.core;

public class StyledText {
    public StyledText() {
    }

    public StyledText(ContainerNode arg0, String arg1) {
    }
}
