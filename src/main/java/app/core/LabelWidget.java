/*
 * A Button3 built from text that also carries a ColorFader labelStyle field.
 */
package app.core;

public final class LabelWidget extends Button3 {
    
    public ColorFader labelStyle;
    
    public LabelWidget(String text) {
        super(text);
        return;
    }
}
