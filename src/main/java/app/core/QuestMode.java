/*
 * Holds DEFAULT, the list mode QuestListPacket starts with; it stays zero unless assigned.
 */
package app.core;

public class QuestMode {
    public static int DEFAULT;
}
