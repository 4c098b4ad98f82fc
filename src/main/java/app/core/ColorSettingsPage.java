/*
 * Rebuilds a colour settings page from scratch. It lays out numeric fields for three channels,
 * with an optional byte adjuster per row and an optional alpha row. It adds 2D areas or 1D strips
 * covering every channel, plus an optional preview with swatches. buildLayout joins these into one
 * horizontal and one vertical group, and reuses the preview fader and swatches across rebuilds.
 */
package app.core;

public final class ColorSettingsPage extends SettingsPage {
   @Override
   public final void buildLayout() {
      // Shared by both area loops: the paired loop advances it by two and the strip loop carries
      // on from where that stopped.
      int channel = 0;
      // The flag is cleared and the old vertical group and content are dropped first, so every
      // call starts from an empty page.
      this.needsRebuild = false;
      this.setVerticalGroup(null);
      this.clearContent();
      TableWidget2 sliderTable = new TableWidget2();
      // Rows 0 to 2 use adjusters 0 to 2, and the alpha row uses adjuster 3.
      ByteBitsSlider[] bitSliders = new ByteBitsSlider[4];
      this.bitSliders = bitSliders;
      bitSliders[0] = new ByteBitsSlider(16, this);
      bitSliders[1] = new ByteBitsSlider(8, this);
      bitSliders[2] = new ByteBitsSlider(0, this);
      bitSliders[3] = new ByteBitsSlider(24, this);
      int channelCount = ((String[])this.colorSpace.names).length;
      BaseChildGroup areaGroup = new NodeB(this);
      areaGroup.reverse();
      BaseChildGroup parallelAreas = new ParallelGroupLayout(this);
      int groupCount = channelCount + 4;
      BaseChildGroup[] groups = new BaseChildGroup[groupCount];

      for(int i = 0; i < groupCount; ++i) {
         groups[i] = new ParallelGroupLayout(this);
      }

      FlexLayout tableLayout = sliderTable.model;
      Cell2 defaults = tableLayout.defaults;
      defaults.spaceX(1.0F);
      defaults.spaceY(5.0F);
      tableLayout.column(0).expandX();
      // The array is sized by the colour space's channel count, while the row loop below fills
      // entries 0 to 2.
      this.channelSliders = new SliderParameter[channelCount];

      // Each row holds a channel name, a numeric field bound to that row's slider and, when bit
      // sliders are shown, a labelled adjuster; row() closes it.
      for(int row = 0; row < 3; ++row) {
         this.channelSliders[row] = new SliderParameter(row, this);
         tableLayout.add(new TextLabel3(this.colorSpace.channelName(row))).expandX();
         tableLayout.add(new NumericValueField(this.channelSliders[row])).grow();
         if(this.showBitSliders) {
            Cell2 labelCell = tableLayout.createTextItem(SettingsPage.sliderLabels[row]);
            labelCell.expandX();
            IntValueAdjuster adjuster = new IntValueAdjuster(this.bitSliders[row]);
            labelCell.table.add(adjuster).grow();
         }

         tableLayout.row();
      }

      // The alpha adjuster spans three columns and is centred.
      if(this.showAlphaSlider) {
         Cell2 labelCell = tableLayout.createTextItem(SettingsPage.sliderLabels[3]);
         IntValueAdjuster adjuster = new IntValueAdjuster(this.bitSliders[3]);
         Cell2 adjusterCell = labelCell.table.add(adjuster);
         adjusterCell.colspan = 3;
         adjusterCell.grow();
         adjusterCell.center();
      }

      // Channels pair as 0/1, 2/3 and so on. With three channels this gives one area for 0/1 and
      // leaves channel 2 to the strip loop. Without pairing, every channel gets a strip.
      if(this.pairedAreas) {
         while(channel + 1 < channelCount) {
            Widget area = new ColorAreaWidget(this, channel, channel + 1);
            area.setLabel(this.colorSpace.channelName(channel) + " / " + this.colorSpace.channelName(channel + 1));
            areaGroup.addWidget(area);
            parallelAreas.addWidget(area);
            channel += 2;
         }
      }

      for(; channel < channelCount; ++channel) {
         Widget strip = new ColorAreaChannel1D(channel, this);
         strip.setLabel(this.colorSpace.channelName(channel));
         areaGroup.addWidget(strip);
         parallelAreas.addWidget(strip);
      }

      // Swatches are created once and kept, so later rebuilds reuse them.
      if(this.showSwatches && this.swatches == null) {
         this.createSwatches();
      }

      if(this.showPreview) {
         // The fader is created from the colour current at the first build and is reused by later
         // rebuilds.
         if(this.previewFader == null) {
            ColorValue color = this.currentColor();
            WidgetAnimationHost onChange = new WidgetAnimationHost(this);
            this.previewFader = new ColorFader(onChange, color);
         }

         Widget colorArea = new Widget();
         colorArea.setStyleName("colorarea");
         colorArea.fader = this.previewFader;
         Widget preview = new InfoPanel();
         preview.setStyleName("preview");
         preview.addChild(colorArea);
         TextLabel3 previewLabel = new TextLabel3((TextSource)null);
         previewLabel.setStyleName("previewLabel");
         previewLabel.setLabelFor(preview);
         BaseChildGroup previewColumn = new ParallelGroupLayout(this);
         BaseChildGroup previewRow = new NodeB(this);
         previewColumn.addWidget(previewLabel);
         previewColumn.addWidget(preview);
         areaGroup.addGroup(previewColumn);
         previewRow.reverse();
         previewRow.addWidget(previewLabel);
         previewRow.addWidget(preview);
         parallelAreas.addGroup(previewRow);
         // With a preview, the swatches sit in the preview column and row instead of the top-level
         // groups.
         if(this.showSwatches) {
            previewColumn.addWidget(this.swatches);
            previewRow.reverse();
            previewRow.addWidget(this.swatches);
         }
      }

      // The horizontal group combines the area group with the slider table; the vertical group
      // combines the parallel areas with the same table.
      BaseChildGroup primary = new ParallelGroupLayout(this);
      areaGroup.reverse();
      primary.addGroup(areaGroup);
      primary.addWidget(sliderTable);
      BaseChildGroup secondary = new NodeB(this);
      secondary.addGroup(parallelAreas);
      secondary.addWidget(sliderTable);
      if(this.showSwatches) {
         if(this.swatches == null) {
            this.createSwatches();
         }

         // Without a preview, the swatches join both top-level groups directly.
         if(!this.showPreview) {
            primary.addWidget(this.swatches);
            secondary.addWidget(this.swatches);
         }

         this.refreshSwatches();
      }

      this.setHorizontalGroup(primary);
      secondary.reverse();
      this.setVerticalGroup(secondary);
   }

   public ColorSettingsPage(HslColorSpace colorSpace) {
      super(colorSpace);
   }
}
