/*
 * Two shared colour constants parsed once from hex strings with Color.valueOf.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public abstract class Colors {
    public static final Color YELLOW;
    public static final Color RED;

    static {
        YELLOW = Color.valueOf("#FFD033");
        RED = Color.valueOf("#F93822");
    }
}
