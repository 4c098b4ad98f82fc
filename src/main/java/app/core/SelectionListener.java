package app.core;

/**
 * Shows the selection of the popup's drop-down list again once a real item is selected.
 */
public final class SelectionListener implements android.widget.AdapterView.OnItemSelectedListener
{
 public final ListPopupWindow owner;

	public SelectionListener(ListPopupWindow w)
 {this.owner = w;}


    @Override
	public final void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int p, long id)
	{
   // -1 is AdapterView.INVALID_POSITION, meaning no real item, so the list selection stays hidden.
   if(p != -1)
   {
    PopupListView list = owner.mDropDownList;
    if (list != null)
     list.setListSelectionHidden(false);
   }
	}

		@Override
	public final void onNothingSelected(android.widget.AdapterView<?> parent)
	{
		}


}
