/*
 * Holds an Object array of toggles and a raw list of options; both start null.
 */
package app.core;

import java.util.ArrayList;

public class OptionToggles {
    public Object[] toggles;

    public ArrayList options;
}
