package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ItemListPanel2 {
    public BrokerWindow host;

    public TerrainType mode;
}
