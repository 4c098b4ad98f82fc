/*
 * Tracks progress through a range of codes, each of which stores a position in an
 * AppState.licenseState variable. performUpdate, gated by a timer, shows done/total on a progress
 * bar and a label, where total is groupCount times five. Key code 5 opens a dialog from
 * buildItemList, which places reached codes in slots by their stored position. It names the slots
 * before the current one, gives the current slot a hint button and hides the rest. Subclasses
 * supply the code range, the entry table, the titles and the entry descriptions.
 */
package app.core;

public abstract class EventTrackerScreen extends EventTracker {
   public static final int DEFAULT_MODE;
   public final ResizableButton backButton;
   public final TextLabel3 statusLabel;
   public final TableWidget2 rootPanel;
   public final ProgressBar progressBar;
   public final IntervalTimer throttle = new IntervalTimer(100);

   public abstract void addComponent(AnimatedSprite sprite);

   public abstract short minCode();

   public abstract short selectedCode();

   public abstract short maxCode();

   public abstract short groupCount();

   public abstract int titleResId();

   public abstract String getTitle();

   public abstract int[][] entryTable();

   /**
    * Every display code is consumed whether or not it acts. Only code 5 opens the item-list
    * dialog, and any other key goes to the parent.
    */
   @Override
   public final boolean handleInput(KeyEvent2 event) {
      int code = event.keyCode;
      if(ConversionUtils.isDisplayCode(code)) {
         if(code == 5) {
            TableWidget2 itemList = this.buildItemList();
            TaskRunner12 onClose = new TaskRunner12(this, 1);
            MainHud.instance.addChild(new ConfirmDialog8(itemList, onClose, null, AppHelper.converterDefault));
         }

         return true;
      } else {
         return super.handleInput(event);
      }
   }

   static {
      DEFAULT_MODE = 0;
   }

   public abstract String describeEntry(byte kind, short code);

   /**
    * addComponent and getTitle are called here, before any subclass constructor body has run, so
    * overrides must not rely on subclass fields. The progress bar takes its style name from
    * getTitle().
    */
   public EventTrackerScreen() {
      this.setStyleName("event-tracker");
      this.rootPanel = new TableWidget2();
      this.progressBar = new ProgressBar();
      TextLabel3 label = new TextLabel3("0/0");
      label.wrapText = false;
      label.disabled = true;
      this.statusLabel = label;
      Layout2 panelLayout = this.rootPanel.model;
      panelLayout.add(this.progressBar).fillX();
      panelLayout.row();
      panelLayout.add(this.statusLabel).alignLeft();
      ResizableButton button = new ResizableButton();
      this.backButton = button;
      this.addComponent(button.sizer);
      this.backButton.setStyleName("button");
      this.backButton.addListener(new TaskRunner12(this, 0));
      Cell2 cell = this.model.add(this.backButton);
      AppState.initPlatform();
      cell.size(54.0F);
      cell.pad(5.0F);
      cell = this.model.add(this.rootPanel);
      cell.width(100.0F);
      cell.pad(5.0F);
      cell.fillX();
      this.progressBar.setStyleName(this.getTitle());
      this.progressBar.setProgress(0.0F);
   }

   /**
    * Builds a three-column list: a header with an icon and a copy of the status text, then one
    * cell per slot from 1 to total.
    */
   public TableWidget2 buildItemList() {
      TableWidget2 list = new TableWidget2();
      Layout2 listLayout = list.model;
      Cell2 defaults = listLayout.defaults;
      defaults.expandX();
      defaults.width(100.0F);
      defaults.fillX();
      SpriteLabel icon = new SpriteLabel(36, 36, 0);
      this.addComponent(icon.model);
      icon.syncSize();
      TableWidget2 header = new TableWidget2();
      Layout2 headerLayout = header.model;
      headerLayout.defaults.expandX();
      String statusText = this.statusLabel.text.toString();
      TextLabel3 statusCopy = new TextLabel3(statusText);
      statusCopy.setStyleName("label-lalign");
      headerLayout.add(icon).table.add(statusCopy).fillX();
      Cell2 headerCell = listLayout.add(header);
      headerCell.width(260.0F);
      headerCell.expandX();
      AppState.initPlatform();
      headerCell.colspan = 3;
      headerCell.padTop(8.0F);
      listLayout.row();
      // Slots numbered below reached show names, slot reached gets the hint button, and later
      // slots stay hidden.
      short reached = AppState.licenseState.getVariable(this.selectedCode());
      // Each group contributes five slots; for example, groupCount 4 gives 20.
      int total = this.groupCount() * 5;
      short[] codesByOrder = new short[total];

      // order each code by the position at which it was reached
      for(int code = this.minCode(); code <= this.maxCode(); code = (short)(code + 1)) {
         // Stored values must lie in 1..total, since value v fills slot v-1. If two codes share a
         // value, the later code keeps the slot.
         int order = AppState.licenseState.getVariable((short)code);
         if(order != 0) {
            order--;
            codesByOrder[order] = (short)code;
         }
      }

      int index = 0;
      int shown = 0;
      while(index < total) {
         short entryCode = codesByOrder[index];
         short entryIndex = (short)(entryCode - this.minCode());
         // A slot not reached yet holds no code (0), so it reads no row (0 - minCode is none): its
         // entry is of no kind, with no name (its text is the hint's or "- ?????").
         int[] entry = entryCode != 0 ? this.entryTable()[entryIndex] : new int[] {-1};
         byte kind = (byte)entry[0];
         String name;
         // Kinds 0 and 1 take a record's label, looked up by entry[2] then entry[1]. Kinds 2 to 4
         // take a variant's location. A missing record or variant gives an empty name.
         if(kind != 0 && kind != 1) {
            if(kind == 2 || kind == 3 || kind == 4) {
               GridCell variant = ValueStore.INSTANCE.lookupVariant(kind, (short)entry[1]);
               if(variant != null) {
                  name = variant.describeLocation();
               } else {
                  name = "";
               }
            } else {
               name = "";
            }
         } else {
            ValueStore store = ValueStore.INSTANCE;
            short id = (short)entry[1];
            RecordHeader record = store.lookup((byte)entry[2], id);
            if(record != null) {
               name = record.getLabel();
            } else {
               name = "";
            }
         }

         // index becomes the slot's 1-based number before it is compared with reached. Example:
         // with reached 3, slots 1 and 2 show names, slot 3 shows the hint button, and slot 4
         // onward shows "- ?????".
         index++;
         String text = "- ?????";
         if(index == reached) {
            String description = this.describeEntry(kind, entryCode);
            Button3 hintButton = new LeftAlignedWidget("- ?????");
            Cell2 cell = listLayout.add(hintButton);
            cell.alignLeft();
            cell.pad(10.0F);
            // The text from describeEntry goes to the button's listener; the button itself only
            // shows the placeholder.
            hintButton.addListener(new ReportTask3(description, list, 0));
         } else {
            if(index < reached) {
               text = ConversionUtils.concatStrings("- ", name);
            }

            Widget label = new TextLabel3(text);
            Cell2 cell = listLayout.add(label);
            cell.alignLeft();
            cell.pad(10.0F);
            label.setStyleName("label-lalign");
         }

         shown++;
         AppState.initPlatform();
         // A new row starts after every third cell, which gives the list its three columns.
         if(shown % 3 == 0) {
            listLayout.row();
         }
      }

      listLayout.padAll(8.0F);
      return list;
   }

   @Override
   public final void performUpdate() {
      if(this.throttle.tryFire()) {
         String[] args = new String[2];
         short reached = AppState.licenseState.getVariable(this.selectedCode());
         int total = this.groupCount() * 5;
         ProgressBar bar = this.progressBar;
         // Runs only when throttle.tryFire() allows, and one less than reached counts as done.
         // Example: reached 4 with groupCount 2 gives 3 of 10, progress 0.3 and label args "3" and
         // "10".
         int done = reached - 1;
         bar.setProgress((float)done / total);
         TextLabel3 label = this.statusLabel;
         int resId = this.titleResId();
         args[0] = String.valueOf(done);
         args[1] = String.valueOf(total);
         label.setText3(Strings2.format(resId, args));
         TableWidget2 panel = this.rootPanel;
         panel.model.invalidateCell(label);
         panel.relayout();
      }
   }
}
