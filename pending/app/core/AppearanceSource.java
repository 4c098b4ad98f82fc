package app.core;

import java.io.FileDescriptor;

public class AppearanceSource {
    public UnitData data;

    public Object profile;

    public Object category;

    public UnitData unit;

    public Object rowTask;

    public Object pets;

    public CellState2 meta;

    public AppearanceSource() {
    }

    public AppearanceSource(UnitData arg0, CellState2 arg1) {
    }

    public FileDescriptor source;
}
