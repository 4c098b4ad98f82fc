package app.core;

import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Loads a binary table of int pairs from an asset into an IntPairTable. The stream starts with a
 * 4-byte UTF-8 header, then a version byte, then an int count, then that many big-endian key and
 * value ints, as DataInputStream reads them. load returns true when the map is already present or
 * the count lies in 0 to 100000, and false on any other count or any exception, which is
 * swallowed.
 */
public final class MapLoader
{
    public static final Logger2 LOG = LoggerFactory.getLogger(MapLoader.class);

    public AssetKey source;
    public IntPairTable map;
    public byte version;
    public String header;

    public final boolean load(boolean fullLoad)
    {
        AssetKey input = this.source;
        DataInputStream reader = null;
        try
        {
            LOG.info("Starting {} load of {}", fullLoad ? "full" : "base", input.describe());
            // Once a map is loaded, later calls return at once without reading the asset again.
            if (this.map != null)
            {
                return true;
            }
            reader = new DataInputStream(new java.io.BufferedInputStream(input.read(), 1024));
            byte[] buf = new byte[4];
            reader.read(buf);
            this.header = new String(buf, StandardCharsets.UTF_8);

            this.version = reader.readByte();
            int size = reader.readInt();
            if (size >= 0 && size <= 100000)
            {
                // A base load reads only the header, version and count and leaves map null, so a
                // later full load still reads the entries.
                if (fullLoad)
                {
                    // The table is created with the count as its size argument and its size and
                    // modCount are then reset to 0, so that put starts from an empty table.
                    IntPairTable table = new IntPairTable(size, 0);
                    table.size = 0;
                    table.modCount = 0;
                    for (int i = 0; i < size; i++)
                    {
                        table.put(reader.readInt(), reader.readInt());
                    }
                    this.map = table;
                }
                reader.close();
                return true;
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (java.io.IOException ignored)
                {
                }
            }
        }
        return false;
    }
}
