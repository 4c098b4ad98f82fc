package app.core;

import java.util.ArrayList;

public class TableBody {
    public int size() {
        return 0;
    }

    public Object items;

    public Object renderers;

    public ArrayList cells;

    public void removeRange(int arg0, boolean arg1) {
    }

    public void insertRange(int arg0, boolean arg1) {
    }
}
