package app.core;

/**
 * A widget that shows a one-element text model (OptionalIterable), such as a guild's message of
 * the day; it lays itself out again whenever the model says its content changed.
 */
public class TextView extends Widget {
    public final OptionalIterable model;

    public TextView(OptionalIterable model) {
        this.model = model;
        model.onChange = this::relayout;
    }

    /** The text shown, or "" while the model is empty. */
    public String getText() {
        TextElement2 element = model.single;
        return element != null ? element.text : "";
    }
}
