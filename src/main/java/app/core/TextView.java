package app.core;

/**
 * A widget that shows a one-element text model (OptionalIterable), such as a guild's message of
 * the day; it lays itself out again whenever the model says its content changed.
 */
public class TextView extends Widget {
    public final OptionalIterable model;

    /** The label showing the text, wrapped to the view's width. */
    public final TextLabel3 label = new TextLabel3();

    public TextView(OptionalIterable model) {
        this.model = model;
        model.onChange = this::relayout;
        addChild(this.label);
    }

    /** The model's content changed: its text is wrapped and shown again at the next layout. */
    @Override
    public void relayout() {
        invalidateLayout();
    }

    /** Shows the text broken at spaces to the view's width (TextWrapUtils), as high as its lines. */
    @Override
    public void layoutChildren() {
        String text = getText();
        int width = getInnerWidth();
        this.label.setText(this.label.renderer == null || width <= 0 ? text : TextWrapUtils.wrapText(DateFormats.getCjkFontMode(), text, this.label.renderer, width, true, false));
        this.label.setPosition(getInnerX(), getInnerY());
        this.label.setSize(width, this.label.getPreferredHeight());
    }

    /** The text shown, or "" while the model is empty. */
    public String getText() {
        TextElement2 element = model.single;
        return element != null ? element.text : "";
    }
}
