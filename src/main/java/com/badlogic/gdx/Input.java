package com.badlogic.gdx;

/**
 * Input constants: the key codes the widgets compare against (Android key codes).
 */
public interface Input {
    /** Key codes. */
    class Keys {
        public static final int SPACE = 62;
        public static final int ENTER = 66;
    }
}
