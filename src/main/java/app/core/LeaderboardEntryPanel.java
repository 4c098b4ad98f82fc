/*
 * A class with no members; it adds nothing beyond Object.
 */
package app.core;

public class LeaderboardEntryPanel {
}
