package app.core;

import java.util.ArrayList;

public class EntityMenuTask {
    public EntityMenuTask() {
    }

    public EntityMenuTask(App arg0, boolean arg1, ArrayList arg2, int arg3, int arg4) {
    }
}
