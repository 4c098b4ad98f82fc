package app.core;

/**
 * The insets builder from API 34 on; it builds on the platform builder like the API 30 one.
 */
public class WindowInsetsBuilder34 extends ChannelWriter {
    public WindowInsetsBuilder34(WindowInsetHolder insets) {
        super(insets);
    }

    public WindowInsetsBuilder34() {
    }
}
