package app.core;

import java.util.ArrayList;

/**
 * The saved accounts the login screen pages through: the list and the one shown.
 */
public final class Pager {

    /** The entries, one NamedData per saved account. */
    public ArrayList items = new ArrayList();

    /** The entry shown; 0 for the first. */
    public int index;
}
