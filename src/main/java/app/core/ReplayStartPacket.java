package app.core;

/**
 * The message a replay's chunk ends at (ReplayReader cuts the records after each one): the
 * battle's end, ObjectDef, so a chunk runs from a battle's start through its end, and a battle
 * with no end recorded belongs to no chunk.
 */
public interface ReplayStartPacket {
}
