/*
 * Builds per-string font data: a map from the given string to a NamedKey2 whose children are every
 * image key of fontSpec, each paired with the first palette key as parent.
 */
package app.core;

public final class LocalizedText2
{
    public Tex0Loader fontSpec;
    public ArrayBase fallbackFont;
    public ArrayBase boldFont;
    public float scale;
    public ArrayMap textBuilder;

    public LocalizedText2(final String s, final Tex0Loader fontSpec, final ArrayBase fallbackFont, final float scale) {
        final ArrayMap textBuilder = this.textBuilder = new ArrayMap();
        this.fontSpec = fontSpec;
        this.fallbackFont = fallbackFont;
        this.scale = scale;
        final NamedKey2 namedKey2 = new NamedKey2(s);
        textBuilder.put(s, namedKey2);
        final ArrayBaseIterator iterator = fontSpec.imageIndex.keyList.iterator();
        while (iterator.hasNext()) {
            namedKey2.children.add((String) iterator.next());
            // The same first palette key is added once for each image key, so children and parents
            // grow to equal length.
            namedKey2.parents.add((String) fontSpec.paletteIndex.keyList.get(0));
        }
    }

    public LocalizedText2() {
    }
}
