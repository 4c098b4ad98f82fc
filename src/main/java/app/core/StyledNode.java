package app.core;

import java.util.Locale;

/**
 * The style of an element that carries an inline style attribute ("name: value; ..."): the
 * properties the layout knows (text-align, vertical-align, text-indent, the margins and
 * white-space) are taken from it; lengths are in pixels, other declarations are ignored.
 */
public final class StyledNode extends ContainerNode {

    public StyledNode(ContainerNode parent, MemberRef memberRef, String inlineStyle) {
        super(parent, memberRef);
        for (String declaration : inlineStyle.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = declaration.substring(colon + 1).trim().toLowerCase(Locale.ROOT);
            apply(name, value);
        }
    }

    private void apply(String name, String value) {
        switch (name) {
            case "text-align":
                putEnum(StyleProperty.HORIZONTAL_ALIGNMENT, TextAlignment.values(), value);
                break;
            case "vertical-align":
                putEnum(StyleProperty.VERTICAL_ALIGNMENT, VerticalAlignment.values(), "filled".equals(value) ? "fill" : value);
                break;
            case "text-indent":
                putLength(StyleProperty.TEXT_INDENT, value);
                break;
            case "margin-left":
                putLength(StyleProperty.MARGIN_LEFT, value);
                break;
            case "margin-right":
                putLength(StyleProperty.MARGIN_RIGHT, value);
                break;
            case "margin-top":
                putLength(StyleProperty.MARGIN_TOP, value);
                break;
            case "margin": {
                // One value sets every side; two give top and bottom, then left and right; three give
                // top, left and right, bottom; four give top, right, bottom, left.
                String[] parts = value.split("\\s+");
                putLength(StyleProperty.MARGIN_TOP, parts[0]);
                putLength(StyleProperty.MARGIN_RIGHT, parts.length > 1 ? parts[1] : parts[0]);
                putLength(StyleProperty.MARGIN_LEFT, parts.length > 3 ? parts[3] : parts.length > 1 ? parts[1] : parts[0]);
                break;
            }
            case "white-space":
                if ("pre".equals(value)) {
                    put(StyleProperty.PREFORMATTED, Boolean.TRUE);
                } else if ("normal".equals(value)) {
                    put(StyleProperty.PREFORMATTED, Boolean.FALSE);
                }
                break;
            default:
                break;
        }
    }

    private void putEnum(StyleProperty property, Enum[] values, String value) {
        for (Enum constant : values) {
            if (constant.name().equalsIgnoreCase(value)) {
                put(property, constant);
                return;
            }
        }
    }

    private void putLength(StyleProperty property, String value) {
        String number = value.endsWith("px") ? value.substring(0, value.length() - 2).trim() : value;
        try {
            put(property, Integer.valueOf(Integer.parseInt(number)));
        } catch (NumberFormatException e) {
            // Lengths other than plain pixels are not supported and leave the property as it is.
        }
    }
}
