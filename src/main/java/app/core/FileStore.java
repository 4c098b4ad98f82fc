package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pokejia.client.R;

import app.core.CrashReportDirs;
import app.core.FieldDescriptor;
import app.core.CommonUtils;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileStore implements WindowInsetsListener, ResponseParser {
    // Selects which of the behaviours below this instance provides.
    public final int kind;
    public Object value;
    public Object extra;
    /**
     * The crash reporter's user-metadata role: the session the values belong to, the store they
     * are written to, the user id waiting to be written (marked while unsaved), the worker whose
     * bus writes them, and the report store events are kept in.
     */
    public String key;
    public SessionMetaStore metaStore;
    public final java.util.concurrent.atomic.AtomicMarkableReference valueRef = new java.util.concurrent.atomic.AtomicMarkableReference(null, false);
    public Object context;
    public Object reportStore;
    /** The custom keys (a SyncMapStore) reports carry in the user-metadata role. */
    public Object customKeys;

    /**
     * The report store's role: the events of this run, kept here only (nothing is sent), each as
     * its metadata and the throwable with the thread and kind it was raised under.
     */
    public final List<Object[]> persistedEvents = Collections.synchronizedList(new ArrayList<>());

    /** Keeps an event (a non-fatal "error" or a crash) of the session given by its metadata. */
    public void persistEvent(Throwable error, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        persistedEvents.add(new Object[] {metadata, error, thread.getName(), type, fatal});
    }
    /**
     * The tooltip popup role: its inflated view, the text view in it, its window's layout and
     * the scratch geometry used to place it by its anchor.
     */
    public Object contentView;
    public Object messageView;
    public Object layoutParams;
    public final Object displayFrame = new android.graphics.Rect();
    public final Object anchorLocation = new int[2];
    public final Object rootLocation = new int[2];

    /**
     * Padding is rebuilt from the base values in screenRect plus the current insets, not from the
     * view's current padding. This keeps repeated inset dispatches from stacking.
     */
    @Override
    public final WindowInsetHolder applyWindowInsets(View view, WindowInsetHolder windowInsetHolder) {
        TimedEffectList timedEffectList = (TimedEffectList) value;
        ScreenRect screenRect = (ScreenRect) extra;
        int i = screenRect.left;
        int i2 = screenRect.right;
        int i3 = screenRect.bottom;
        timedEffectList.getClass();
        InsetsCompat insetsCompat = windowInsetHolder.impl;
        InsetsBox insets = insetsCompat.getInsetsForType(519);
        InsetsBox insets2 = insetsCompat.getInsetsForType(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) timedEffectList.items;
        bottomSheetBehavior.insetTop = insets.top;
        boolean isLayoutRtl = CommonUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets) {
            bottomSheetBehavior.insetBottom = windowInsetHolder.getBottomInset();
            paddingBottom = i3 + bottomSheetBehavior.insetBottom;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // In RTL layout the right base value is used on the left side, and the reverse applies
            // below.
            paddingLeft = (isLayoutRtl ? i2 : i) + insets.left;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            paddingRight = insets.right + (isLayoutRtl ? i : i2);
        }
        boolean z = false;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != insets.left) {
            marginLayoutParams.leftMargin = insets.left;
            z = true;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != insets.right) {
            marginLayoutParams.rightMargin = insets.right;
            z = true;
        }
        // Layout params are re-applied only when a margin actually changed, which avoids extra
        // layout requests on every dispatch.
        if (bottomSheetBehavior.marginTopSystemWindowInsets && marginLayoutParams.topMargin != insets.top) {
            marginLayoutParams.topMargin = insets.top;
            view.setLayoutParams(marginLayoutParams);
        } else if (z) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (timedEffectList.paused) {
            bottomSheetBehavior.gestureInsetBottom = insets2.bottom;
        }
        // The behaviour is recalculated only when a tracked inset value may have changed.
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets || timedEffectList.paused) {
            bottomSheetBehavior.updatePeekHeight();
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetHolder;
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        PrefixSumBuffer helper = (PrefixSumBuffer) extra;
        // A null connection is passed through unchanged instead of being wrapped.
        if (inputConnection == null) {
            return null;
        }
        return ((ColorMode) helper.storage).wrapInputConnection(inputConnection, editorInfo);
    }

    public final void dispatchResult(LoadResult loadResult) {
        int i = loadResult.statusCode;
        // Status 0 delivers the payload. Any other status delivers only the code. Both run on the
        // stored executor, never on the calling thread.
        if (i == 0) {
            Clock2 callback = (Clock2) value;
            ((Executor) extra).execute(new TypefaceResolvedTask(this, callback, loadResult.payload, 0));
            return;
        }
        Clock2 failureCallback = (Clock2) value;
        ((Executor) extra).execute(new FontRetrievalFailedTask(this, failureCallback, i, 1));
    }

    /**
     * Stored as "tag=value". String.valueOf turns a null value into "null".
     */
    public final void addEntry(Object obj, String tag) {
        String pair = DuelUtils.concatAll(tag, "=", String.valueOf(obj));
        ((List) value).add(pair);
    }

    @Override
    public final TaskImpl parse(Object x0) {
        // Kind 23 sends reports using the settings passed in; any other kind treats x0 as the
        // Boolean send decision.
        switch (kind) {
            case 23:
                if (x0 == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
                    // Without settings nothing is sent, and a task that is already complete is
                    // returned so the caller's chain still finishes.
                    return TaskUtils.completed(null);
                }
                Task[] taskArr = new Task[2];
                taskArr[0] = CrashReportContext.createInitialTask(((ReportSender) extra).reportContext);
                ReportSender sender = (ReportSender) extra;
                CrashReportContext reportContext = sender.reportContext;
                // value is passed as the name only when the sender has a custom name; otherwise
                // null is passed.
                taskArr[1] = reportContext.reportCoordinator.createSendTask(reportContext.settings.executor, sender.hasCustomName ? (String) value : null);
                return TaskUtils.whenAll(Arrays.asList(taskArr));

            default:
                Boolean send = (Boolean) x0;
                // A false decision deletes every pending report file in all the report
                // directories. It then resolves valueCheck so anything waiting on it can continue.
                if (!send) {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    CrashReportContext reportContext2 = (CrashReportContext) extra;
                    Iterator iterator = CrashReportDirs.safeArrayToList(((File) reportContext2.fileStore.rootDir).listFiles(CrashReportContext.filter)).iterator();
                    while (iterator.hasNext()) {
                        ((File) iterator.next()).delete();
                    }
                    CrashReportDirs reportDirs = ((CrashReportStore) reportContext2.reportCoordinator.reportStore).fileStore;
                    CrashReportStore.deleteFiles(CrashReportDirs.safeArrayToList(((File) reportDirs.openSessionsDir).listFiles()));
                    CrashReportStore.deleteFiles(CrashReportDirs.safeArrayToList(((File) reportDirs.nativeSessionsDir).listFiles()));
                    CrashReportStore.deleteFiles(CrashReportDirs.safeArrayToList(((File) reportDirs.closedSessionsDir).listFiles()));
                    reportContext2.valueCheck.trySetResult(null);
                    return TaskUtils.completed(null);
                }
                Log.isLoggable("FirebaseCrashlytics", 3);
                boolean send2 = send;
                CrashDataCollector collector = ((CrashReportContext) extra).crashDataCollector;
                if (!send2) {
                    collector.getClass();
                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                ((TaskCompletion) collector.callback).trySetResult(null);
                return ((Task) value).continueWithTask(((CrashReportContext) extra).settings.executor, new DataHub(17, this));
        }
    }

    public final KeyListener filterKeyListener(KeyListener keyListener) {
        // Number key listeners are returned unwrapped so their input restrictions stay in place.
        return keyListener instanceof NumberKeyListener ? keyListener : ((ColorMode) ((PrefixSumBuffer) extra).storage).wrapKeyListener(keyListener);
    }

    public final String getStringResource(String str) {
        String stringResourcePackageName = (String) extra;
        int identifier = ((Resources) value).getIdentifier(str, "string", stringResourcePackageName);
        // getIdentifier returns 0 for an unknown name. Returning null here avoids
        // Resources.NotFoundException.
        if (identifier == 0) {
            return null;
        }
        return ((Resources) value).getString(identifier);
    }

    public final String readResponseBody() {
        InputStream inputStream;
        try {
            // HttpURLConnection throws from getInputStream for error statuses, so the body is read
            // from the error stream instead. That stream may be null.
            inputStream = ((HttpURLConnection) value).getInputStream();
        } catch (IOException unused) {
            inputStream = ((HttpURLConnection) value).getErrorStream();
        }
        // An empty string stands for no body, including a failed read. The stream is always closed
        // in the finally block.
        if (inputStream == null) {
            return "";
        }
        try {
            return StreamUtil.readToString(((HttpURLConnection) value).getContentLength(), inputStream);
        } catch (IOException unused2) {
            return "";
        } finally {
            StreamUtil.closeQuietly(inputStream);
        }
    }

    public final boolean createMarkerFile() {
        try {
            CrashReportDirs markerDirs = (CrashReportDirs) extra;
            String str = (String) value;
            markerDirs.getClass();
            // createNewFile returns false when the marker already exists. An I/O failure is logged
            // and also gives false.
            return new File((File) markerDirs.rootDir, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) value), e);
            return false;
        }
    }

    public final void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray array = ((EditText) value).getContext().obtainStyledAttributes(attributeSet, AttributeIds.attrsToolbar, defStyleAttr, 0);
        boolean enabled;
        try {
            // Attribute index 14 defaults to true when it is absent. The array is recycled even if
            // reading it throws.
            enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
        } finally {
            array.recycle();
        }
        ((ColorMode) ((PrefixSumBuffer) extra).storage).setActive(enabled);
    }

    /**
     * The parent fragment's dispatcher is notified before the registered entries are walked.
     */
    public final void relayMU1(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayMU1(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayY5(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayY5(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayEt0(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayEt0(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayRd0(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayRd0(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayI0(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayI0(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayFh1(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Context context = themeConfig.host.context;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayFh1(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayOu(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayOu(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayKM1(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayKM1(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayLP0(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Context context = themeConfig.host.context;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayLP0(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayQs(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayQs(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayKy(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayKy(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayZr1(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayZr1(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayFr(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayFr(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    public final void relayKi0(final boolean z) {
        final ThemeConfig themeConfig = (ThemeConfig) extra;
        Fragment currentParent = themeConfig.fragment;
        if (currentParent != null) {
            currentParent.requireFragmentManager().lifecycleCallbacks.relayKi0(true);
        }
        Iterator iterator = ((CopyOnWriteArrayList) value).iterator();
        while (iterator.hasNext()) {
            DuelUtils.requireNull(iterator.next());
            throw null;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 4:
                return "Bounds{lower=" + ((InsetsBox) value) + " upper=" + ((InsetsBox) extra) + "}";
            case 16:
                StringBuilder builder = new StringBuilder(100);
                builder.append(extra.getClass().getSimpleName());
                builder.append('{');
                int size = ((List) value).size();
                // ", " is placed only between entries. For example, entries "a=1" and "b=2" on an
                // object of class Foo give "Foo{a=1, b=2}", and no entries give "Foo{}".
                for (int i = 0; i < size; i++) {
                    builder.append((String) ((List) value).get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds the name-to-class map from the discovery service's metadata on the first call and
     * caches it in extra. If the metadata cannot be read, an empty map is cached, so every later
     * lookup returns null without reading the metadata again.
     */
    public final CctBackendFactory findBackendFactory(String name) {
        if (((Map) extra) == null) {
            Context context = (Context) value;
            BaseBundle bundle = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    // 128 is PackageManager.GET_META_DATA. Without it, serviceInfo.metaData is not
                    // filled in.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        bundle = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
            }
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                extra = Collections.emptyMap();
            } else {
                HashMap hashMap = new HashMap();
                for (String str : bundle.keySet()) {
                    Object obj = bundle.get(str);
                    // Only String values under keys starting with "backend:" count. substring(8)
                    // drops that 8-character prefix to give the class name. For example, key
                    // "backend:Foo" with value "a, b,," maps both "a" and "b" to "Foo".
                    if ((obj instanceof String) && str.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces; the isEmpty check below then
                        // skips them along with blank entries.
                        for (String str2 : ((String) obj).split(",", -1)) {
                            String trim = str2.trim();
                            if (!trim.isEmpty()) {
                                hashMap.put(trim, str.substring(8));
                            }
                        }
                    }
                }
                extra = hashMap;
            }
        }
        String factoryClass = (String) ((Map) extra).get(name);
        if (factoryClass == null) {
            return null;
        }
        try {
            // The class needs an accessible no-argument constructor. Any reflection failure is
            // logged and gives null, so callers must handle a missing backend.
            return Class.forName(factoryClass).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", String.format("Class %s is not found.", factoryClass), e);
            return null;
        } catch (IllegalAccessException | InstantiationException e2) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", factoryClass), e2);
            return null;
        } catch (NoSuchMethodException | InvocationTargetException e3) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", factoryClass), e3);
            return null;
        }
    }

    /**
     * The mapping is keyed by DialogSnapshot.class, so a later call replaces an earlier one.
     */
    public final void putTypeMapping(DialogSnapshot mapping) {
        if (((Map) extra) == null) {
            extra = new HashMap();
        }
        ((Map) extra).put(DialogSnapshot.class, mapping);
    }

    public final FieldDescriptor buildConfig() {
        Map properties;
        if (((Map) extra) == null) {
            properties = Collections.emptyMap();
        } else {
            // A copy is taken, so mappings added after this call do not change the returned
            // config.
            properties = Collections.unmodifiableMap(new HashMap((Map) extra));
        }
        return new FieldDescriptor((String) value, properties);
    }

    /**
     * The two lists pair up by index. arrayList2 must be at least as long as arrayList.
     */
    public FileStore(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 2;
        int size = arrayList.size();
        this.value = new int[size];
        this.extra = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.value)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.extra)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    public FileStore(int i, int i1) {
        this.kind = 2;
        this.value = new int[]{i, i1};
        this.extra = new float[]{0.0f, 1.0f};
    }

    /**
     * The floats 0, 0.5 and 1 pair in order with the three ints.
     */
    public FileStore(int i, int i1, int i2) {
        this.kind = 2;
        this.value = new int[]{i, i1, i2};
        this.extra = new float[]{0.0f, 0.5f, 1.0f};
    }

    public FileStore(int i, Object obj) {
        this.kind = i;
        this.extra = null;
        this.value = obj;
    }

    /** The tooltip popup for context: R.layout.abc_tooltip in an untouchable sub-panel window. */
    public FileStore(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        View view = android.view.LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        this.contentView = view;
        this.messageView = view.findViewById(R.id.message);
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        params.setTitle(getClass().getSimpleName());
        params.packageName = context.getPackageName();
        params.type = android.view.WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = android.graphics.PixelFormat.TRANSLUCENT;
        params.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.layoutParams = params;
    }

    public FileStore(Context context) {
        this.kind = 17;
        CommonUtils.requireNonNull(context);
        this.value = context.getResources();
        // The package is taken from a resource owned by this library, so identifiers are looked up
        // in that package rather than the app's own.
        this.extra = ((Resources) this.value).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public FileStore(Object first, Object second) {
        this.kind = 18;
        first.getClass();
        second.getClass();
        if (!(0.0f <= 0.0f)) {
            throw new IllegalArgumentException();
        }
        this.value = first;
        this.extra = second;
    }

    /**
     * This constructor stores obj in extra and obj2 in value; the (Object, int, Object) one stores
     * them the other way round.
     */
    public FileStore(Object obj, Object obj2, int i) {
        this.kind = i;
        this.extra = obj;
        this.value = obj2;
    }

    public FileStore(Object obj) {
        this.kind = 16;
        CommonUtils.requireNonNull(obj);
        this.extra = obj;
        this.value = new ArrayList();
    }

    public FileStore(EditText editText) {
        this.kind = 0;
        this.value = editText;
        this.extra = new PrefixSumBuffer(editText);
    }

    public FileStore(TextView textView) {
        this.kind = 1;
        // null check
        textView.getClass();
        this.value = textView;
    }

    public FileStore(ThemeConfig themeConfig) {
        this.kind = 6;
        this.value = new CopyOnWriteArrayList();
        this.extra = themeConfig;
    }

    public FileStore(Object obj, int i, Object obj2) {
        this.kind = i;
        this.value = obj;
        this.extra = obj2;
    }

    public FileStore(HttpURLConnection httpURLConnection) {
        this.kind = 7;
        this.value = httpURLConnection;
        try {
            // The response code is read once, here. It becomes -1 if reading it fails.
            this.extra = new IntWrapper(httpURLConnection.getResponseCode());
        } catch (IOException unused) {
            this.extra = new IntWrapper(-1);
        }
    }

    /**
     * Only kinds 15 and 26 set up state here; any other kind leaves value and extra null.
     */
    public FileStore(int i) {
        this.kind = i;
        if (i == 15) {
            this.extra = new HashMap();
        } else if (i == 26) {
            this.value = new AtomicInteger();
            this.extra = new AtomicInteger();
        }
    }

    /**
     * As a component's container: the types its component declared it needs (now, later, as a
     * set), the types it offers, and the runtime it asks.
     */
    public java.util.Set requiredTypes;
    public java.util.Set optionalTypes;
    public java.util.Set lazyTypes;
    public java.util.Set requiredSingletonTypes;
    public java.util.Set optionalSingletonTypes;
    public java.util.Set exposedTypes;
    public ComponentRegistry registry;

    /** As a component's container (extra is the ComponentRegistry): the component of type. */
    public final Object get(TypeKey type) {
        return ((ComponentRegistry) this.extra).get(type);
    }

    /** As a component's container: every component added to the set of type. */
    public final java.util.Set setOf(Class type) {
        return ((ComponentRegistry) this.extra).setOf(TypeKey.ofClass(type));
    }

    // As the builder of a PersistedInstallationEntry (kind 8): the entry's fields, set one by one.
    public String firebaseInstallationId;
    public RegisterStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long expiresInSecs;
    public long tokenCreationEpochSecs;
    public String fisError;

    /** A builder for a PersistedInstallationEntry (PersistedInstallationEntry.toBuilder). */
    public FileStore() {
        this(8);
    }

    public final FileStore setRegistrationStatus(RegisterStatus registrationStatus) {
        if (registrationStatus == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.registrationStatus = registrationStatus;
        return this;
    }

    /** The entry with the fields set; the registration status must have been set. */
    public final PersistedInstallationEntry build() {
        if (this.registrationStatus == null) {
            throw new IllegalStateException("Missing required properties: registrationStatus");
        }
        return new PersistedInstallationEntry(this.firebaseInstallationId, this.registrationStatus, this.authToken,
                this.refreshToken, this.expiresInSecs, this.tokenCreationEpochSecs, this.fisError);
    }
}
