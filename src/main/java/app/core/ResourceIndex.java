package app.core;

import java.util.ArrayList;

/** The names of the resource files found in a folder, without their ".res" ending. */
public class ResourceIndex {

    public final ArrayList names = new ArrayList();
}
