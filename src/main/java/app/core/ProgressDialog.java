package app.core;

/**
 * The window a ROM import shows while it runs: its title over the bar, which the ROM screen
 * fills as the import reads the file (RomSelectScreen.progressBar).
 */
public class ProgressDialog extends ProgressBar {
    /** The window's title text. */
    public final String title;

    /** The title shown over the bar. */
    public final TextLabel3 titleLabel;

    /** The bar, painted by the progress (the "progressbar" widget). */
    public final ProgressView bar = new ProgressView();

    public ProgressDialog(String title) {
        this.title = title;
        this.titleLabel = new TextLabel3(title);
        addChild(this.titleLabel);
        addChild(this.bar);
    }

    /** The progress shows on the bar too. */
    @Override
    public void setValue(float value) {
        super.setValue(value);
        this.bar.setProgress(this.progress);
    }

    /**
     * The title over the bar, as wide as the title and at least MIN_WIDTH (the code gives no size),
     * in the middle of the layer it is shown on.
     */
    @Override
    public void layoutChildren() {
        int width = Math.max(MIN_WIDTH, this.titleLabel.getPreferredWidth());
        int titleHeight = this.titleLabel.getPreferredHeight();
        int barHeight = Math.max(this.bar.getPreferredHeight(), this.bar.getMinHeight());
        this.titleLabel.setPosition(0, 0);
        this.titleLabel.setSize(width, titleHeight);
        this.bar.setPosition(0, titleHeight);
        this.bar.setSize(width, barHeight);
        if (width != this.width || titleHeight + barHeight != this.height) {
            resize(width, titleHeight + barHeight);
        }
        if (this.parent != null) {
            setPosition((this.parent.width - width) / 2, (this.parent.height - this.height) / 2);
        }
    }

    /** The least width of the window and its bar. */
    public static final int MIN_WIDTH = 300;
}
