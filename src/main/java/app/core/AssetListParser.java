/*
 * Parses the whole font file in the constructor. Each trimmed line that starts with "page " is
 * split into space-separated key=value fields, and only id and file are kept. The page's path,
 * resolved against the font file's directory, is stored in texturePaths at that page's id.
 */
package app.core;

import com.badlogic.gdx.graphics.g2d.freetype.BitmapFontData;
import java.util.ArrayList;

/**
 * A bitmap font's description file (the text form: one "key=value" record a line). The loader
 * needs the texture pages it names: their paths, beside the font file, in page order.
 */
public final class AssetListParser extends BitmapFontData {
    public final AssetKey file;
    public final boolean flip;
    public String[] texturePaths;

    public AssetListParser(AssetKey file, boolean flip) {
        this.file = file;
        this.flip = flip;
        ArrayList<String> pages = new ArrayList<>();
        for (String line : file.readString().split("\n")) {
            line = line.trim();
            if (!line.startsWith("page ")) {
                continue;
            }
            // A page with no id field takes the current list size as its slot; for example, the
            // third page line takes slot 2.
            int id = pages.size();
            String name = null;
            for (String field : line.substring(5).trim().split(" +")) {
                int eq = field.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = field.substring(0, eq);
                String value = field.substring(eq + 1);
                if (key.equals("id")) {
                    id = Integer.parseInt(value);
                } else if (key.equals("file")) {
                    // Strips surrounding double quotes; the length check stops a lone quote from
                    // making substring throw.
                    name = value.startsWith("\"") && value.endsWith("\"") && value.length() > 1 ? value.substring(1, value.length() - 1) : value;
                }
            }
            if (name == null) {
                throw new RuntimeException("Missing page file in " + file);
            }
            // Pads with nulls so any id can be set directly; ids never filled stay null in
            // texturePaths.
            while (pages.size() <= id) {
                pages.add(null);
            }
            pages.set(id, file.parent().child(name).path());
        }
        this.texturePaths = pages.toArray(new String[0]);
    }
}
