/*
 * Wraps one target object behind many small platform and app interfaces, with the int kind
 * recording what target holds. Each constructor fixes kind and builds or accepts target. Each
 * method casts target to the one type it expects, so calling a method on a wrapper of another kind
 * fails with ClassCastException. The method groups cover font loading with a typeface cache (kind
 * 11 map), a compare-and-set state holder (kind 19), protobuf-style field writing (kind 20), menu
 * callbacks, content info (kind 13), window insets and profile install results.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import java.util.Collections;
public class CompatWrapper implements HoverListener, StateCallback, MenuCallback, ValueCallback, WindowInsetsListener, ContentTarget, Listener, ValueSink {
    public static volatile CompatWrapper instance;
    /**
     * Tag for the target's type. toString is the only method here that reads it, so every other
     * method relies on the caller picking the right kind.
     */
    public final int kind;
    public final Object target;

    /**
     * Kind 24: the view is wrapped in a TextViewFilterHelper. A null view throws
     * NullPointerException before anything is built.
     */
    public CompatWrapper(TextView textView) {
        this.kind = 24;
        if (textView != null) {
            this.target = new TextViewFilterHelper(textView);
        } else {
            throw new NullPointerException("textView cannot be null");
        }
    }

    /**
     * Kind 10 keeps the clock as given, with no null check.
     */
    public CompatWrapper(Clock2 clock2) {
        this.kind = 10;
        this.target = clock2;
    }

    /**
     * Generic form for kinds whose target the caller builds; neither value is checked.
     */
    public CompatWrapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The kind picks the container: 1 gets an ArrayDeque, 11 a ConcurrentHashMap, 15 an insets
     * builder chosen by API level, 19 a StateFlow starting at EmptyIndex.NONE, and any other kind a
     * HashSet.
     */
    public CompatWrapper(int i, int i2) {
        this.kind = i;
        if (i != 1) {
            if (i != 11) {
                if (i != 15) {
                    if (i != 19) {
                        this.target = new HashSet();
                        return;
                    } else {
                        this.target = new StateFlow(EmptyIndex.NONE);
                        return;
                    }
                }
                // Builder chosen by API level: one for 34 and up, one for 30 to 33, one for 29,
                // and one for anything older.
                int i3 = Build.VERSION.SDK_INT;
                this.target = i3 >= 34 ? new WindowInsetsBuilder34() : i3 >= 30 ? new ChannelWriter() : i3 >= 29 ? new WindowInsetsBuilder() : new WindowInsetsBuilderBase();
                return;
            }
            this.target = new ConcurrentHashMap();
            return;
        }
        this.target = new ArrayDeque();
    }

    /**
     * Kind 14 around an existing controller: the KeyboardShower gets no view and has the given
     * controller stored in it.
     */
    public CompatWrapper(WindowInsetsController windowInsetsController) {
        this.kind = 14;
        KeyboardShower keyboardShower = new KeyboardShower((View) null);
        keyboardShower.insetsController = windowInsetsController;
        this.target = keyboardShower;
    }

    /**
     * Also kind 14, but the target type depends on API level: a KeyboardShower holding the view on
     * 30 and up, a FocusRequester below that. Code that casts target must allow for either type.
     */
    public CompatWrapper(View view) {
        this.kind = 14;
        if (Build.VERSION.SDK_INT >= 30) {
            KeyboardShower keyboardShower = new KeyboardShower(view);
            this.target = keyboardShower;
            keyboardShower.view = view;
            return;
        }
        this.target = new FocusRequester(view);
    }

    public CompatWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 16;
        // API 25 and up gets InputContentWrapper. Lower levels keep the same three values in a
        // ClipContentHolder.
        this.target = Build.VERSION.SDK_INT >= 25 ? new InputContentWrapper(uri, clipDescription, uri2) : new ClipContentHolder(uri, clipDescription, uri2);
    }

    /**
     * Kind 13: getClass throws NullPointerException on a null info, so the ContentInfo getters
     * never see null.
     */
    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 13;
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    /**
     * Kind 8: the third LinkedHashMap argument turns on access order, so iteration runs from the
     * least to the most recently used entry.
     */
    public CompatWrapper() {
        this.kind = 8;
        this.target = new LinkedHashMap(0, 0.75f, true);
    }

    /**
     * Kind 18 whatever the argument, which is ignored; the counter starts at 0.
     */
    public CompatWrapper(int i) {
        this.kind = 18;
        this.target = new AtomicInteger(0);
    }

    /**
     * Kind 20: after the null check, the writer's sink is pointed back at this wrapper, which is
     * how writeNested sends a nested message's fields through these write methods.
     */
    public CompatWrapper(ProtoWriter protoWriter) {
        this.kind = 20;
        Charset charset = ProtoConstants.UTF_8;
        if (protoWriter == null) {
            throw new NullPointerException("output");
        }
        this.target = protoWriter;
        protoWriter.sink = this;
    }

    /**
     * Picks from objArr the entry closest to a requested style: bit 0 of i asks for weight 700
     * instead of 400, and bit 1 asks for the boolean flag to be true. The factory's kind says how
     * to read entries: 0 as ImageSource (height, isCropped), otherwise as FontFileResourceEntry
     * (index, persistent). An empty array gives null, and on a tie the earlier entry wins because
     * only a strictly lower score replaces it.
     */
    public static Object selectBest(Object[] objArr, int i, ComponentFactory5 componentFactory5) {
        boolean z = false;
        int i2 = (i & 1) == 0 ? 400 : 700;
        if ((i & 2) != 0) {
            z = true;
        }
        Object obj = null;
        int i3 = Integer.MAX_VALUE;
        for (Object obj2 : objArr) {
            // Lower score is closer: weight distance counts double, a style mismatch adds one.
            int abs = (Math.abs((componentFactory5.kind != 0 ? ((FontFileResourceEntry) obj2).index : ((ImageSource) obj2).height) - i2) * 2) + ((componentFactory5.kind != 0 ? ((FontFileResourceEntry) obj2).persistent : ((ImageSource) obj2).isCropped) == z ? 0 : 1);
            // Example: for i = 1 (weight 700, flag false), an entry with weight 500 and flag false
            // scores 400, while one with weight 700 and flag true scores 1, so the second wins.
            if (obj == null || i3 > abs) {
                obj = obj2;
                i3 = abs;
            }
        }
        return obj;
    }

    /**
     * No-op. setFlag, setFloatValue, setIntValue and onDone all ignore their input for every kind.
     */
    @Override
    public void setFlag(int i) {
    }

    /**
     * Always throws; this wrapper offers no font-info path.
     */
    public Typeface createFromFontInfo(Context context, List list, int i) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Reads the entries as ImageSource, through factory kind 0.
     */
    public ImageSource selectFont(int i, ImageSource[] imageSourceArr) {
        return (ImageSource) selectBest(imageSourceArr, i, new ComponentFactory5(0));
    }

    /**
     * Picks the closest FontFileResourceEntry (factory kind 1) and loads it through
     * TypefaceCompat.IMPL. The result is cached under a key built from the resources, the entry's
     * id and name, and the style. Returns null when nothing is chosen or loading fails.
     */
    public Typeface createFromResources(Context context, StageChain stageChain, Resources resources, int i) {
        FontFileResourceEntry resourceEntry2 = (FontFileResourceEntry) selectBest(stageChain.stages, i, new ComponentFactory5(1));
        if (resourceEntry2 == null) {
            return null;
        }
        int i2 = resourceEntry2.priority;
        String str = resourceEntry2.name;
        Typeface createFromResourcesFamily = TypefaceCompat.IMPL.createFromResourcesFamily(context, resources, i2, str, i);
        if (createFromResourcesFamily != null) {
            TypefaceCompat.CACHE.put(TypefaceCompat.cacheKey(resources, i2, str, 0, i), createFromResourcesFamily);
        }
        // The typeface's native handle, read by reflection from its private field, becomes the key
        // under which the entry chain is stored in the kind 11 map. A missing or inaccessible
        // field is logged and leaves j at 0, so nothing is stored.
        long j = 0;
        if (createFromResourcesFamily != null) {
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                j = ((Number) declaredField.get(createFromResourcesFamily)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (j != 0) {
            ((ConcurrentHashMap) this.target).put(j, stageChain);
        }
        return createFromResourcesFamily;
    }

    /**
     * Copies the raw resource into a temporary cache file, builds the typeface from that file, and
     * deletes the file on every exit through the finally block. Returns null when no cache file is
     * available, the copy fails, or a RuntimeException is thrown.
     */
    public Typeface createFromResourcesFamily(Context context, Resources resources, int i, String str, int i2) {
        File cacheFile = Clock2.getCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            if (!Clock2.copyResourceToFile(cacheFile, resources, i)) {
                return null;
            }
            Typeface createFromFile = Typeface.createFromFile(cacheFile.getPath());
            cacheFile.delete();
            return createFromFile;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            cacheFile.delete();
        }
    }

    /**
     * Same temporary-file approach for a stream the caller has already opened; the stream is not
     * closed here. Each branch deletes the file before leaving, and any non-runtime throwable is
     * rethrown after that cleanup.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File cacheFile = Clock2.getCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            if (!Clock2.copyToFile(cacheFile, inputStream)) {
                cacheFile.delete();
                return null;
            }
            Typeface createFromFile = Typeface.createFromFile(cacheFile.getPath());
            cacheFile.delete();
            return createFromFile;
        } catch (RuntimeException unused) {
            cacheFile.delete();
            return null;
        } catch (Throwable th) {
            cacheFile.delete();
            throw th;
        }
    }

    /**
     * Opens the uri of the closest ImageSource through the content resolver and decodes it with
     * createFromStream. An empty array or an IOException gives null, and the stream is passed to
     * closeQuietly on every path.
     */
    public Typeface createFromUri(Context context, ImageSource[] imageSourceArr, int i) {
        if (imageSourceArr.length < 1) {
            return null;
        }
        ImageSource selectFont = selectFont(i, imageSourceArr);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(selectFont.uri);
            return createFromStream(context, inputStream);
        } catch (IOException unused) {
            return null;
        } finally {
            Clock2.closeQuietly(inputStream);
        }
    }

    @Override
    public void setFloatValue(int i, float f) {
    }

    @Override
    public void setIntValue(int i) {
    }

    /**
     * Lock-free update: read the state, decide, and compareAndSet, retrying if another thread got
     * in between. From PacketReadError or NONE the new state always replaces the old. From
     * TaggedPayloadResult it replaces only with a larger value. FailedState is kept as is. Any
     * other state throws UnexpectedStateException.
     */
    public void setState(ValueHolderBase valueHolderBase) {
        GameDataKt.checkNotNullParam(valueHolderBase, "newState");
        ResourceAware resourceAware = (ResourceAware) this.target;
        StateFlow task3;
        Object obj;
        Object obj3;
        do {
            task3 = (StateFlow) resourceAware;
            task3.getClass();
            obj = ContextUtils.NO_VALUE;
            obj3 = StateFlow.STATE.get(task3);
            // A stored NO_VALUE sentinel counts as null while deciding. It is turned back into the
            // sentinel at the end, so compareAndSet is given the object actually read.
            if (obj3 == obj) {
                obj3 = null;
            }
            ValueHolderBase valueHolderBase2 = (ValueHolderBase) obj3;
            if ((valueHolderBase2 instanceof PacketReadError) || (GameDataKt.equalsNullable(valueHolderBase2, EmptyIndex.NONE))) {
                valueHolderBase2 = valueHolderBase;
            } else if (valueHolderBase2 instanceof TaggedPayloadResult) {
                if (valueHolderBase.value > valueHolderBase2.value) {
                    valueHolderBase2 = valueHolderBase;
                }
            } else if (!(valueHolderBase2 instanceof FailedState)) {
                throw new UnexpectedStateException();
            }
            if (obj3 == null) {
                obj3 = obj;
            }
            if (valueHolderBase2 != null) {
                obj = valueHolderBase2;
            }
        } while (!task3.compareAndSet(obj3, obj));
    }

    /**
     * Wraps the set in a read-only view while holding the set's own lock. The view is not a copy,
     * so later changes to the set show through it.
     */
    public Set snapshot() {
        Set set;
        synchronized (((Set) this.target)) {
            set = Collections.unmodifiableSet((Set) this.target);
        }
        return set;
    }

    /**
     * The write methods below all cast target to ProtoWriter (kind 20) and pass on the field
     * number and value; some pairs of them reach the same writer call.
     */
    public void writeOrderedIntPair(int i, int i2) {
        ((ProtoWriter) this.target).writeUInt32(i, i2);
    }

    public void writeIntPair(int i, int i2) {
        ((ProtoWriter) this.target).writeUInt32(i, i2);
    }

    public void writeUIntPair(int i, int i2) {
        ((ProtoWriter) this.target).writeInt32(i, i2);
    }

    public void writeBoolean(int i, boolean z) {
        ((ProtoWriter) this.target).writeBool(i, z);
    }

    /**
     * Zigzag step: i2 >> 31 fills every bit with the sign, and that is XORed with the value
     * shifted left. So -1 becomes 1, 1 becomes 2 and -2 becomes 3, which keeps small negative
     * numbers small.
     */
    public void writeZigZagInt(int i, int i2) {
        ((ProtoWriter) this.target).writeInt32(i, (i2 >> 31) ^ (i2 << 1));
    }

    public void writeIntValue(int i, int i2) {
        ((ProtoWriter) this.target).writeSFixed32(i, i2);
    }

    public void writeLongValue(long j, int i) {
        ((ProtoWriter) this.target).writeSFixed64(j, i);
    }

    public void writeObject(int i, ByteStringUtil byteStringUtil) {
        ((ProtoWriter) this.target).writeBytes(i, byteStringUtil);
    }

    public void writeIntRaw(int i, int i2) {
        ((ProtoWriter) this.target).writeSFixed32(i, i2);
    }

    public void writeLong(long j, int i) {
        ((ProtoWriter) this.target).writeSFixed64(j, i);
    }

    public void writeLongRaw(long j, int i) {
        ((ProtoWriter) this.target).writeInt64(j, i);
    }

    public void writeLongCopy(long j, int i) {
        ((ProtoWriter) this.target).writeInt64(j, i);
    }

    /**
     * Float and double go out as their raw IEEE 754 bit patterns, so NaN payloads and negative
     * zero are kept exactly.
     */
    public void writeFloat(int i, float f) {
        ((ProtoWriter) this.target).writeSFixed32(i, Float.floatToRawIntBits(f));
    }

    public void writeDouble(double d, int i) {
        ProtoWriter protoWriter = (ProtoWriter) this.target;
        protoWriter.writeInt64(Double.doubleToRawLongBits(d), i);
    }

    public void writeMessage(int i, ObjectSchema objectSchema, Object obj) {
        ((ProtoWriter) this.target).writeGroup(i, (Expression) obj, objectSchema);
    }

    /**
     * Writes the field number with marker 3, lets the schema write the message into the writer's
     * sink (this wrapper), then closes with marker 4 for the same field number. The two marker
     * calls must stay on either side of the body in this order.
     */
    public void writeNested(int i, ObjectSchema objectSchema, Object obj) {
        ProtoWriter protoWriter = (ProtoWriter) this.target;
        Expression expression = (Expression) obj;
        protoWriter.writeEnum(i, 3);
        objectSchema.mergeFromField(expression, protoWriter.sink);
        protoWriter.writeEnum(i, 4);
    }

    /**
     * Long form of the same zigzag step: -3 becomes 5 and 3 becomes 6.
     */
    public void writeZigZagLong(long j, int i) {
        ((ProtoWriter) this.target).writeSFixed64((j >> 63) ^ (j << 1), i);
    }

    /**
     * Refuses the presenter's own root menu. For any other menu, the getClass calls throw on a
     * missing menu item or presenter, and the answer then comes from the presenter's state
     * callback, or false when there is none.
     */
    @Override
    public boolean canHandle(MenuBuilder menuBuilder) {
        if (menuBuilder == ((ActionMenuPresenter) this.target).menu) {
            return false;
        }
        ((SubMenuWrapper) menuBuilder).menuItem.getClass();
        ((ActionMenuPresenter) this.target).getClass();
        StateCallback stateCallback = ((ActionMenuPresenter) this.target).stateCallback;
        if (stateCallback != null) {
            return stateCallback.canHandle(menuBuilder);
        }
        return false;
    }

    /**
     * For a submenu, the parent's active-submenu flag is cleared first; the presenter's callback,
     * if set, then gets the same arguments.
     */
    @Override
    public void notifyChanged(MenuBuilder menuBuilder, boolean z) {
        if (menuBuilder instanceof SubMenuWrapper) {
            menuBuilder.getParentMenu().setSubMenuActive(false);
        }
        StateCallback stateCallback = ((ActionMenuPresenter) this.target).stateCallback;
        if (stateCallback != null) {
            stateCallback.notifyChanged(menuBuilder, z);
        }
    }

    @Override
    public void onEvent() {
        ((AssetRequest) this.target).complete();
    }

    @Override
    public void onDone() {
    }

    /**
     * Turns a profile-install result code into a label for logging. Only codes 6, 7 and 8 are
     * logged, with obj cast to their Throwable. Every code, including unknown ones such as 9 with
     * an empty label, is still set as the receiver's result code. Example: 7 logs
     * RESULT_IO_EXCEPTION and sets result code 7.
     */
    @Override
    public void onItem(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    /**
     * True only when an item-click listener is set and its toolbar's menu host reports pending
     * work; the item itself is never examined.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        Tagged3 tagged3 = ((ActionMenuView) this.target).mOnMenuItemClickListener;
        return tagged3 != null && ((ToolbarCallback) tagged3).toolbar.mMenuHostHelper.anyHasPending();
    }

    @Override
    public void onMenuClosed(MenuBuilder menuBuilder) {
        MenuCallback menuCallback = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (menuCallback != null) {
            menuCallback.onMenuClosed(menuBuilder);
        }
    }

    /**
     * Cancels anything posted with this menu as its token, which is how a DeferredActionTask
     * queued by onMenuChanged gets dropped.
     */
    @Override
    public void onMenuItemSelected2(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((ExpandableMenu) this.target).handler.removeCallbacksAndMessages(menuBuilder);
    }

    public void release() {
        ((ActivityDelegate) this.target).dispatcher.executePendingTransactions();
    }

    /**
     * Clears every queued callback, since a null token matches all of them, then looks for the
     * menu among the recorded targets. If the menu is found, a DeferredActionTask is queued 200 ms
     * ahead with the next record, or null when the menu is last, using the menu as token. A menu
     * that is not in the list queues nothing.
     */
    @Override
    public void onMenuChanged(MenuBuilder menuBuilder, MenuData menuData) {
        ((ExpandableMenu) this.target).handler.removeCallbacksAndMessages((Object) null);
        int size = ((ExpandableMenu) this.target).targets.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menuBuilder == ((TargetRecord) ((ExpandableMenu) this.target).targets.get(i)).target) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int i2 = i + 1;
            DeferredActionTask deferredActionTask = new DeferredActionTask(this, i2 < ((ExpandableMenu) this.target).targets.size() ? (TargetRecord) ((ExpandableMenu) this.target).targets.get(i2) : null, menuData, menuBuilder, 0);
            ((ExpandableMenu) this.target).handler.postAtTime(deferredActionTask, menuBuilder, SystemClock.uptimeMillis() + 200);
        }
    }

    /**
     * Reads the state field directly; the NO_VALUE sentinel comes back as null.
     */
    public ValueHolderBase getCurrentState() {
        Object obj = this.target;
        StateFlow task3 = (StateFlow) ((ResourceAware) obj);
        task3.getClass();
        Object obj2 = ContextUtils.NO_VALUE;
        Object obj3 = StateFlow.STATE.get(task3);
        if (obj3 == obj2) {
            return null;
        }
        return (ValueHolderBase) obj3;
    }

    /**
     * Acts only when the insets differ from the last ones seen. A positive top inset turns on the
     * status bar background, and the layout skips drawing only when it has neither that nor a
     * background of its own. A layout pass is then requested, and the insets are returned
     * unchanged.
     */
    @Override
    public WindowInsetHolder applyWindowInsets(View view, WindowInsetHolder windowInsetHolder) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsetHolder)) {
            coordinatorLayout.mLastInsets = windowInsetHolder;
            boolean z = true;
            boolean z2 = windowInsetHolder.getTopInset() > 0;
            coordinatorLayout.mDrawStatusBarBackground = z2;
            if (z2 || coordinatorLayout.getBackground() != null) {
                z = false;
            }
            coordinatorLayout.setWillNotDraw(z);
            InsetsCompat insetsCompat = windowInsetHolder.impl;
            if (!insetsCompat.isRound()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (i < childCount) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewHelper.sViewPropertyCache;
                    if (!childAt.getFitsSystemWindows() || ((CoordinatorParams) childAt.getLayoutParams()).behavior == null || !insetsCompat.isRound()) {
                        i++;
                    } else {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return windowInsetHolder;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public ContentInfo getContentInfo2() {
        return (ContentInfo) this.target;
    }

    /**
     * Only kind 13 gets a readable form, ContentInfoCompat{...}; every other kind uses Object's
     * default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 13:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }
}
