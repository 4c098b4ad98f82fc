package app.core;

/**
 * Names the arguments of an accessibility action: the HTML element type an HTML-element navigation action moves to.
 */
public final class HtmlElementArguments {
    private HtmlElementArguments() {
    }
}
