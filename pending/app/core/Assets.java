package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class Assets {
    public static Assets INSTANCE;

    public TextureCache[] frameIcons;

    public TextureCache[] ownerIcons;
    public AssetArchive archive;
}
