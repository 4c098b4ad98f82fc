package app.core;

public class KeyActionBinding16 {
    public void setEnabled(InternedName arg0, boolean arg1) {
    }
}
