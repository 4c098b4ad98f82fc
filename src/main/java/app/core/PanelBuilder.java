/*
 * Runnable that performs one map-screen debug action chosen by mode. Modes 0 to 2 build resizable
 * editor frames and add them to the owner. Modes 3 and 4 walk the game loop controller's message
 * queue, and the remaining modes refresh sections or rebuild a permanent layer. Each editor seeds
 * its fields from the live values they edit.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class PanelBuilder implements Runnable
{
	public final int mode;
	public final MapScreen owner;

	public PanelBuilder(MapScreen owner, int mode)
	{
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// Boxed column span of 2, used by the day-cycle frame so its reset button and preview
		// table cover both columns of the label rows above them.
		Integer span = 2;
		switch(this.mode)
		{
			case 0:
			{
				this.owner.getClass();
				EmptyPlaceholder frame = new EmptyPlaceholder();
				frame.setName("/resizableframe");
				// Both editor frames attach a handler with code 20 that is given the frame itself.
				frame.addHandler(new TaskRunnable3(20, frame));
				TableWidget2 table = new TableWidget2();
				NumericValueField xField = new NumericValueField();
				NumericValueField yField = new NumericValueField();
				NumericValueField zField = new NumericValueField();
				xField.changeListener = new MultiTypeHandler(6);
				yField.changeListener = new MultiTypeHandler(7);
				zField.changeListener = new MultiTypeHandler(8);
				// Each axis spans -16 to 16 in steps of 0.01 and is seeded from the shared vector
				// instance.
				xField.setRange(-16.0F, 16.0F);
				xField.step = 0.01F;
				yField.setRange(-16.0F, 16.0F);
				yField.step = 0.01F;
				zField.setRange(-16.0F, 16.0F);
				zField.step = 0.01F;
				Vector32 vector = EmptyPlaceholder.INSTANCE;
				xField.setValue(vector.x);
				yField.setValue(vector.y);
				zField.setValue(vector.z);
				TextLabel3 label = new TextLabel3("Vector:");
				FlexLayout grid = table.model;
				Cell2 labelCell = grid.add(label);
				labelCell.setWidth(10.0F);
				labelCell.expandX();
				// The label takes its own row; the three axis fields share the next row.
				labelCell.row();
				Cell2 xCell = grid.add(xField);
				xCell.fill();
				xCell.pad(5.0F);
				Cell2 yCell = grid.add(yField);
				yCell.fill();
				yCell.pad(5.0F);
				Cell2 zCell = grid.add(zField);
				zCell.fill();
				zCell.pad(5.0F);
				zCell.padBottom(5.0F);
				frame.addChild(table);
				this.owner.addChild(frame);
				return;
			}
			case 1:
			{
				this.owner.getClass();
				BaseGameController controller = AppState.gameLoop.controller;
				// The color editor is built only when the current controller is a world renderer;
				// otherwise this mode does nothing.
				if(controller instanceof AbstractWorldRenderer)
				{
					AbstractWorldRenderer renderer = (AbstractWorldRenderer)controller;
					Object vector = EmptyPlaceholder.INSTANCE;
					Color color = renderer.environment.color;
					EmptyPlaceholder frame = new EmptyPlaceholder();
					frame.setName("/resizableframe");
					frame.addHandler(new DispatchTask10(20, frame));
					TableWidget2 table = new TableWidget2();
					NumericValueField redField = new NumericValueField();
					NumericValueField greenField = new NumericValueField();
					NumericValueField blueField = new NumericValueField();
					NumericValueField alphaField = new NumericValueField();
					// Channel codes 0 to 3 tie each field to one component, and each listener is
					// given the environment color object itself.
					redField.changeListener = new ColorChannelSetter(0, color);
					greenField.changeListener = new ColorChannelSetter(1, color);
					blueField.changeListener = new ColorChannelSetter(2, color);
					alphaField.changeListener = new ColorChannelSetter(3, color);
					redField.setRange(0.0F, 1.0F);
					redField.step = 0.01F;
					greenField.setRange(0.0F, 1.0F);
					greenField.step = 0.01F;
					blueField.setRange(0.0F, 1.0F);
					blueField.step = 0.01F;
					alphaField.setRange(0.0F, 1.0F);
					alphaField.step = 0.01F;
					redField.setValue(color.r);
					greenField.setValue(color.g);
					blueField.setValue(color.b);
					alphaField.setValue(color.a);
					TextLabel3 label = new TextLabel3("Color:");
					FlexLayout grid = table.model;
					Cell2 labelCell = grid.add(label);
					labelCell.setWidth(10.0F);
					labelCell.expandX();
					labelCell.row();
					Cell2 redCell = grid.add(redField);
					redCell.fill();
					redCell.pad(5.0F);
					Cell2 greenCell = grid.add(greenField);
					greenCell.fill();
					greenCell.pad(5.0F);
					Cell2 blueCell = grid.add(blueField);
					blueCell.fill();
					blueCell.pad(5.0F);
					Cell2 alphaCell = grid.add(alphaField);
					alphaCell.fill();
					alphaCell.pad(5.0F);
					alphaCell.padBottom(5.0F);
					alphaCell.row();
					// A fifth field with channel code 4 sits on its own row across all four
					// columns and starts from the red value.
					NumericValueField extraField = new NumericValueField();
					extraField.changeListener = new ColorChannelSetter(4, color);
					extraField.setValue(color.r);
					extraField.setRange(0.0F, 1.0F);
					extraField.step = 0.01F;
					Cell2 extraCell = grid.add(extraField);
					extraCell.fill();
					extraCell.colspan = 4;
					extraCell.pad(5.0F);
					extraCell.setMinWidth(25.0F);
					frame.addChild(table);
					this.owner.addChild(frame);
				}

				return;
			}
			case 2:
			{
				this.owner.getClass();
				DayCyclePreview preview = new DayCyclePreview();
				preview.setName("/resizableframe");
				preview.addHandler(new CallbackTask(preview, 0));
				TableWidget2 table = new TableWidget2();
				// One combo entry per element of the stored preference table, labelled by its
				// index: a table of 3 gives "0", "1", "2".
				int count = ((DialogBuilder[]) AppState.prefs.archive.table.value).length;
				String[] names = new String[count];

				for(int i = 0; i < count; ++i)
				{
					names[i] = String.valueOf(i);
				}

				ObservableList items = new ObservableList(names);
				ComboBox profileBox = new ComboBox(items);
				// The combo box, toggle and preview table are stored on the preview before
				// buildPreviewTexture runs, and their listeners call back into the same preview
				// with codes 1 and 2.
				preview.viewState = profileBox;
				profileBox.setSelectedIndex(0);
				profileBox.addChangeListener(new CallbackTask(preview, 1));
				ToggleButtonWidget compressToggle = new ToggleButtonWidget();
				preview.session = compressToggle;
				compressToggle.setChecked(true);
				compressToggle.addListener(new CallbackTask(preview, 2));
				FlexLayout layout = table.model;
				layout.createTextItem("Config: ").table.add(profileBox).row();
				layout.createTextItem("Compress: ").table.add(compressToggle).row();
				Button3 resetButton = new Button3("Reset");
				resetButton.addListener(new CommandTask2(22));
				Cell2 resetCell = layout.add(resetButton);
				resetCell.colspan = span;
				resetCell.row();
				TableWidget2 previewTable = new TableWidget2();
				preview.context = previewTable;
				Cell2 previewCell = layout.add(previewTable);
				previewCell.expandX();
				previewCell.colspan = span;
				previewCell.row();
				previewTable.model.defaultCell.setWidth(2.0F);
				preview.buildPreviewTexture();
				layout.setSpacing(15.0F);
				preview.addChild(table);
				this.owner.addChild(preview);
				return;
			}
			case 3:
			{
				this.owner.getClass();
				ArrayBaseIterator iterator = AppState.gameLoop.controller.messageQueue.iterator();

				// Modes 3 and 4 touch every queued item, which must be a MapCellActor or the cast
				// fails; mode 3 resets each service and mode 4 enables it.
				while(iterator.hasNext())
				{
					((MapCellActor)iterator.next()).service.reset();
				}

				return;
			}
			case 4:
			{
				this.owner.getClass();
				ArrayBaseIterator iterator = AppState.gameLoop.controller.messageQueue.iterator();

				while(iterator.hasNext())
				{
					((MapCellActor)iterator.next()).service.setEnabled(true);
				}

				return;
			}
			case 5:
			{
				// Modes 5 and 6 and the default need no widgets; any mode above 6, or negative,
				// rebuilds layer 1.
				this.owner.sectionContainer.refresh();
				return;
			}
			case 6:
			{
				this.owner.rebuildPermanentLayer(0);
				return;
			}
			default:
			{
				this.owner.rebuildPermanentLayer(1);
				return;
			}
		}
	}
}
