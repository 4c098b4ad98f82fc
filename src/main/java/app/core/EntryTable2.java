package app.core;

public final class EntryTable2 extends SafeRunnable
{
    public int count;
    public ResourceEntry[] entries;
    public EntryTable2() {}
    @Override
    public final void apply()
    {
        ConnectionContext context = ((ClientSession) this.connection).session;
        int count = this.count;
        ResourceEntry[] entries = this.entries;
        // Applied only while the connection is pending, waiting or resuming. Otherwise the packet
        // is dropped and the state is kept.
        if(context.state != SessionState.PENDING && context.state != SessionState.WAITING && context.state != SessionState.RESUMING) { return; }
        context.state = SessionState.RECEIVED;
        context.offset = count;
        context.sections = entries;
    }
    @Override
    public final void skipInt()
    {
        // The entry count comes first on the wire, then count, so these two reads must stay in
        // this order.
        this.entries = new ResourceEntry[readFlag()];
        this.count = readFlag();
        // These values carry over between entries. An opcode 34 list reuses the previous entry's
        // data, and the first one gets an empty array, empty text and 0.
        byte[] data = new byte[0];
        String text = "";
        int number = 0;
        for(int index = 0; index < this.entries.length; index++)
        {
            byte type = this.reader.get();
            String tag = readString();
            // opcode 34 carries no payload; the previous values are reused
            if(this.opcode != 34)
            {
                if(this.opcode == 2)
                {
                    // Opcode 2 always has exactly 4 bytes of data and no text.
                    data = readBytes(4);
                    text = "";
                }
                else
                {
                    data = readBytes(readFlag());
                    text = readString();
                }
                number = this.reader.getInt();
            }
            int first = this.reader.getInt();
            int second = this.reader.getInt();
            boolean flag = readFlag() == 1;
            this.entries[index] = new ResourceEntry(type, tag, data, text, number, first, second, flag);
        }
    }
}
