/*
 * Panel that lays widgets out with a vertical NodeB layout and a horizontal parallel-group layout,
 * and installs new instances of both on reset.
 */
package app.core;

public final class DialogLayoutPanel extends Background
{
	public DialogLayoutPanel()
	{
		super();
		new ArrayBase(Widget.class);
		this.setName("dialoglayout");
		this.setVerticalLayout(new NodeB(this));
		this.setHorizontalLayout(new ParallelGroupLayout(this));
	}

	public final void applyLayouts(Widget ... widgets)
	{
		this.columnLayout.setItems(columnsOf(widgets));
		this.rowLayout.setItems(rowsOf(widgets));
	}

	@Override
	public final void reset()
	{
		super.reset();
		this.setVerticalLayout(new NodeB(this));
		this.setHorizontalLayout(new ParallelGroupLayout(this));
	}

	@Override
	public final String getWidgetType()
	{
		return "rowdialoglayout";
	}
}
