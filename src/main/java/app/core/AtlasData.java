package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The pages and regions read from a texture atlas file. Each page starts with its image file name
 * and is followed by "key: values" lines; each region is a name line followed by its own
 * "key: values" lines; a blank line ends a page. Keys are applied through AtlasField.
 */
public class AtlasData {
    public final ArrayBase groups = new ArrayBase();
    public final ArrayBase regions = new ArrayBase();

    /** Reads packFile; page images are looked up in imagesDir; flip flips every region. */
    public AtlasData(AssetKey packFile, AssetKey imagesDir, boolean flip) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), StandardCharsets.UTF_8), 1024);
        try {
            Group page = null;
            ParsedRecord region = null;
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                if (trimmed.isEmpty()) {
                    page = null;
                    region = null;
                    continue;
                }
                int colon = trimmed.indexOf(':');
                if (colon == -1) {
                    if (page == null) {
                        page = new Group();
                        page.file = imagesDir.child(trimmed);
                        this.groups.add(page);
                    } else {
                        region = new ParsedRecord();
                        region.owner = page;
                        region.label = trimmed;
                        region.enabled = flip;
                        this.regions.add(region);
                    }
                    continue;
                }
                String key = trimmed.substring(0, colon).trim();
                String[] values = trimmed.substring(colon + 1).split(",");
                String[] args = new String[values.length + 1];
                args[0] = key;
                for (int i = 0; i < values.length; i++) {
                    args[i + 1] = values[i].trim();
                }
                if (region == null) {
                    if (page != null) {
                        int type = pageFieldType(key);
                        if (type >= 0) {
                            new AtlasField(args, type).onValue(page);
                        }
                    }
                } else if (key.equals("index")) {
                    region.lastId = Integer.parseInt(args[1]);
                } else {
                    int type = regionFieldType(key);
                    if (type >= 0) {
                        new AtlasField(args, type).onValue(region);
                    } else {
                        addValues(region, key, args);
                    }
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading texture atlas file: " + packFile, e);
        } finally {
            Clock2.closeQuietly(reader);
        }
    }

    /** The AtlasField type of a page key, or -1 for keys a page ignores. */
    private static int pageFieldType(String key) {
        switch (key) {
            case "size":
                return 3;
            case "format":
                return 4;
            case "filter":
                return 5;
            case "repeat":
                return 6;
            case "pma":
                return 7;
            default:
                return -1;
        }
    }

    /** The AtlasField type of a region key, or -1 for keys kept as named values. */
    private static int regionFieldType(String key) {
        switch (key) {
            case "orig":
                return 0;
            case "offsets":
                return 1;
            case "rotate":
                return 2;
            case "xy":
                return 8;
            case "size":
                return 9;
            case "bounds":
                return 10;
            case "offset":
                return 11;
            default:
                return -1;
        }
    }

    /** Keeps any other key (split, pad...) as a name and its integer values. */
    private static void addValues(ParsedRecord region, String key, String[] args) {
        int[] entry = new int[args.length - 1];
        for (int i = 1; i < args.length; i++) {
            entry[i - 1] = Integer.parseInt(args[i]);
        }
        int count = region.names == null ? 0 : region.names.length;
        String[] names = new String[count + 1];
        int[][] grid = new int[count + 1][];
        if (count > 0) {
            System.arraycopy(region.names, 0, names, 0, count);
            System.arraycopy(region.grid, 0, grid, 0, count);
        }
        names[count] = key;
        grid[count] = entry;
        region.names = names;
        region.grid = grid;
    }
}
