package app.core;

public class Config5 extends Widget {
    /** Whether the bar is hidden; a hidden bar shows no change. */
    public boolean hidden;

    /** The value the bar goes to (a unit's HP) and its maximum (BasePanel keeps the max HP here). */
    public short level;

    public short attackStat;

    /** The value the bar shows now; it follows level. */
    public short savedLevel;

    public void update() {
    }

    public void setValue(float arg0) {
    }

    public void setBarSize(int arg0, int arg1) {
    }

    public Config5() {
    }

    /** The label that shows the bar's value as text; null for none. */
    public TextLabel3 label;

    public Config5(int arg0, int arg1, TextLabel3 arg2) {
        this.label = arg2;
    }
}
