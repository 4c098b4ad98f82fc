/*
 * Builds a framed form window with one labelled input per entry in types, followed by a Send and a
 * Cancel button. The constructor picks each input widget from the mapped item level and places
 * each label and field on both layout axes. setFieldValue fills fields afterwards, and setOnSubmit
 * and setCallback attach actions to the form's button. The two buttons pass the dialog to
 * FormDialogAction with codes 1 and 2.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class FormDialog extends WidgetBase2
{
	/**
	 * Empty selection table for forms without combo fields; a combo field at index i reads
	 * selections[i], which this table cannot supply.
	 */
	public final static String[][]	NO_GROUPS	= new String[][] {};
	
	public final String				title;
	public final Widget[]			fields;


	public FormDialog(String title, String[] labels, ItemLevel[] types)
	{
		this(title, labels, types, NO_GROUPS);
	}


	/**
	 * The action run once the form was sent, or at once on Cancel (FormDialogAction): kept among
	 * the actions of the form's button, which is made on first use.
	 */
	public final void setOnSubmit(Runnable action)
	{
		if( button == null )
			button = new ActionButton();
		if( button.actions == null )
			button.actions = new ActionList();
		button.actions.add(action);
	}


	/** The form's close (FormDialogAction 0), under the name DispatchRunnable2 15 hands it by: setOnSubmit's. */
	@Override
	public final void setCallback(Runnable action)
	{
		setOnSubmit(action);
	}


	/**
	 * EditField instances take value as text, ComboBox instances select the matching value, and
	 * any other widget throws UnsupportedOperationException.
	 */
	public final void setFieldValue(int index, String value)
	{
		Widget field = fields[index];

		if( field instanceof EditField )
			((EditField)field).setText(value);
		else
		{
			if( !(field instanceof ComboBox) )
				throw new UnsupportedOperationException();

			((ComboBox)field).selectValue(value);
		}
	}


	/**
	 * labels and types are read at the same index for each field, so labels must be at least as
	 * long as types; selections needs an entry only at the indexes of combo fields.
	 */
	public FormDialog(String title, String[] labels, ItemLevel[] types, String[][] selections)
	{
		this.title = title;

		Background content = new Background();
		setFrameMode(1);
		setTheme("admin-small-frame");
		setTitle(title);

		fields = new Widget[types.length];

		for(int i = 0; i < fields.length; i++ )
		{
			// The level is mapped through SwitchMaps.itemLevel: 1 gives a long field, 2 an int
			// field, 3 and 4 a themed ZeroDefaults with a CommandDispatcher(16) callback, 5 a
			// combo box over selections[i], and anything else a plain EditField.
			switch(SwitchMaps.itemLevel[types[i].level])
			{
				case 1:
					fields[i] = new LongEditField();
				break;
				case 2:
					fields[i] = new IntEditField();
				break;
				case 3:
				case 4:
				{
					ZeroDefaults f = new ZeroDefaults(null);
					f.setTheme("editfield");
					f.addCallback(new CommandDispatcher(16, f));
					fields[i] = f;
				}
				break;
				case 5:
					ComboBox comboBox = new ComboBox();
					// Copying into an ArrayList gives the model its own resizable list instead of
					// the fixed-size view that Arrays.asList returns over the array.
					comboBox.setModel(new ObservableList(new ArrayList<>(Arrays.asList(selections[i]))));
					fields[i] = comboBox;
				break;
				default:
					fields[i] = new EditField(null);
				break;
			}
		}

		Button3 sendButton = new Button3("Send");
		sendButton.addListener(new FormDialogAction(this, 1));

		Button3 cancelButton = new Button3("Cancel");
		cancelButton.addListener(new FormDialogAction(this, 2));

		BaseChildGroup fullHorizontal = new ParallelGroupLayout(content);
		BaseChildGroup fullVertical = new NodeB(content);

		TextLabel3 label;
		BaseChildGroup horizontalGroup;
		BaseChildGroup verticalGroup;

		// The same label and field go into a NodeB row under the horizontal group and a
		// ParallelGroupLayout row under the vertical group, so each widget is placed on both axes.
		for( int i = 0; i < fields.length; i++ )
		{
			label = new TextLabel3(DuelUtils.appendPair(new StringBuilder(), labels[i], ":"));
			label.setTheme("label-title");

			horizontalGroup = new NodeB(content);
			horizontalGroup.addWidgets(label, fields[i]);
			fullHorizontal.addGroup(horizontalGroup);

			verticalGroup = new ParallelGroupLayout(content);
			verticalGroup.addWidgets(label, fields[i]);
			fullVertical.addGroup(verticalGroup);
		}

		// The button row follows the same pattern, with a gap of 5 between Send and Cancel.
		horizontalGroup = new NodeB(content);
		horizontalGroup.addWidget(sendButton);
		horizontalGroup.addGap(5);
		horizontalGroup.addWidget(cancelButton);
		fullHorizontal.addGroup(horizontalGroup);

		verticalGroup = new ParallelGroupLayout(content);
		verticalGroup.addWidgets(sendButton, cancelButton);
		fullVertical.addGroup(verticalGroup);


		content.setHorizontalGroup(fullHorizontal);
		content.setVerticalGroup(fullVertical);

		addChild(content);
	}
}
