package app.core;

import java.text.DecimalFormat;
import java.io.FileDescriptor;

public class Sorter {
    public boolean visible;

    public Layout2 layout;

    public boolean isDocked() {
        return false;
    }

    /** Its height on the HUD's stack; it takes no room until it is given a size. */
    public int getOuterHeight() {
        return 0;
    }

    public void setPosition(int arg0, int arg1) {
    }

    public int type;

    public Object record;

    public void alignWithOffset(Alignment2 arg0, int arg1, int arg2) {
    }

    public static DecimalFormat DECIMAL_FORMAT;

    public TextLabel3 timeLabel;

    public Object dialogHost;

    public ScheduledTask2 pending;

    public static DecimalFormat decimalFormat;

    public FileDescriptor source;

    public void submit(RequestBundle arg0) {
    }

    /** The row of the buddy state; a click on its item sets mode back to 0. */
    public ActionTarget buddyState;

    /** The sorting mode; 0 is the default order. */
    public int mode;

    /** The episode type picked; kept as the record the sorter shows. */
    public void onEpisodeType(EpisodeType info) {
        this.record = info;
    }

    public boolean reversed;
}
