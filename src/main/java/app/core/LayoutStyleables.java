package app.core;

/**
 * The attribute sets layout helpers read from XML. transform (Transform.readAttributes) holds, by
 * index: 0 visibility, 1 alpha, 2 a tag, 3 progress and 4 the visibility mode. The last three are
 * the program's own attributes and have no id in its resources, so they stand as 0 (unknown).
 */
public final class LayoutStyleables {
    private LayoutStyleables() {
    }

    public static final int[] transform = {android.R.attr.visibility, android.R.attr.alpha, 0, 0, 0};
}
