/*
 * Builds a table that previews the light-color preset chosen in the viewState combo box.
 * buildPreviewTexture paints one bitmap column per LightColors entry with five color rows and
 * uploads it as previewTexture. It then fills the table with a header and one row per step, each
 * with five swatches cut from that texture and a Preview button. The texture lives until the next
 * build or until disposeTexture.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class DayCyclePreview extends WidgetBase2 {
   public static final int NONE_INDEX;
   public ComboBox viewState;
   public ToggleButtonWidget session;
   public Texture previewTexture;
   public TableWidget2 context;

   static {
      NONE_INDEX = 0;
   }

   public final void buildPreviewTexture() {
      // The combo box's selected index picks the preset from the stored array.
      DialogBuilder preset = ((DialogBuilder[])AppState.prefs.archive.table.value)[this.viewState.selection.index];
      FlexLayout table = this.context.model;
      table.clear();
      Texture oldTexture = this.previewTexture;
      // The previous texture is disposed before it is replaced; on the first build it is still
      // null.
      if (oldTexture != null) {
         oldTexture.dispose();
      }

      int columns = ((LightColors[])preset.data).length;
      // One column per time slot, one row per light color.
      Bitmap2 bitmap = new Bitmap2(columns, 5, PixelFormat.RGBA8888);
      for (int row = 0; row < 5; row++) {
         for (int column = 0; column < columns; column++) {
            LightColors colors = ((LightColors[])preset.data)[column];
            Color color;
            // Rows 0 to 4 take the ambient, specular, diffuse, emissive and rim colors, and a null
            // color leaves that pixel unwritten.
            if (row != 0) {
               if (row != 1) {
                  if (row != 2) {
                     if (row != 3) {
                        if (row != 4) {
                           color = null;
                        } else {
                           color = colors.rimColor;
                        }
                     } else {
                        color = colors.emissiveColor;
                     }
                  } else {
                     color = colors.diffuseColor;
                  }
               } else {
                  color = colors.specularColor;
               }
            } else {
               color = colors.ambientColor;
            }

            if (color != null) {
               bitmap.setPixel(column, row, Color.rgba8888(color));
            }
         }
      }

      this.previewTexture = new Texture(bitmap);
      bitmap.dispose();
      table.addText("Time");
      table.addText("#");
      table.addText("Env");
      table.addText("BG");
      table.addText("Fog");
      table.addText("Win");
      table.addText("Win2").endRow();
      int lastBucket = 0;
      // Step 3, for example, asks toBucket for 90 and labels its row with formatDuration(5400).
      for (int step = 0; step < 48; step++) {
         int bucket = DialogBuilder.toBucket(step * 30);
         // With the session toggle checked, a step whose bucket equals the last one shown is
         // skipped; lastBucket starts at 0, so leading steps in bucket 0 are skipped as well.
         if (bucket != lastBucket || !this.session.state.isChecked()) {
            table.addText(AddressUtil.formatDuration(step * 1800));
            table.addText("ID: " + bucket);

            for (int row = 0; row < 5; row++) {
               SpriteLabel swatch = new SpriteLabel();
               swatch.setSize(32, 16);
               swatch.model.setImage(new Frame2(this.previewTexture, bucket, row, 1, 1));
               swatch.model.setSize(32, 16);
               swatch.model.scaleMode = 1;
               table.add(swatch);
            }

            Button3 previewButton = new Button3("Preview");
            previewButton.setStyle("label");
            table.add(previewButton);
            previewButton.addListener(new ActionRunnable4(bucket, 13, preset));
            table.row();
            lastBucket = bucket;
         }
      }

      this.relayout();
   }

   @Override
   public final void disposeTexture(DrawContext drawContext) {
      this.previewTexture.dispose();
   }
}
