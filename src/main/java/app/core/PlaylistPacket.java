/*
 * Parses a resource-entry packet and applies it to the session. skipInt reads the fields in wire
 * order into header, rawData and a ResourceEntry, adding a parts list only for opcode 38. apply
 * copies them into the connection's context when the context's state allows it.
 */
package app.core;

public final class PlaylistPacket extends SafeRunnable
{

    @Override
    public final void skipInt()
    {
        header = readTimeSpan();
        // Byte arrays are length-prefixed by a single byte read as an int.
        rawData = readBytes(readByteAsInt());
        byte cat = reader.get();
        String aplKey = readString();
        byte[] createTime = readBytes(readByteAsInt());
        String createBy = readString();
        int folderCount = reader.getInt();
        int fileCount = readShortAsInt();
        int mod = readShortAsInt();
        boolean shared = readByteAsInt() == 1;

        // Opcodes other than 38 get an empty parts array, never null.
        AddressEntry[] parts = new AddressEntry[0];
        if (opcode == 38)
        {
            int partsCount = readByteAsInt();
            parts = new AddressEntry[partsCount];
            for (int pi = 0; pi < partsCount; pi += 1)
            {
                parts[pi] = readTradeOrder();
            }
        }

        message = new ResourceEntry(cat, aplKey, createTime, createBy, folderCount, fileCount, mod, shared);
        message.parts = parts;
    }

    @Override
    public final void apply()
    {
        ClientSession client = (ClientSession) connection;
        ConnectionContext context = client.session;

        final TimeSpan localSessionInfo = header;
        final byte[] data = this.rawData;
        final ResourceEntry chain = message;

        SessionState currentState = context.state;

        // Only IDLE, OPENING, WAITING and RESUMING accept the packet; any other state returns and
        // leaves the context unchanged.
        if (currentState != SessionState.IDLE
                && currentState != SessionState.OPENING
                && currentState != SessionState.WAITING
                && currentState != SessionState.RESUMING)
        {
            return;
        }

        context.state = SessionState.LOADED;
        context.channel = localSessionInfo;
        context.digest = data;
        context.head = chain;

        // A path equal to PTS, in any letter case, also sends the context's pending data.
        if ("PTS".equalsIgnoreCase(chain.path))
        {
            context.sendPending();
        }
    }

    public TimeSpan header;
    public byte[] rawData;
    public ResourceEntry message;
}
