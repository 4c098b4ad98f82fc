/*
 * An edit field named "editfield" that starts with the text "0" and attaches a LongRangeFilter
 * bound to itself; cursorPosition stays 0.
 */
package app.core;

public final class LongEditField extends EditField
{
    public final long cursorPosition;
    
    public LongEditField() {
        super((String)null);
        this.setName("editfield");
        this.setText(Long.toString(0L));
        this.cursorPosition = 0L;
        this.addCallback(new LongRangeFilter(this));
    }
}
