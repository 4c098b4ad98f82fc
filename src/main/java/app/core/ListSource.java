package app.core;

import java.util.ArrayList;

/** Row source for InfoTableModel's kind 0: parallel lists of names and their values, one row each. */
public class ListSource {
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
}
