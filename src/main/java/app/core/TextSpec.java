/*
 * Plain holder of label text, colours, alpha and scale. toLabel turns it into a new ModelMaterial
 * and uses addLine to append each text section that is present as a styled line.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class TextSpec {

    public String title;
    public String description;
    public String headerText;
    public String bodyText;
    public String footer;
    public String hint;

    public Color borderColor;
    public Color textColor;
    public Color shadowColor;

    public float alpha;
    public float scale;

    /**
     * Null text adds nothing, and the line list is created with capacity 1 only on the first line.
     * A material whose sections are all null therefore keeps a null font.
     */
    public static void addLine(ModelMaterial target, String text, int style) {
        if (text != null) {
            final LineEntry line = new LineEntry();
            line.style = style;
            line.text = text;
            if (target.font == null) {
                target.font = new ArrayBase(1);
            }
            target.font.add(line);
        }
    }

    public final ModelMaterial toLabel() {
        final ModelMaterial result = new ModelMaterial();
        result.label = title;
        // A null borderColor leaves the result's textColor null instead of copying it.
        result.textColor = (borderColor == null) ? null : new Color(borderColor);
        result.borderColor = new Color(textColor);
        result.outlineColor = new Color(shadowColor);
        result.alpha = alpha;
        result.lineWidth = scale;
        // Sections are appended in this fixed order with their style numbers; with only body and
        // hint set the list holds style 4, then style 6.
        addLine(result, headerText, 9);
        addLine(result, bodyText, 4);
        addLine(result, description, 2);
        addLine(result, footer, 5);
        addLine(result, hint, 6);
        return result;
    }

    public TextSpec() {
        super();
    }
}
