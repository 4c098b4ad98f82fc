package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Process;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * The frame clock and small platform helpers. The clock fields hold the time of the current frame
 * in milliseconds (now, read by the animations and timers) and the milliseconds since the frame
 * before (delta); ScreenInfo sets them at the start of every frame.
 */
public class Clock2 {
    /** The game's clock as an object, for what is handed a clock to time by (the sound players). */
    public static final Clock2 DEFAULT = new Clock2();

    /** The value a timestamp holds before anything has happened. */
    public static final long INITIAL_TIME = 0L;

    /** The time of the current frame in milliseconds. */
    public static long now;
    /** Milliseconds between the last two frames. */
    public static long delta;
    /** Frames drawn so far. */
    public static int frame;

    /**
     * The table layouts' toolkit (ShapeRenderer, which installs itself here): it keeps the debug
     * rectangles of each table, makes a table's cells and moves widget bounds.
     */
    public static Clock2 sharedInstance;

    /** The item filter the trade lists apply on top of tradeability; every item passes until one is set. */
    public static ObjectMatcher checker = item -> true;

    /**
     * The overworld sprite tables, by sprite index: the frame set that stands in for a sprite
     * (frameSets), the sprite number of each (group, index) pair with its alternate form
     * (spriteNumbers, keyed group << 17 | alternate << 16 | index) and the tile of each pair
     * (tileIndices, keyed group << 16 | index). They come from the game data and none ship, so
     * they start empty and a lookup that finds nothing gives 0.
     */
    public static final java.util.HashMap<Integer, Short> frameSets = new java.util.HashMap<>();
    public static final java.util.HashMap<Integer, Integer> spriteNumbers = new java.util.HashMap<>();
    public static final java.util.HashMap<Integer, Short> tileIndices = new java.util.HashMap<>();

    /**
     * The account web site's address, which the login screen's account links open: a setting
     * (client.web.url), this machine unless the setting says else.
     */
    public static String getBaseUrl() {
        return System.getProperty("client.web.url", "http://" + ConfigLoader.defaultHost);
    }

    /** The frame set a sprite is drawn from instead of its own tiles; 0 when it has none. */
    public static short getFrameCount(short index) {
        Short set = frameSets.get((int) index);
        return set == null ? 0 : set;
    }

    /** The 1-based sprite number of index in group, or of its alternate form; 0 when unknown. */
    public static int resolveFrame(short index, boolean alternate, boolean unused, int group) {
        Integer number = spriteNumbers.get(group << 17 | (alternate ? 1 << 16 : 0) | (index & 0xFFFF));
        return number == null ? 0 : number;
    }

    /** The spec id of a sprite's tiles in group; 0 when the sprite has none of its own. */
    public static short findTileIndex(int group, short index) {
        Short tile = tileIndices.get(group << 16 | (index & 0xFFFF));
        return tile == null ? 0 : tile;
    }

    /**
     * More overworld tables from the game data, empty as none ship: the sprite index of each
     * object id (spriteIndices), the count of variants at an offset of a group (variantCounts,
     * keyed group << 16 | offset), the base type of each type (baseTypes) and the type id a
     * (group, id) pair stands for (groupTypes, keyed group << 16 | id). A lookup that finds
     * nothing gives 0.
     */
    public static final java.util.HashMap<Integer, Short> spriteIndices = new java.util.HashMap<>();
    public static final java.util.HashMap<Integer, Integer> variantCounts = new java.util.HashMap<>();
    public static final java.util.HashMap<Integer, Short> baseTypes = new java.util.HashMap<>();
    public static final java.util.HashMap<Integer, Short> groupTypes = new java.util.HashMap<>();

    /** The sprite index an overworld object id is drawn with; 0 when unknown. */
    public static short spriteIndexOf(short id) {
        Short index = spriteIndices.get((int) id);
        return index == null ? 0 : index;
    }

    /** How many variants the offset has in the group; 0 when unknown. */
    public static int countFlags(int group, short offset) {
        Integer count = variantCounts.get(group << 16 | (offset & 0xFFFF));
        return count == null ? 0 : count;
    }

    /** The base type a type falls back to; 0 when unknown. */
    public static short toBaseId(short typeId) {
        Short base = baseTypes.get((int) typeId);
        return base == null ? 0 : base;
    }

    /** The type id that id stands for in group; 0 when unknown. */
    public static short combine(int group, short id) {
        Short type = groupTypes.get(group << 16 | (id & 0xFFFF));
        return type == null ? 0 : type;
    }

    /** Queues a debug rectangle of the kind given for the table. */
    public void drawShape(Layout2 layout, int type, float x, float y, float w, float h) {
    }

    /** Drops the table's debug rectangles before it lays out again. */
    public void clearShapes(Layout2 layout) {
    }

    /** A new cell for the table. */
    public Cell2 createShapeNode(Layout2 layout) {
        Cell2 cell = new Cell2();
        cell.table = layout;
        cell.layout = layout;
        return cell;
    }

    /** Copies the bounds of one widget to another. */
    public void copyBounds(Object dst, Object src) {
    }

    /** Swaps two widgets in their parent. */
    public void swapBounds(Object a, Object b) {
    }

    /** Runs once the toolkit is installed. */
    public void onInit() {
    }

    /** A font request's callback: the typeface asked for was found. */
    public void onTypefaceResolved(android.graphics.Typeface typeface) {
    }

    /** A font request's callback: no typeface could be had, for the reason code given. */
    public void onFontRetrievalFailed(int reason) {
    }

    /** Fails the font request: the callback hears the reason code. */
    public final void fail(int reason) {
        onFontRetrievalFailed(reason);
    }

    /** The hash of a long key for the long-keyed tables: its two halves xor-ed, as Long.hashCode. */
    /**
     * A dictionary matcher's matches at the start of text: the lengths in code points (at most
     * limit of them, with their values), their number in count[0], and how far it read. Other
     * kinds match nothing and read nothing.
     */
    public int nextBreakPosition(java.text.CharacterIterator text, int maxLength, int[] lengths, int[] count, int limit, int[] values) {
        return 0;
    }

    /** Starts a drawable's state transition (an animated state list's frame animator); other kinds do nothing. */
    public void start() {
    }

    /** Stops the transition where it is. */
    public void cancel() {
    }

    /** Plays the transition backwards, when isAutoReverse says it can. */
    public void reverse() {
    }

    /** Whether the transition can play backwards to undo itself; other kinds cannot. */
    public boolean isAutoReverse() {
        return false;
    }

    /**
     * Whether a locale subtag value is well formed for the subtag kind this validator checks
     * (LocaleSubtagType holds one per kind); other kinds accept nothing.
     */
    public boolean isLanguageTag(String tag) {
        return false;
    }

    /**
     * Puts the creature picked (from the window given) into the slot, or empties it for null, and
     * shows it anew. A slot of a window (Unit2, such as the trade's offer) shows what its window
     * holds, so there the creature picked is asked to move in from its own window and slot. The
     * slot's listeners (setClickListener's: the mail's DispatchTask29 7 recounts the postage) are
     * told.
     */
    public static void update(Widget slot, PokemonInstance pokemon, SlotRegistry window) {
        if (slot instanceof Unit2 && pokemon != null) {
            AppState.licenseState.queueSwap(new Unit2(window, pokemon.stats.levelCap), (Unit2) slot);
            return;
        }
        slot.pokemon = pokemon;
        if (slot instanceof MonsterSlot) {
            ((MonsterSlot) slot).updateView();
            ((MonsterSlot) slot).state.notifyListeners();
        }
    }

    /**
     * A menu of the creatures given, each with its icon; picking one hands it to the consumer. A
     * slot that already holds one gets an entry first that hands on null, to empty it.
     */
    public static WrappingFilter buildActionMenu(Callback9 consumer, java.util.List pokemon, boolean withClear) {
        WrappingFilter menu = new WrappingFilter();
        if (withClear) {
            menu.addItem(new ButtonFactory("--", new PokemonClickListener(consumer, null, 0)));
        }
        for (Object o : pokemon) {
            PokemonInstance p = (PokemonInstance) o;
            PetStats stats = p.stats;
            TextureCacheRegion frame = IconFactory.INSTANCE.getTiles(p.getGenderCode(), stats.getStatBase(), stats.hasFlagAlpha(), stats.isFlag4())[0];
            menu.addItem(new SpriteMenuButton(p.getLabel(), frame, 0, -6, new PokemonClickListener(consumer, p, 0)));
        }
        return menu;
    }

    /**
     * A menu of the creatures in the window given, in slot order, each handed to the consumer
     * when picked; an entry first hands on null, to empty the slot.
     */
    public static WrappingFilter buildSlotMenu(Callback9 consumer, SlotRegistry window) {
        java.util.ArrayList<PokemonInstance> pokemon = new java.util.ArrayList<>();
        for (PokemonInstance p : window.getSlots()) {
            if (p != null) {
                pokemon.add(p);
            }
        }
        return buildActionMenu(consumer, pokemon, true);
    }

    /** The filter of an item slot's menu: every item, since the slot checks what is dropped on it. */
    public static final Transformer2 DEFAULT_TYPE = item -> Boolean.TRUE;

    /**
     * The filter of the menu of a slot in a bordered window; the code shows nothing it holds
     * back, so it passes every item as DEFAULT_TYPE does.
     */
    public static final Transformer2 BORDERED_ACTIONS = item -> Boolean.TRUE;

    /**
     * A menu of the player's items in the inventory slot in use that the filter passes (it gives
     * Boolean.TRUE for the item's GameItem), one entry per item kind with its icon and count, in
     * item order; picking one hands its ItemEntry to the target. With withClear, an entry first
     * hands on null, to empty the target.
     */
    public static WrappingFilter createMenu(Object target, Transformer2 filter, boolean withClear) {
        WrappingFilter menu = new WrappingFilter();
        if (withClear) {
            menu.addItem(new ButtonFactory("--", () -> handItem(target, null)));
        }
        GameSession session = AppState.licenseState;
        SlotTable2 table = session.getTable(session.activeSlot);
        if (table == null) {
            return menu;
        }
        java.util.ArrayList<ItemEntry> entries = new java.util.ArrayList<>();
        ShortSet seen = new ShortSet();
        for (ItemEntry entry : table.snapshot()) {
            if (!seen.contains(entry.source.slot) && Boolean.TRUE.equals(filter.apply(entry.info))) {
                entries.add(entry);
                seen.addValue(entry.source.slot);
            }
        }
        Collections.sort(entries);
        for (ItemEntry entry : entries) {
            menu.addItem(new SpriteMenuButton(table.sumOf(entry.source.slot) + "x " + entry.getText(), TileCache.instance.resolve(entry.info, false), 3, 3, 24, 24, () -> handItem(target, entry), false));
        }
        return menu;
    }

    /**
     * Hands a picked item on: an item slot takes it as dropped on it and tells its listeners (the
     * mail's DispatchTask29 6 recounts the postage), a task is applied to it.
     */
    public static void handItem(Object target, ItemEntry entry) {
        if (target instanceof ItemSlotBase) {
            ((ItemSlotBase) target).onDrop(entry);
            ((ItemSlotBase) target).state.notifyListeners();
        } else {
            ((Transformer2) target).apply(entry);
        }
    }

    public static int hash(long value) {
        return Long.hashCode(value);
    }

    /** The smallest int not below value. */
    /** value kept within min and max. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int roundUp(float value) {
        return (int) Math.ceil(value);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    /** The colour state list resource id, resolved against the context's theme. */
    public static android.content.res.ColorStateList loadColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static Drawable loadDrawable(Context context, int id) {
        return getDrawable(context, id);
    }

    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** A fresh file in the cache directory for a font being loaded, or null when none can be made. */
    public static File getCacheFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
                // Try the next name.
            }
        }
        return null;
    }

    /** Writes everything input gives into file; returns whether it all got there. */
    public static boolean copyToFile(File file, InputStream input) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(output);
        }
    }

    /** Copies the raw resource id into file. */
    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream input = null;
        try {
            input = resources.openRawResource(id);
            return copyToFile(file, input);
        } finally {
            closeQuietly(input);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
        }
    }

    /** An unmodifiable map of the single entry of map. */
    public static Map toSingletonMap(Map map) {
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    /** Whether b is not a UTF-8 continuation byte (10xxxxxx). */
    public static boolean isNotTrailingByte(byte b) {
        return b > (byte) 0xBF;
    }

    /** A context element's lookup: the element itself when its key is key, else null. */
    public static Keyed findElement(Keyed element, Marker38 key) {
        return element.getKey() == key ? element : null;
    }

    /** A context element without key: the empty context when its key is key, else the element. */
    public static ContextElement resolveElement(Keyed element, Marker38 key) {
        return element.getKey() == key ? EmptyContext.INSTANCE : element;
    }

    /**
     * Hands an exception no coroutine caught to the context's exception handler, or to the current
     * thread's uncaught-exception handler when the context has none.
     */
    public static void handleException(ContextElement context, Throwable exception) {
        Thread thread = Thread.currentThread();
        try {
            Keyed handler = context.get(HolderDefault.INSTANCE);
            if (handler instanceof UncaughtHandler) {
                ((UncaughtHandler) handler).handleUncaught(context, exception);
            }
        } catch (Throwable handlerError) {
            if (handlerError != exception) {
                exception.addSuppressed(handlerError);
            }
        }
        Thread.UncaughtExceptionHandler uncaught = thread.getUncaughtExceptionHandler();
        if (uncaught != null) {
            uncaught.uncaughtException(thread, exception);
        }
    }

    /**
     * Encrypted asset data is not decoded by this build: the call refuses it, so only plain data
     * can be read.
     */
    public static byte[] decrypt(byte[] data) {
        throw new UnsupportedOperationException("encrypted data is not supported");
    }

    /**
     * The bytes as a text literal would spell them: C escapes for the control characters with one,
     * backslash, quotes, the printable ASCII as it is, every other byte as three octal digits.
     */
    public static String escapeBytes(ByteStringUtil input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            switch (b) {
                case 0x07: builder.append("\\a"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case 0x0b: builder.append("\\v"); break;
                case '\\': builder.append("\\\\"); break;
                case '\'': builder.append("\\\'"); break;
                case '"': builder.append("\\\""); break;
                default:
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Places the container's chains of one orientation (0 horizontal, 1 vertical), packed from
     * each chain's head: the head starts at its target plus its margin, and each next widget of
     * the chain (the one whose start points back at this end) starts where this one ends plus
     * both margins. The places go into the solver as fixed values.
     */
    public static void applyChains(LayoutContainer container, Solver solver, int orientation) {
        LayoutState[] heads = orientation == 0 ? container.frontItems : container.backItems;
        int count = orientation == 0 ? container.frontCount : container.backCount;
        for (int i = 0; i < count; i++) {
            Element2 widget = heads[i].owner;
            RequirementNode start = orientation == 0 ? widget.leftNode : widget.topNode;
            int position = anchorPosition(container, start.parent, orientation) + start.depth;
            while (widget != null) {
                start = orientation == 0 ? widget.leftNode : widget.topNode;
                RequirementNode end = orientation == 0 ? widget.rightNode : widget.bottomNode;
                int size = orientation == 0 ? widget.measuredWidth : widget.measuredHeight;
                solver.setVariableValue(solver.createVariable(start), position);
                solver.setVariableValue(solver.createVariable(end), position + size);
                if (orientation == 0) {
                    widget.startX = position;
                } else {
                    widget.startY = position;
                }
                RequirementNode next = end.parent;
                if (next == null || next.owner == container || next.parent != end) {
                    break;
                }
                position += size + end.depth + next.depth;
                widget = next.owner;
            }
        }
    }

    /** Where an anchor lies along the orientation: the container's own edges, or a child's placed edge. */
    private static int anchorPosition(LayoutContainer container, RequirementNode anchor, int orientation) {
        if (anchor == null) {
            return 0;
        }
        Element2 owner = anchor.owner;
        boolean end = anchor == owner.rightNode || anchor == owner.bottomNode;
        if (owner == container) {
            return end ? (orientation == 0 ? container.getWidth() : container.getHeight()) : 0;
        }
        int origin = orientation == 0 ? owner.startX : owner.startY;
        return end ? origin + (orientation == 0 ? owner.measuredWidth : owner.measuredHeight) : origin;
    }
}
