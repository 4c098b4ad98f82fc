package com.badlogic.gdx.controllers.android;

import app.core.ArrayBase;
import app.core.RenderablePool;

/**
 * The controller manager: connected controllers, listeners, and the queue of events gathered on
 * the input thread and handed to listeners on the next pass.
 */
public class AndroidControllers {
    /** Whether axis values are read with the newer mapping. */
    public static boolean useNewAxisLogic;

    public final ArrayBase controllers = new ArrayBase();
    public final ArrayBase listeners = new ArrayBase();
    public final ArrayBase eventQueue = new ArrayBase();
    public RenderablePool eventPool;
}
