/*
 * A named theme node that holds child themes by name and, through its superclass, attributes and a
 * parent. A child not stored locally is resolved by joining parentPath with the child's name
 * through the Request. Only loaded results are accepted, and a warning is logged when a required
 * child is missing. buildQualifiedName builds the dotted name from the root down.
 */
package app.core;

public final class Theme extends ParameterMapImpl implements SharedLoggerContract, ElementOwner {
    /** The UI section, as the owner the shared toggle presets (PresetHolder) name. */
    public static final Theme UI = new Theme(null, "ui", null);

    public final ChildMap children;
    /**
     * findChildTheme accepts a theme resolved through parentPath only when this flag is true.
     */
    public boolean loaded;
    /**
     * Joined directly to the child's name, so it must already end with any separator.
     */
    public String parentPath;
    public final String themeName;

    public Theme(Request request, String themeName, Theme parent) {
        super(request, parent);
        this.themeName = themeName;
        this.children = new ChildMap();
    }

    /**
     * Merges into the existing maps rather than replacing them. themeName and loaded are left
     * unchanged.
     */
    public final void copyFrom(Theme theme) {
        this.attributes.putAll(theme.attributes);
        this.children.putAll(theme.children);
        this.parentPath = theme.parentPath;
    }

    public final Theme getChild(String name) {
        return (Theme) this.children.get(name);
    }

    /**
     * Passes the needed capacity up the chain, so the root allocates once. For example, a root
     * "ui" and a child "button" give 6 + 0 + 1 = 7 at the root, a capacity of 9, and the result
     * "ui.button".
     */
    public final StringBuilder buildQualifiedName(int extraLength) {
        int length = this.themeName.length() + extraLength;
        Theme theme = (Theme) this.parent;
        StringBuilder sb = theme != null ? theme.buildQualifiedName(length + 1).append('.') : new StringBuilder(length);
        sb.append(this.themeName);
        return sb;
    }

    /**
     * Returns the local child if present, otherwise the loaded theme found through parentPath,
     * otherwise null. A null result is logged as a warning only when required is true.
     */
    public final SharedLoggerContract findChildTheme(String name, boolean required) {
        SharedLoggerContract theme = (SharedLoggerContract) this.children.get(name);
        if (theme == null) {
            String parentPath = this.parentPath;
            if (parentPath != null) {
                Request request = (Request) this.request;
                theme = request.findTheme(parentPath.concat(name), false, required);
                if (theme == null || !((Theme) theme).loaded) {
                    theme = null;
                }
            }
            if (theme == null && required) {
                LayoutLogger.current();
                String message = "Missing child theme \"" + name + "\" for \"" + buildQualifiedName(0).toString() + "\"";
                LayoutLogger.logger.warning(message);
            }
        }
        return theme;
    }
}
