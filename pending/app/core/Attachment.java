package app.core;

import java.util.ArrayList;

public class Attachment {
    public Object description;

    public ArrayList entries;

    public TimeSpan key;

    public Object parentKey;

    public Object ownerKey;

    public Object kindCode;

    public Object textA;

    public Object textB;

    public StateItem size;

    public Object path;

    public TerrainType mode;

    public Object visible;
}
