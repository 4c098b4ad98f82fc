package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

/**
 * The map screen's texture view ("maptextureview"): one texture of a model's material, decoded
 * with one of the model's palettes and shown as a clickable image. sourceArgb holds the palette's
 * colours as read and targetArgb the colours shown, which the palette editor and the preset swaps
 * change. The presets (palettes, presets: one map) are read from config/palettes.presets once.
 */
public final class PaletteState extends Background {
    public static final Logger2 LOG = LoggerFactory.getLogger(PaletteState.class);

    /** Reads the presets file; made when the first view opens. */
    public static JsonMapper json;

    /** The presets by name. */
    public static final OverlayStack presets = new OverlayStack();
    public static final OverlayStack palettes = presets;

    /** The colour swaps being edited, applied as a preset. */
    public static final ArrayList<ArgbColor> colorEntries = new ArrayList<>();

    /** The views open now, shown again when a preset changes. */
    public static final ArrayList<PaletteState> views = new ArrayList<>();

    /** The image cells of the view and the markers drawn over them. */
    public ArrayBase tiles;
    public ArrayBase markers;
    /** Whether the view takes clicks. */
    public boolean active;
    /** The season the textures are shown for. */
    public ComboBox seasonBox;
    /** The view's display mode, as the map screen sets it. */
    public int mode;
    /** The palette index picked last by a click on the image; -1 before any. */
    public int pickedValue = -1;

    /** The material shown and the view's arguments, kept to show it again. */
    public Material renderer;
    public AnimModel model;
    public BaseAnimationFrames map;
    public int modelKey;
    public int textureIndex;
    public int paletteIndex;
    /** The data offset of the palette record shown: the record DrawTask's batch writes to. */
    public int paletteOffset;

    /** The palette's colours as read, and as shown. */
    public int[] sourceArgb;
    public int[] targetArgb;

    /** The colour table each season channel writes when the palette editor saves; null where a channel writes none (nothing sets it yet). */
    public int[][] settings;

    /** The colours of the view's swatches, one per setting page; nothing sets it yet. */
    public int[] colors = new int[0];

    /**
     * The colour after argb in the colour swaps being edited (from argb to its swap, the swap
     * back to the first); argb itself where no swap holds it.
     */
    public static int cycle(int argb) {
        for (ArgbColor entry : colorEntries) {
            if (entry.argb == argb) {
                return entry.argb_swap;
            }
            if (entry.argb_swap == argb) {
                return entry.argb;
            }
        }
        return argb;
    }

    /** The texture the image shows; disposed when replaced and with the view. */
    public Texture texture;

    /** The state of the view's toggle, as last set; the entry built next follows it. */
    public static boolean toggleValue;

    /** Whether a colour already in the swaps being edited takes the view's new colour (PaletteTask); nothing sets it yet. */
    public static boolean swapEnabled;

    /** Per palette colour, whether its change joins the swaps even with the toggle off; sized with the palette, none set yet. */
    public boolean[] keepFlags = new boolean[0];

    /**
     * The textures (TileEntry: model id and palette record offset) the palette editor offers to
     * write the edited colours to; nothing fills it yet.
     */
    public ArrayBase editorState = new ArrayBase();

    /**
     * The palette editor's content (DialogTask kind 1): one check box per texture in entries, each
     * added to rows with its TileEntry added to cells at the same index (TileUpdateTask2 writes
     * the checked ones), then the all-channels box and the caller's box. The first child is the
     * list, which the caller sizes.
     */
    public Widget createEditor(byte kind, SizeSpec format, BaseLoader record, ArrayBase entries, ArrayBase cells, ArrayBase rows, ToggleButtonWidget allChannels, ToggleButtonWidget extra) {
        TableWidget2 content = new TableWidget2();
        TableWidget2 list = new TableWidget2();
        for (int i = 0; i < entries.size; i++) {
            TileEntry tile = (TileEntry) entries.get(i);
            ToggleButtonWidget row = new ToggleButtonWidget(tile.typeId + " / " + tile.dataOffset);
            row.setChecked(true);
            cells.add(tile);
            rows.add(row);
            list.model.row();
            list.addWidget(row);
        }
        content.addWidget(list);
        content.model.row();
        content.addWidget(allChannels);
        content.model.row();
        content.addWidget(extra);
        return content;
    }

    /** The pane the view's entry shows in (ActionCallback3 case 4 fills it again). */
    public ScrollPane container;

    /** The view's entry: the label with its text above the image cells. */
    public Widget buildEntry(ArrayBase cells, TextLabel3 label, String text) {
        TableWidget2 entry = new TableWidget2();
        label.setText3(text);
        entry.addWidget(label);
        if (cells != null) {
            for (int i = 0; i < cells.size; i++) {
                entry.model.row();
                entry.addWidget((Widget) cells.get(i));
            }
        }
        return entry;
    }

    /**
     * The colour swaps being edited, one button per entry in its swapped colour; a click on one
     * opens its menu (DispatchRunnable3 kind 4: remove).
     */
    public Widget createPalette() {
        TableWidget2 list = new TableWidget2();
        for (int i = 0; i < colorEntries.size(); i++) {
            ResizableButton button = new ResizableButton();
            button.setStyleName("color-button");
            button.colorFader = new ColorFader(button, new ColorValue(colorEntries.get(i).argb_swap));
            button.addListener(new DispatchRunnable3(this, button, i, 4));
            list.model.row();
            list.addWidget(button);
        }
        return list;
    }

    /** Writes the presets to config/palettes.presets, where the map screen reads them from. */
    public static void save() {
        if (json == null) {
            json = new JsonMapper();
        }
        try (java.io.Writer output = new java.io.OutputStreamWriter(new java.io.FileOutputStream("./config/palettes.presets"), java.nio.charset.StandardCharsets.UTF_8)) {
            json.setOutput(output);
            json.beginObject();
            for (java.util.Map.Entry<String, ArrayList> preset : presets.entrySet()) {
                json.writeField(preset.getKey(), preset.getValue(), ArrayList.class, ArgbColor.class);
            }
            json.endObject();
        } catch (java.io.IOException e) {
            LOG.warn("Could not write the palette presets", e);
        }
    }

    /**
     * Shows texture textureIndex of the model, decoded with palette paletteIndex, for the material.
     * A model without a texture loader shows nothing.
     */
    public void load(BaseAnimationFrames map, int modelKey, int textureIndex, int paletteIndex, Material material, AnimModel model) {
        this.map = map;
        this.modelKey = modelKey;
        this.textureIndex = textureIndex;
        this.paletteIndex = paletteIndex;
        this.renderer = material;
        this.model = model;
        if (!views.contains(this)) {
            views.add(this);
        }
        Tex0Loader loader = model.owner == null ? null : model.owner.renderer;
        if (loader == null) {
            LOG.warn("No texture loader for " + material.name);
            return;
        }
        TextureData image = (TextureData) loader.imageTable.getRecord(textureIndex);
        TileDecoder palette = (TileDecoder) loader.paletteTable.getRecord(paletteIndex);
        int[] colors = palette.readPixels(SizeSpec.VALUES[image.format.index]);
        this.paletteOffset = palette.dataOffset;
        this.sourceArgb = colors.clone();
        if (this.keepFlags.length != colors.length) {
            this.keepFlags = new boolean[colors.length];
        }
        if (this.targetArgb == null || this.targetArgb.length != colors.length) {
            this.targetArgb = colors.clone();
        }
        Bitmap2 bitmap = Tex0Loader.decodeTexture(image, this.targetArgb);
        if (this.texture != null) {
            this.texture.dispose();
        }
        this.texture = new Texture(bitmap);
        bitmap.dispose();
        BitmapCellView cell = new BitmapCellView(this, image.width, image.height, 1, image, model, palette);
        cell.sizer.setTextures(this.texture);
        if (this.tiles != null) {
            this.tiles.clear();
            this.tiles.add(cell);
        }
        clearChildren();
        addChild(cell);
    }

    /**
     * Writes the colours shown (targetArgb, at most count) to the palette records queued with
     * PaletteWriter.queue (the palette editor's checked textures). fileId and paletteIndex name
     * the palette edited (kind its priority code), as the view shows it with material and model.
     */
    public void drawBatch(byte kind, int fileId, int count, int paletteIndex, Material material, AnimModel model) {
        int[] shown = this.targetArgb == null ? new int[0] : this.targetArgb;
        PaletteWriter.writeBatch(java.util.Arrays.copyOf(shown, Math.min(shown.length, Math.max(count, 0))));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** A click on the image picked the palette index value of a pixel. */
    public void pickValue(BaseModel model, TextureData image, TileDecoder palette, int value) {
        this.pickedValue = value;
    }

    /**
     * The texture file, with its palette table, of model archive id in the asset archive, for the
     * priority whose code is kind; null when no archive is loaded or no file is known.
     */
    public static Tex0Loader findPaletteTable(byte kind, int id) {
        AssetContext archive = AppState.prefs == null ? null : AppState.prefs.archive;
        if (archive == null) {
            return null;
        }
        return archive.resolveTexture((Priority3) Priority3.CODE_MAP.get(kind), id);
    }

    /** Shows every open view again, with the colours they have now. */
    public static void refreshAll() {
        for (PaletteState view : new ArrayList<>(views)) {
            if (view.model != null) {
                view.load(view.map, view.modelKey, view.textureIndex, view.paletteIndex, view.renderer, view.model);
            }
        }
    }

    public void dispose() {
        views.remove(this);
        if (this.texture != null) {
            this.texture.dispose();
            this.texture = null;
        }
        super.dispose();
    }
}
