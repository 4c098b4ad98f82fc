package app.core;

public final class ComboBoxLabel extends TextLabel3 {
    public final ComboBox owner;
    public boolean selected;

    public ComboBoxLabel(ComboBox owner, SelectionController selection) {
        super(selection);
        this.owner = owner;
        this.autoLayout = false;
        this.focusable = true;
        setStyle("display");
    }

    @Override
    public final int getPreferredWidth() {
        owner.getClass();
        return super.getPreferredWidth();
    }

    @Override
    public final int getPreferredHeight() {
        int base = super.getPreferredHeight();
        final MarkerInterface r = this.renderer;
        // The height is at least the renderer's line height. The renderer is cast to FontRenderer.
        return (r != null) ? Math.max(base, ((FontRenderer) r).getLineHeight()) : base;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event){
    	int code = event.type;
    	boolean display = ConversionUtils.isDisplayCode(code);
    	boolean ret = false;
    	if(display) {
    		// Code 7 clears selected, and any other display code sets it. Hover is enabled while
    		// the label is selected or bit 0 of the drop-down button's state is set.
    		boolean nSelected = code != 7;
    		boolean lSelected = this.selected;
    		final ComboBox popup = this.owner;
    		if(nSelected != lSelected) {
    			this.selected = nSelected;
    			popup.getClass();
    			boolean newSelected = (this.selected || ((popup.dropdownList.state.state & 1) != 0));
    			SelectionController selection = popup.states;
    			selection.setEnabled(TextWidget.HOVER, newSelected);
    		}
    		int ev = event.type;
    		// Code 5 closes the popup.
    		if(ev == 5) {
    			popup.close();
    		}
			ev = event.type;
			if(ev == 3) {
				int clic = event.clickCount;
				if(clic == 1) {
					popup.getClass();
					ev = event.type;
				}
			}
			// The event is consumed for every display code except 8. Non-display codes are never
			// consumed.
			ret = ev != 8;
    	}
    	return ret;
    }


    @Override
    public final String getWidgetType() {
        return "comboboxlabel";
    }
}
