package app.core;

import java.nio.ByteBuffer;

/**
 * A record of a ROM data table: read first reads its fixed header, then the table sets its name
 * and, when dataOffset is not negative, seeks there and calls readExtra for the rest.
 */
public abstract class BaseLoader {
    public String name;
    /** Where the record's extra data starts; relative until the table makes it absolute. */
    public int dataOffset = -1;

    public abstract void read(ByteBuffer buffer, int... flags);

    /** Reads the data at dataOffset; records without extra data read nothing. */
    public void readExtra(ByteBuffer buffer) {
    }
}
