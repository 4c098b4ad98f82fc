/*
 * Message that reads a type tag and, only when the tag is 0, a title, author and int version;
 * apply passes the message to its session's handleMessage.
 */
package app.core;

public final class ReadableRecord extends Message2 {
    public byte typeTag;
    public String title;
    public String author;
    public int version;

    @Override
    public final void readFields() {
        this.typeTag = buffer.get();
        // For any nonzero tag, the other fields keep whatever values they held before.
        if (this.typeTag == 0) {
            this.title = this.readString();
            this.author = this.readString();
            this.version = buffer.getInt();
        }
    }

    @Override
    public final void apply() {
        this.getSession().handleMessage(this);
    }

}
