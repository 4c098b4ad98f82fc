package app.core;

import java.util.ArrayList;

/**
 * A directory of a DS ROM's file system: its name and id, its files and its subdirectories.
 */
public final class DirectoryNode {
    public String name;
    public int id;
    public final ArrayList<BufferSlice> files = new ArrayList<>();
    public final ArrayList<DirectoryNode> children = new ArrayList<>();

    @Override
    public String toString() {
        return this.name;
    }
}
