package app.core;

/**
 * A place on the map: the ids of the map entries it covers and the group they belong to. Its
 * description is its name when one is set, else its number.
 */
public class Location {

    public int primaryId;
    /** A second map entry for the same place; 0 when there is none. */
    public int secondaryId;
    public int groupId;
    /** The place name, from the game's text tables; null when none was given. */
    public String name;

    public String describeLocation() {
        return name != null ? name : String.valueOf(primaryId);
    }
}
