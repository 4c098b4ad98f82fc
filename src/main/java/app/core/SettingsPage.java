package app.core;

/**
 * The colour editor's base: the colour chosen (an ARGB int) and its channels in a colour space,
 * the sliders and areas that edit them, the hex field that shows it. A subclass builds the layout
 * (buildLayout) when the page is first laid out and again after a display flag changes.
 */
public abstract class SettingsPage extends Background {
    /** The labels of the byte sliders (red, green, blue, alpha), as the bit slider rows show them. */
    public static final String[] sliderLabels = {"R", "G", "B", "A"};

    /** The colour space the channel sliders work in. */
    public final FragmentTransitionBase colorSpace;

    /** The chosen colour, as an ARGB int. */
    public int current = 0xFF000000;

    /** The chosen colour's channels in the colour space. */
    public float[] values;

    /** The channel sliders, one per channel of the colour space. */
    public SliderParameter[] channelSliders;

    /** The byte sliders of red, green, blue and alpha. */
    public ByteBitsSlider[] bitSliders;

    /** Whether the layout must be built again before it is laid out (a display flag changed). */
    public boolean needsRebuild = true;

    /** Whether the byte sliders of red, green and blue show. */
    public boolean showBitSliders = true;

    /** Whether the alpha byte slider shows. */
    public boolean showAlphaSlider;

    /** Whether the colour areas pair two channels each. */
    public boolean pairedAreas = true;

    /** Whether the swatches of the colour show. */
    public boolean showSwatches = true;

    /** Whether the preview of the colour shows. */
    public boolean showPreview = true;

    /** The swatches' panel, made when first shown. */
    public Widget swatches;

    /** Fades the preview to the chosen colour. */
    public ColorFader previewFader;

    /** The colour as hex digits, for typing one in. */
    public final EditField hexInput = new EditField();

    public SettingsPage(FragmentTransitionBase colorSpace) {
        this.colorSpace = colorSpace;
        this.values = colorSpace.getValues(this.current & 0xFFFFFF);
    }

    /** Builds the page's widgets and groups for the display flags set. */
    public abstract void buildLayout();

    /** Builds the layout again first when a display flag changed. */
    @Override
    public void layout() {
        if (this.needsRebuild) {
            buildLayout();
        }
        super.layout();
    }

    /** The chosen colour. */
    public ColorValue currentColor() {
        return new ColorValue(this.current);
    }

    public ColorValue getCurrentValue() {
        return currentColor();
    }

    /** Chooses the colour given (ARGB), as a setting's stored value gives it. */
    public void setColorValue(int argb) {
        write(argb);
    }

    /** Chooses the colour given (RGB) and keeps the alpha, as the hex field gives it. */
    public void applyColor(int rgb) {
        write((this.current & 0xFF000000) | (rgb & 0xFFFFFF));
    }

    /** Chooses the colour given (ARGB): its channels in the colour space follow. */
    public void write(int argb) {
        this.current = argb;
        this.values = this.colorSpace.getValues(argb & 0xFFFFFF);
        changed();
    }

    /** The channel values changed (a slider moved): the colour follows them, keeping its alpha. */
    public void refresh(boolean fromChannels) {
        if (fromChannels) {
            this.current = (this.current & 0xFF000000) | (this.colorSpace.indexOf(this.values) & 0xFFFFFF);
        }
        changed();
    }

    /** Shows the chosen colour in the hex field, dropping what was typed there. */
    @Override
    public void reset() {
        this.hexInput.setText(String.format("%06X", this.current & 0xFFFFFF));
    }

    /** Shows the colour chosen: the hex field, the preview and the swatches. */
    public void changed() {
        reset();
        if (this.previewFader != null) {
            this.previewFader.setColor(currentColor());
        }
        if (this.swatches != null) {
            refreshSwatches();
        }
        invalidate();
    }

    /** Makes the swatches' panel. */
    public void createSwatches() {
        this.swatches = new InfoPanel();
        this.swatches.setStyleName("swatches");
    }

    /** Has the swatches drawn again for the colour chosen. */
    public void refreshSwatches() {
        this.swatches.invalidate();
    }

    /** Takes the built widgets off the page, before it is built again. */
    public void clearContent() {
        while (getChildCount() > 0) {
            removeChildAt(getChildCount() - 1);
        }
    }

}
