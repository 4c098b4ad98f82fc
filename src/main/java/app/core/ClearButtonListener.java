/*
 * Sets up the end icon for mode 0 by clearing the layout's long-click listener and the view's
 * long-click listener and delegate; any other mode does nothing.
 */
package app.core;

public final class ClearButtonListener extends EndIconDelegate
{

	public final int mode;


	public ClearButtonListener(EndIconLayout layout, int type)
	{
		super(layout);
		this.mode = type;
	}


	@Override
	public final void initialize()
	{
		switch (mode)
		{
			case 0:
				var editLayout = this.layout;

				editLayout.endIconLongClickListener = null;

				var endIconView = editLayout.endIconView;
				endIconView.setOnLongClickListener(null);
				ColorMath.setDelegate(endIconView, null);
				break;
		}
	}

}
