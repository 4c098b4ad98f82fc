package app.core;

import java.util.ArrayList;

/** A group of players the session keeps by GroupKind; its members are the players in it (nothing fills it yet). */
public final class PlayerGroup {
    public final ArrayList members = new ArrayList();
}
