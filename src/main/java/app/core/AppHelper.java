/*
 * Gathers many callback interfaces behind one stateless class, most of whose methods do nothing or
 * return fixed values, together with static helpers that do real work. The emoji helper deletes
 * whole emoji spans around a collapsed cursor when an input connection asks for text to be
 * deleted. The process helpers list the running processes that share the app's uid, and
 * getCurrentProcess searches that list for its own pid, building a record through
 * createProcessInfo$default when the pid is absent. Other helpers hook lifecycle reporting into an
 * activity, build a file-backed data flow, check protocol numbers and register JSON encoders. The
 * class has no instance fields, so its static instances differ only by identity.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance can serve wherever any of these interfaces is needed. Only a few methods act: the
 * logging, directionality, encoder-registration and release ones; the rest are empty or return
 * null, false or their input.
 */
public class AppHelper implements StateCallback, ScrollListener, ValueSink, ValueListener, ConstantHolder, BundleListener, AppStateListener, Marker38, SafeCloseable, Marker6, MappedContext, UserLogStore {
    /** The installations client's shared helper, made by the first retry policy that needs it. */
    public static AppHelper instance;
    public static final AppHelper policyDefault;
    public static final AppHelper installerFallback;
    public static final AppHelper reporterDefault;
    public static final AppHelper encoderDefault;
    public static final AppHelper loggerDefault;
    public static final AppHelper trackerDefault;
    public static final AppHelper serviceDefault;
    public static final AppHelper sessionDefault;
    public static final AppHelper timerDefault;
    public static final AppHelper clockDefault;
    public static final AppHelper cacheDefault;
    public static final AppHelper streamDefault;
    public static final AppHelper handlerDefault;
    public static final AppHelper observerDefault;
    public static final AppHelper dispatcherDefault;
    public static final AppHelper callbackDefault;
    public static final AppHelper listenerDefault;
    public static final AppHelper filterDefault;
    public static final AppHelper builderDefault;
    public static final AppHelper factoryDefault;
    public static final AppHelper adapterDefault;
    public static final AppHelper providerDefault;
    public static final AppHelper resolverDefault;
    public static final AppHelper validatorDefault;
    public static final AppHelper mapperDefault;
    public static final AppHelper converterDefault;
    public static final AppHelper holderDefault;
    public static final AppHelper wrapperDefault;
    public static final AppHelper managerDefault;
    public static final AppHelper registryDefault;
    public static final AppHelper processDefault;
    public static final AppHelper pipeDefault;
    public static final AppHelper queueDefault;
    public static final AppHelper poolDefault;
    public static final AppHelper batchDefault;
    /** The party screen's mode in which its slots only show, and no drop or drag acts. */
    public static final AppHelper readOnly;
    public static final AppHelper groupDefault;
    public static final AppHelper itemDefault;
    public static final AppHelper frameDefault;
    public static final AppHelper pageDefault;
    public static final AppHelper rowDefault;
    public static final AppHelper cellDefault;
    public static final AppHelper nodeDefault;
    public static final AppHelper leafDefault;
    public static AppHelper last;
    public static AppHelper current;

    static {
        // Each constant gets its own object when the class loads. None carries state, so the
        // constants can only be told apart by reference.
        policyDefault = new AppHelper();
        installerFallback = new AppHelper();
        reporterDefault = new AppHelper();
        encoderDefault = new AppHelper();
        loggerDefault = new AppHelper();
        trackerDefault = new AppHelper();
        serviceDefault = new AppHelper();
        sessionDefault = new AppHelper();
        timerDefault = new AppHelper();
        clockDefault = new AppHelper();
        cacheDefault = new AppHelper();
        streamDefault = new AppHelper();
        handlerDefault = new AppHelper();
        observerDefault = new AppHelper();
        dispatcherDefault = new AppHelper();
        callbackDefault = new AppHelper();
        listenerDefault = new AppHelper();
        filterDefault = new AppHelper();
        builderDefault = new AppHelper();
        factoryDefault = new AppHelper();
        adapterDefault = new AppHelper();
        providerDefault = new AppHelper();
        resolverDefault = new AppHelper();
        validatorDefault = new AppHelper();
        mapperDefault = new AppHelper();
        converterDefault = new AppHelper();
        holderDefault = new AppHelper();
        wrapperDefault = new AppHelper();
        managerDefault = new AppHelper();
        registryDefault = new AppHelper();
        processDefault = new AppHelper();
        pipeDefault = new AppHelper();
        queueDefault = new AppHelper();
        poolDefault = new AppHelper();
        batchDefault = new AppHelper();
        readOnly = new AppHelper();
        groupDefault = new AppHelper();
        itemDefault = new AppHelper();
        frameDefault = new AppHelper();
        pageDefault = new AppHelper();
        rowDefault = new AppHelper();
        cellDefault = new AppHelper();
        nodeDefault = new AppHelper();
        leafDefault = new AppHelper();
    }

    public AppHelper() {
    }

    /**
     * Returns true only after deleting text. It returns false and leaves the text alone when an
     * argument is null or negative, the selection is missing or not collapsed, a code-point walk
     * meets a broken surrogate pair, or no EmojiSpan lies in the range. Otherwise the deleted
     * range is widened so every overlapping span goes whole. Example: with the cursor at 5,
     * beforeLength 1 and afterLength 0 in char mode, the range is 4..5; an emoji span over 2..6
     * widens it to 2..6, and all four chars are removed.
     */
    public static boolean deleteSpannedText(InputConnection ic, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        Object shared = EmojiCompat.shared;
        if (editable == null || ic == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // A getter result of -1 means there is no selection. A non-empty selection is not handled
        // here either.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        int start;
        int end;
        if (inCodePoints) {
            // Walk backwards by code points; an unpaired surrogate makes the range invalid
            int max = Math.max(beforeLength, 0);
            int length = editable.length();
            start = selectionStart;
            // A cursor outside 0..length makes the whole request fail through the start == -1
            // check below.
            if (start < 0 || length < start || max < 0) {
                start = -1;
            } else {
                // Set after a low surrogate is seen while walking backwards; the next char must
                // then be its high surrogate, and only the completed pair counts as one code
                // point. Example: in "a" followed by one surrogate pair, with the cursor at 3 and
                // beforeLength 1, index 2 (low) sets this flag, index 1 (high) completes the pair,
                // and start ends at 1.
                boolean pendingLow = false;
                while (max != 0) {
                    start--;
                    if (start < 0) {
                        // Reaching the start of the text is fine, and fewer code points than asked
                        // are accepted, unless it stops halfway through a pair.
                        start = pendingLow ? -1 : 0;
                        break;
                    }
                    char charAt = editable.charAt(start);
                    if (pendingLow) {
                        if (!Character.isHighSurrogate(charAt)) {
                            start = -1;
                            break;
                        }
                        max--;
                        pendingLow = false;
                    } else if (!Character.isSurrogate(charAt)) {
                        max--;
                    } else if (Character.isHighSurrogate(charAt)) {
                        start = -1;
                        break;
                    } else {
                        pendingLow = true;
                    }
                }
            }
            // Walk forwards by code points in the same way
            int max2 = Math.max(afterLength, 0);
            int length2 = editable.length();
            end = selectionEnd;
            if (end < 0 || length2 < end || max2 < 0) {
                end = -1;
            } else {
                // Here end always points just past the last char consumed. A high surrogate moves
                // end on and sets this flag, so the next char must be the matching low surrogate.
                boolean pendingHigh = false;
                while (max2 != 0) {
                    if (end >= length2) {
                        // Reaching the end of the text clamps to its length unless it stops
                        // halfway through a pair.
                        end = pendingHigh ? -1 : length2;
                        break;
                    }
                    char charAt2 = editable.charAt(end);
                    if (pendingHigh) {
                        if (!Character.isLowSurrogate(charAt2)) {
                            end = -1;
                            break;
                        }
                        max2--;
                        end++;
                        pendingHigh = false;
                    } else if (!Character.isSurrogate(charAt2)) {
                        max2--;
                        end++;
                    } else if (Character.isLowSurrogate(charAt2)) {
                        end = -1;
                        break;
                    } else {
                        end++;
                        pendingHigh = true;
                    }
                }
            }
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // Char-unit mode never fails on overlong lengths and simply clamps to the text.
            // Example: cursor 2 with beforeLength 5 gives start 0.
            start = Math.max(selectionStart - beforeLength, 0);
            end = Math.min(selectionEnd + afterLength, editable.length());
        }
        EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        // Each span can only extend the range outward, so the final range covers the requested
        // chars plus every overlapping emoji.
        for (EmojiSpan emojiSpan : spans) {
            start = Math.min(editable.getSpanStart(emojiSpan), start);
            end = Math.max(editable.getSpanEnd(emojiSpan), end);
        }
        // The range is clamped again before deleting, because span bounds widened it after the
        // earlier checks.
        int max3 = Math.max(start, 0);
        int min = Math.min(end, editable.length());
        // The batch brackets the delete, so the input method receives the change as one edit.
        ic.beginBatchEdit();
        editable.delete(max3, min);
        ic.endBatchEdit();
        return true;
    }

    /**
     * Keeps only the running processes whose uid equals this app's uid and turns each into a
     * process record. matchesName records whether the process name equals the application's own
     * process name. The result is empty when the activity service is unavailable or reports no
     * processes.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        GameDataKt.checkNotNullParam(context, "context");
        int i = context.getApplicationInfo().uid;
        String str = context.getApplicationInfo().processName;
        // If the returned service is not an ActivityManager, activityManager becomes null and the
        // list ends up empty instead of the cast throwing.
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        ArrayList arrayList2 = ListUtils.toArrayList(runningAppProcesses == null ? java.util.Collections.emptyList() : runningAppProcesses);
        ArrayList arrayList3 = new ArrayList();
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((ActivityManager.RunningAppProcessInfo) next).uid == i) {
                arrayList3.add(next);
            }
        }
        ArrayList arrayList4 = (ArrayList) arrayList3;
        ArrayList arrayList5 = new ArrayList(arrayList4.size());
        Iterator it2 = arrayList4.iterator();
        while (it2.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it2.next();
            ProcessInfoBuilder processInfoBuilder = new ProcessInfoBuilder();
            Object obj = runningAppProcessInfo.processName;
            // A running process without a name aborts the whole listing with this exception,
            // rather than being skipped.
            if (obj == null) {
                throw new NullPointerException("Null processName");
            }
            processInfoBuilder.processName = (String) obj;
            processInfoBuilder.pid = runningAppProcessInfo.pid;
            // Bits 1, 2 and 4 are set in turn as pid, importance and the name match are filled in,
            // the same three bits that createProcessInfo$default sets.
            processInfoBuilder.flags = (byte) (1 | processInfoBuilder.flags);
            processInfoBuilder.importance = runningAppProcessInfo.importance;
            processInfoBuilder.flags = (byte) (processInfoBuilder.flags | 2);
            processInfoBuilder.matchesName = GameDataKt.equalsNullable((String) obj, str);
            processInfoBuilder.flags = (byte) (processInfoBuilder.flags | 4);
            arrayList5.add(processInfoBuilder.build());
        }
        return arrayList5;
    }

    /**
     * Both hooks can end up installed: on API 29 and above the activity callbacks are registered,
     * and the tagged fragment is added on every level.
     */
    public static void registerLifecycleReporter(Activity activity) {
        GameDataKt.checkNotNullParam(activity, "activity");
        if (Build.VERSION.SDK_INT >= 29) {
            LifecycleReportCallbacks.registerIn(activity);
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps repeated calls on the same activity from adding a second fragment.
        // executePendingTransactions attaches the fragment at once instead of after the next
        // frame.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new LifecycleFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Builds a coroutine scope from the default policy plus an error handler that stays silent,
     * and storage over the IO file system in the directory given by cacheDirSupplier. It joins
     * these with the fetcher and an empty init list into a connection, which is wrapped in one
     * DelegatingFlow and then in another.
     */
    public static DelegatingFlow createFlow(DelegatingFetcher delegatingFetcher, CacheDirSupplier cacheDirSupplier) {
        List noItems = Collections.emptyList();
        ContextElement schedulingPolicy = Default.defaultPolicy;
        SilentErrorHandler silentErrorHandler = new SilentErrorHandler(null);
        // getClass() serves as a null check, so a missing default policy throws here before the
        // scope is built.
        schedulingPolicy.getClass();
        ContextElement plus = schedulingPolicy.plus(silentErrorHandler);
        CoroutineScopeImpl CoroutineScope = CoroutineScopes.scopeOf(plus);
        OkioStorage fileStore2 = new OkioStorage(FileSystems.io, new ValueProducer(0, cacheDirSupplier));
        // With no migrations the migration initializer has nothing to run, so no init task is listed.
        List wrap = noItems;
        Connection connection = new Connection(fileStore2, wrap, delegatingFetcher, CoroutineScope);
        DelegatingFlow delegatingFlow = new DelegatingFlow(connection);
        return new DelegatingFlow(delegatingFlow);
    }

    /**
     * Does nothing unless the activity is a LifecycleOwner whose lifecycle is a LifecycleRegistry,
     * since only that type accepts the event directly.
     */
    public static void dispatchLifecycleEvent(Activity activity, LifecycleEvent lifecycleEvent) {
        GameDataKt.checkNotNullParam(activity, "activity");
        GameDataKt.checkNotNullParam(lifecycleEvent, "event");
        if (activity instanceof LifecycleOwner) {
            androidx.lifecycle.LifecycleRegistry lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof androidx.lifecycle.LifecycleRegistry) {
                lifecycle.handleLifecycleEvent(lifecycleEvent);
            }
        }
    }

    /**
     * Searches the same-uid list for this pid first. When the pid is not found, it builds a record
     * from the process name the platform reports, and on API levels below 28 that name is an empty
     * string.
     */
    public EmptyBase4 getCurrentProcess(Context context) {
        GameDataKt.checkNotNullParam(context, "context");
        int myPid = android.os.Process.myPid();
        Iterator it = getSameUidProcesses(context).iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((ProcessDetails2) obj).pid == myPid) {
                break;
            }
        }
        EmptyBase4 emptyBase4 = (EmptyBase4) obj;
        if (emptyBase4 == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            String processName;
            // Above API 33 the platform call gives the name directly. From API 28 a null name from
            // Application is replaced by an empty string.
            if (sdkInt > 33) {
                processName = android.os.Process.myProcessName();
                GameDataKt.checkNotNullValue(processName, "{\n      Process.myProcessName()\n    }");
            } else if (sdkInt >= 28) {
                processName = Application.getProcessName();
                if (processName == null) {
                    processName = "";
                }
            } else {
                processName = "";
            }
            // Mask 12 has bit 4 set, so importance becomes 0. Bit 2 is clear, so myPid is kept.
            // matchesName is always false on this path.
            emptyBase4 = createProcessInfo$default(this, processName, myPid, 0, 12);
        }
        return emptyBase4;
    }

    /**
     * Both bounds are inclusive. With a range of 0 to 3, the values 0 and 3 pass and 4 throws a
     * ProtocolException naming the field, the value and the range.
     */
    public static final void checkLongRange(String str, long j, long j2, long j3) throws ProtocolException {
        if (j < j2 || j > j3) {
            throw new ProtocolException(ViewUtils3.appendLong(new StringBuilder("Bad value for ").append(str).append(": ").append(j).append(" (valid range: [").append(j2).append(","), j3, "]"));
        }
    }

    /**
     * Gives false for a name ending in ".class"; the true argument is passed along to the suffix
     * check.
     */
    public static final boolean isNotClassFile(FilePath filePath) {
        return !StringsKt.endsWithText(filePath.fileName(), ".class", true);
    }

    /**
     * Zero passes, and only negative values throw.
     */
    public static final void checkNonNegative(long j, String str) throws ProtocolException {
        if (j < 0) {
            throw new ProtocolException("Bad value for " + str + ": " + j);
        }
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. A package that is not installed makes
     * getPackageInfo throw NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    /**
     * Every call returns the same fixed settings, except that they expire one hour (3,600,000 ms)
     * after the call. colorMode is only null-checked.
     */
    public static CrashlyticsSettings createRetryPolicy(ColorMode colorMode) {
        FieldMatcher fieldMatcher = new FieldMatcher(8, 4, 1);
        FeatureFlags featureFlags = new FeatureFlags(true, false, false);
        colorMode.getClass();
        return new CrashlyticsSettings(System.currentTimeMillis() + 3600000, fieldMatcher, featureFlags, 10.0d, 1.2d, 60);
    }

    /**
     * Follows Kotlin's default-argument mask: bit 2 resets the pid and bit 4 resets the importance
     * to 0. Example: a mask of 6 zeroes both, while 12 keeps the pid. The name is always taken as
     * given, and matchesName is always false.
     */
    public static ProcessDetails2 createProcessInfo$default(AppHelper appHelper, String str, int i, int i2, int i3) {
        if ((i3 & 2) != 0) {
            i = 0;
        }
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        appHelper.getClass();
        ProcessInfoBuilder processInfoBuilder = new ProcessInfoBuilder();
        processInfoBuilder.processName = str;
        processInfoBuilder.pid = i;
        processInfoBuilder.flags = (byte) (processInfoBuilder.flags | 1);
        processInfoBuilder.importance = i2;
        processInfoBuilder.matchesName = false;
        processInfoBuilder.flags = (byte) ((byte) (processInfoBuilder.flags | 2) | 4);
        return processInfoBuilder.build();
    }

    @Override
    public void onDispose() {
    }

    public InputFilter[] applyInputFilters(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    /**
     * Scans the first i chars until one has a strong direction. It returns 1 for left-to-right
     * (LEFT_TO_RIGHT, LRE, LRO), 0 for right-to-left (RIGHT_TO_LEFT, ARABIC, RLE, RLO), or 2 if
     * none is found. Example: for "1a" the digit gives 2 and the scan goes on, then 'a' gives 1.
     * An i greater than the text length makes charAt throw.
     */
    public int checkDirection(int i, CharSequence charSequence) {
        int i2 = 2;
        for (int i3 = 0; i3 < i && i2 == 2; i3++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(i3));
            ToggleModel noneModel = PresetHolder.NONE;
            int i4 = 1;
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    switch (directionality) {
                        case 14:
                        case 15:
                            break;
                        case 16:
                        case 17:
                            i4 = 0;
                            break;
                        default:
                            i4 = 2;
                            break;
                    }
                } else {
                    i4 = 0;
                }
            }
            i2 = i4;
        }
        return i2;
    }

    @Override
    public boolean canHandle(MenuBuilder menuBuilder) {
        return false;
    }

    /**
     * Levels from 4 (Log.INFO) upward always pass. Lower levels pass only when the tag has been
     * enabled for them.
     */
    public boolean isDebugLoggable(int i) {
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }

    public byte[] toByteArray() {
        return null;
    }

    /**
     * Each encoder is registered for two classes. flagMarker must be an JsonDataEncoderBuilder, or the
     * cast throws.
     */
    public void registerEncoders(FlagMarker flagMarker) {
        // Each encoder instance is shared by its two classes, so both are written the same way.
        // The twenty classes registered here are all distinct.
        LogRequestEncoder logRequestEncoder = LogRequestEncoder.INSTANCE;
        JsonDataEncoderBuilder adapterRegistry = (JsonDataEncoderBuilder) flagMarker;
        adapterRegistry.registerAdapter(Placeholder8.class, logRequestEncoder);
        adapterRegistry.registerAdapter(Beta.class, logRequestEncoder);
        FieldSet fieldSet = FieldSet.fieldDefault;
        adapterRegistry.registerAdapter(Base.class, fieldSet);
        adapterRegistry.registerAdapter(LogRequest.class, fieldSet);
        ClientInfoEncoder clientInfoEncoder = ClientInfoEncoder.INSTANCE;
        adapterRegistry.registerAdapter(ClientInfo.class, clientInfoEncoder);
        adapterRegistry.registerAdapter(ClientInfoModel.class, clientInfoEncoder);
        ProcessTag processTag = ProcessTag.DEFAULT;
        adapterRegistry.registerAdapter(AbstractHolder2.class, processTag);
        adapterRegistry.registerAdapter(AndroidClientInfo.class, processTag);
        EventEncoder eventEncoder = EventEncoder.INSTANCE;
        adapterRegistry.registerAdapter(AbstractMarker4.class, eventEncoder);
        adapterRegistry.registerAdapter(LogEvent.class, eventEncoder);
        PrivacyContextEncoder privacyContextEncoder = PrivacyContextEncoder.INSTANCE;
        adapterRegistry.registerAdapter(ContextModel.class, privacyContextEncoder);
        adapterRegistry.registerAdapter(ComplianceData.class, privacyContextEncoder);
        PrequestEncoder prequestEncoder = PrequestEncoder.INSTANCE;
        adapterRegistry.registerAdapter(PrivacyContextBase.class, prequestEncoder);
        adapterRegistry.registerAdapter(ExternalPrivacyContext.class, prequestEncoder);
        OriginProductIdAdapter originProductIdAdapter = OriginProductIdAdapter.INSTANCE;
        adapterRegistry.registerAdapter(ExternalPRequestContext.class, originProductIdAdapter);
        adapterRegistry.registerAdapter(ExternalRequestContext.class, originProductIdAdapter);
        NetworkConnectionInfoEncoder messageEncoder = NetworkConnectionInfoEncoder.INSTANCE;
        adapterRegistry.registerAdapter(Placeholder7.class, messageEncoder);
        adapterRegistry.registerAdapter(NetworkConnectionInfo.class, messageEncoder);
        EncryptedBlobEncoder encryptedBlobEncoder = EncryptedBlobEncoder.INSTANCE;
        adapterRegistry.registerAdapter(AbstractTag.class, encryptedBlobEncoder);
        adapterRegistry.registerAdapter(EncryptedBlobInfo.class, encryptedBlobEncoder);
    }

    public void onValue(long j, String str) {
    }

    public void setEnabled(boolean z) {
    }

    /** Called when the text view's all-caps setting changes; nothing by default. */
    public void setAllCaps(boolean z) {
    }

    /**
     * Only codes 6, 7 and 8 get past the if, so only the not-found, IO and parse names are ever
     * logged. All other codes are dropped silently. obj must be a Throwable or null, or the cast
     * throws.
     */
    @Override
    public void onItem(int i, Object obj) {
        String str;
        if (i == 6 || i == 7 || i == 8) {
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
                case 9:
                default:
                    str = "";
                    break;
                case 10:
                    str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                    break;
                case 11:
                    str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                    break;
            }
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
    }

    public String getLabel() {
        return null;
    }

    /**
     * Finds the first frame named "check" on the current stack and uses the frame after it, the
     * caller of check, to name where the GL error came from. If no such frame exists, or check is
     * the last frame, it logs a fresh Exception so the stack trace shows the origin instead.
     */
    public void logGlError(int i) {
        String methodName = null;
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (int i2 = 0; i2 < stackTrace.length; i2++) {
                if ("check".equals(stackTrace[i2].getMethodName())) {
                    if (i2 + 1 < stackTrace.length) {
                        methodName = stackTrace[i2 + 1].getMethodName();
                        break;
                    }
                    break;
                }
            }
        } catch (Exception unused) {
        }
        if (methodName != null) {
            ServiceRegistry2.soundPool.logErrorMessage("GLProfiler", "Error " + GLStateCounters.toErrorName(i) + " from " + methodName);
        } else {
            ServiceRegistry2.soundPool.logError("GLProfiler", "Error " + GLStateCounters.toErrorName(i) + " at: ", new Exception());
        }
    }

    /**
     * Level 5 is at least 4, so isDebugLoggable always passes and every call logs a warning.
     */
    public void logNonFatal(String str, Exception exc) {
        if (isDebugLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }

    @Override
    public void notifyChanged(MenuBuilder menuBuilder, boolean z) {
    }

    @Override
    public void notifyLimit(int i, int i2, int i3, boolean z) {
    }

    @Override
    public void notifyProgress(int i, int i2, int i3, int i4) {
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onRestore(Bundle bundle) {
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * The JSON is not read; the result is always the default from createRetryPolicy.
     */
    public CrashlyticsSettings parseSettings(ColorMode colorMode, JSONObject jSONObject) {
        return createRetryPolicy(colorMode);
    }

    public void setActive(boolean z) {
    }

    public void setVisible(boolean z) {
    }

    public void setChecked(boolean z) {
    }

    @Override
    public String get(String str) {
        return null;
    }

    @Override
    public Map getCopyOfContextMap() {
        return null;
    }

    /**
     * obj must be a SceneBuilder21: a timeline taken from or given back to the pool is cleared.
     * Errors and items are handled the same way.
     */
    @Override
    public void handleError(Object obj) {
        ((SceneBuilder21) obj).release();
    }

    @Override
    public void handleItem(Object obj) {
        ((SceneBuilder21) obj).release();
    }

    public void resetState() {
    }

    /** As the crash reporter's no-op user log, there is nothing to close. */
    @Override
    public void reset() {
    }
}
