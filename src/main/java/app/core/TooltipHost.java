package app.core;

public class TooltipHost {
    public TooltipWindow find(byte arg0, short arg1) {
        return null;
    }
}
