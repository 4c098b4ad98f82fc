package app.core;

/**
 * A group of placed models (ModelState) that the debug panel shows or hides together.
 */
public class ModelGroup {
    public final ArrayBase entries = new ArrayBase();
}
