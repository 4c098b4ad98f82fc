/*
 * Holds toggles as an object array and options as an untyped list.
 */
package app.core;

import java.util.ArrayList;

public class ToggleList {
    public Object[] toggles;

    public ArrayList options;
}
