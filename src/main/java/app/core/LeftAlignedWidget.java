/*
 * A button that applies left alignment whatever alignment is requested.
 */
package app.core;

public final class LeftAlignedWidget extends Button3 {

	public LeftAlignedWidget(String s) {
		super(s);
	}
	
	@Override
    public final void setAlignment(Alignment2 align) {
    	super.setAlignment(Alignment2.LEFT);
    }
}
