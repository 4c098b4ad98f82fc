package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The palette presets by name: each a list of colour swaps (ArgbColor), as read from and written
 * to config/palettes.presets.
 */
public final class OverlayStack extends HashMap<String, ArrayList> {
    /** Files the swaps under name, replacing a preset of that name. */
    public void apply(String name, ArrayList swaps) {
        put(name, swaps);
    }
}
