/*
 * Builds a centred confirmation panel with a title, a grid of toggle options and confirm and
 * cancel buttons stacked full width. There is one toggle per bit flag from 1 to 512, except 128.
 * Both buttons get a ConfirmAction on this widget, told apart by 0 for confirm and 1 for cancel.
 * Each toggle gets a DispatchRunnable3 holding this widget, the toggle and its bit value.
 * selectedFlags starts at DEFAULT_FLAGS, 0.
 */
package app.core;

public final class ConfirmWidget extends WidgetBase2 {

  public static final int DEFAULT_FLAGS = 0;
  public final TableWidget2 panel;
  public final Button3 confirmButton;
  public final Button3 cancelButton;
  public int selectedFlags;

  public ConfirmWidget() {
    this.selectedFlags = DEFAULT_FLAGS;
    setName("confirm-widget");
    this.panel = new TableWidget2();
    this.panel.setName("confirm-panel");
    Layout2 layout = this.panel.model;
    layout.setPadding(10.0F);
    TextLabel3 title = new TextLabel3(Strings2.get(1383));
    this.confirmButton = new Button3(Strings2.get(MessageKeys.CONFIRM));
    this.confirmButton.addListener(new ConfirmAction(this, 0));
    this.cancelButton = new Button3(Strings2.get(MessageKeys.CANCEL));
    this.cancelButton.addListener(new ConfirmAction(this, 1));
    Cell2 titleCell = layout.add(title);
    titleCell.spaceBottom(20.0F);
    titleCell.endRow();

    TableWidget2 flags = new TableWidget2();

    int counter = 0;
    // i runs over bits 0 to 9; flag is that bit's value, and the switch picks the label text index
    // for it.
    for(int i = 0; i < 10; ++i) {
      LocalizedLabel flagLabel = new LocalizedLabel();
      final Button3 checkbox = new ToggleButtonWidget();
      final int flag = 1 << i;
      switch(flag) {
        case 1:
          flagLabel.setIndex(7700);
          break;
        case 2:
          flagLabel.setIndex(7701);
          break;
        case 4:
          flagLabel.setIndex(7702);
          break;
        case 8:
          flagLabel.setIndex(7703);
          break;
        case 16:
          flagLabel.setIndex(7704);
          break;
        case 32:
          flagLabel.setIndex(7705);
          break;
        case 64:
          flagLabel.setIndex(7706);
          break;
        case 128:
          // this flag gets no option
          continue;
        case 256:
          flagLabel.setIndex(7707);
          break;
        case 512:
          flagLabel.setIndex(8188);
      }

      // counter counts only options actually added, so the skipped flag 128 does not break the
      // pairing: flags 1 to 64 fill counters 1 to 7, 256 is the eighth and closes a row, and 512
      // is left alone on the last row.
      ++counter;
      Layout2 rowLayout = flags.model;
      rowLayout.add(checkbox).left();
      Cell2 label = rowLayout.add(flagLabel);
      label.left();
      label.expandX();
      label.padLeft(4.0F);
      label.padRight(10.0F);
      // two options per row
      if(counter % 2 == 0) {
        rowLayout.row();
      }

      checkbox.addListener(new DispatchRunnable3(this, checkbox, flag, 6));
    }

    Cell2 flagsCell = this.panel.model.add(flags);
    flagsCell.spaceBottom(20.0F);
    flagsCell.fillX();
    flagsCell.endRow();
    Cell2 okCell = this.panel.model.add(this.confirmButton);
    okCell.fillX();
    okCell.endRow();
    Cell2 cancelCell = this.panel.model.add(this.cancelButton);
    cancelCell.fillX();
    this.setContent(this.panel);
  }

  @Override
  public final void onInit(DrawContext dh) {
    super.onInit(dh);
    this.setAlignment(Alignment2.CENTER);
  }
}
