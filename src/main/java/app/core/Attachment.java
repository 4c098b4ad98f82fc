package app.core;

import java.util.ArrayList;

public class Attachment {
    public Object description;

    /** The items attached, by their position (RecordReader2.readFileEntry). */
    public java.util.Map entries;

    public TimeSpan key;

    public Object parentKey;

    public Object ownerKey;

    public Object kindCode;

    public Object textA;

    public Object textB;

    public int size;

    public Object path;

    public byte mode;

    public Object visible;
}
