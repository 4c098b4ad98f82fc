/*
 * A style that hands its source unchanged to the base style.
 */
package app.core;

public final class DefaultStyle extends BaseStyle {

    public DefaultStyle(StyleSource source) {
        super(source);
    }
}
