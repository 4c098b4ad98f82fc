/*
 * A tagged multi-role object: kind records which role an instance plays and payload holds that
 * role's state, which each method casts to the type it expects, so a method called on an instance
 * built for another role fails with a ClassCastException. The unit methods read a map from unit
 * name to rate entries to build conversion ratios and symbols, and the text-source methods
 * delegate to a per-plural DisplayName array. Other methods serve swipe dismissal, keyboard inset
 * tracking, crash-report file lookup and settings, JSON encoding, and loading material definitions
 * line by line into a list. The constructors set kind and payload, and several build the payload
 * themselves.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.graphics.Color;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataHub implements WindowInsetsListener, ViewFilter, Marker8, Acceptor2, BundleListener, ResponseParser, CrashFileReport, TextSource2, ValueFormatter {
    /**
     * Role tag; toString treats 29 as a StringBuffer payload, and the int constructor uses it to
     * choose which payload to build.
     */
    public int kind;
    /**
     * Role-specific state shared by every method; its runtime type must match what the called
     * method casts it to.
     */
    public Object payload;

    /**
     * Kind 21 builds a StateHolder payload, the one addIfAbsent expects.
     */
    public DataHub() {
        this(21);
    }

    /**
     * True only for a unit with complexity 1 whose first term has rank 13 and sign 1; any other
     * complexity, rank or sign gives false.
     */
    public static boolean isPlainUnit(MeasureUnitImpl measureUnitImpl) {
        if (measureUnitImpl.complexity != 1) {
            return false;
        }
        SortKey sortKey = (SortKey) measureUnitImpl.units.get(0);
        if (sortKey.rank != 13) {
            return false;
        }
        return sortKey.sign == 1;
    }

    /**
     * Token 0 is the keyword; red, green and blue come from tokens 1 to 3 and alpha from token 4,
     * defaulting to 1, e.g. "Kd 1 0.5 0" gives (1, 0.5, 0, 1). Fewer than four tokens throws
     * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
     */
    public static Color parseColor(String[] tokens) {
        float r = Float.parseFloat(tokens[1]);
        float g = Float.parseFloat(tokens[2]);
        float b = Float.parseFloat(tokens[3]);
        float a = tokens.length > 4 ? Float.parseFloat(tokens[4]) : 1.0f;
        return new Color(r, g, b, a);
    }

    /**
     * Used when payload is a SwipeDismissBehavior: rejects views the behavior cannot dismiss,
     * otherwise moves the view one full width sideways and makes it fully transparent.
     */
    @Override
    public final boolean accept(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.payload;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        int layoutDirection = view.getLayoutDirection();
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = layoutDirection == 1;
        int direction = swipeDismissBehavior.swipeDirection;
        // Shifts by minus the width when direction 0 meets right-to-left or direction 1 meets
        // left-to-right, otherwise by plus the width; e.g. direction 0, left-to-right, width 300
        // gives +300.
        int offset = (direction == 0 && isRtl) || (direction == 1 && !isRtl) ? -view.getWidth() : view.getWidth();
        ViewHelper.offsetHorizontal(view, offset);
        view.setAlpha(0.0f);
        return true;
    }

    /**
     * The list keeps insertion order while the set answers membership, so a string already present
     * is ignored; both collections must receive each new string to stay in step.
     */
    public final void addIfAbsent(String str) {
        StateHolder stateHolder = (StateHolder) this.payload;
        Set set = (Set) stateHolder.primary;
        if (set.contains(str)) {
            return;
        }
        ((List) stateHolder.secondary).add(str);
        set.add(str);
    }

    /**
     * Tells the tracker's listener about a change only when inset visibility, the three inset
     * values or the orientation differ from the last report; the insets are returned unchanged in
     * every case.
     */
    @Override
    public final WindowInsetHolder applyWindowInsets(View view, WindowInsetHolder windowInsetHolder) {
        OrientationTracker orientationTracker = (OrientationTracker) this.payload;
        // Without a listener nothing is stored, so the first check after one is attached compares
        // against the older stored values.
        if (orientationTracker.listener == null) {
            return windowInsetHolder;
        }
        int decorViewRotation = orientationTracker.activity.getResources().getConfiguration().orientation;
        InsetsCompat insetsCompat = windowInsetHolder.impl;
        boolean isTypeVisible = insetsCompat.isTypeVisible(8);
        // These stay zero when the inset type is not visible, so hiding it is reported with zero
        // insets.
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        if (isTypeVisible) {
            InsetsBox insets = insetsCompat.getInsetsForType(687);
            int i4 = insets.bottom;
            i = insets.bottom;
            i2 = insets.left;
            i3 = insets.right;
        }
        // The last report lives in static fields, so every tracker shares one comparison state;
        // width receives the bottom inset, height the left and offset the right.
        if (isTypeVisible != OrientationTracker.orientationChanged || i != OrientationTracker.width || i2 != OrientationTracker.height || i3 != OrientationTracker.offset || decorViewRotation != OrientationTracker.orientation) {
            OrientationTracker.orientationChanged = isTypeVisible;
            OrientationTracker.width = i;
            OrientationTracker.height = i2;
            OrientationTracker.offset = i3;
            OrientationTracker.orientation = decorViewRotation;
            ((OrientationTracker) this.payload).listener.onKeyboardChanged(isTypeVisible, i, i2, i3);
        }
        return windowInsetHolder;
    }

    /**
     * Replaces each term with the terms of the base unit named by its rate entry, multiplying each
     * base term's sign by the original sign; e.g. a term of sign -1 whose base has signs 1 and -2
     * contributes -1 and 2.
     */
    public final ArrayList expandTerms(MeasureUnitImpl measureUnitImpl) {
        ArrayList arrayList = new ArrayList();
        for (SortKey sortKey : (ArrayList<SortKey>) measureUnitImpl.units) {
            // A name absent from the map makes get return null, and reading its name field then
            // throws NullPointerException.
            MeasureUnitImpl parseUnit = UnitResolver.resolveUnit(((FractionValue) ((HashMap) this.payload).get(sortKey.name)).name);
            int i = sortKey.sign;
            Iterator it = parseUnit.units.iterator();
            while (it.hasNext()) {
                ((SortKey) it.next()).sign *= i;
            }
            arrayList.addAll(parseUnit.units);
        }
        return arrayList;
    }

    /**
     * i & 255 uses the low byte of i as the array index, so the array must be at least that long.
     */
    @Override
    public final char getCharAt(int i, int i2) {
        return ((DisplayName[]) this.payload)[i & 255].getCharAt(i, i2);
    }

    @Override
    public final String getString2(int i) {
        return ((DisplayName[]) this.payload)[i & 255].getString2(i);
    }

    @Override
    public final int getLength(int i) {
        return ((DisplayName[]) this.payload)[i & 255].getLength(i);
    }

    /**
     * The flag queries below all read entry 5 of the array.
     */
    @Override
    public final boolean hasIndex(int i) {
        return ((DisplayName[]) this.payload)[5].hasIndex(i);
    }

    @Override
    public final boolean isEmpty() {
        return ((DisplayName[]) this.payload)[5].hasFallback;
    }

    @Override
    public final boolean isReady() {
        return ((DisplayName[]) this.payload)[5].isFlagged;
    }

    @Override
    public final boolean isReadOnly() {
        return ((DisplayName[]) this.payload)[5].isReadOnly();
    }

    /**
     * Returns true whatever the payload holds.
     */
    @Override
    public final boolean isClosed() {
        return true;
    }

    @Override
    public final boolean isValid() {
        return ((DisplayName[]) this.payload)[5].isValid();
    }

    /**
     * For each term, takes its rate, scales it by the rank's prefix unless rank is 13, raises it
     * to the term's sign and multiplies it into the result, then divides by perValue when that is
     * nonzero; e.g. rate "1/1000" with sign 2 gives numerator 1, denominator 1000000 and every
     * exponent field doubled.
     */
    public final Conversion toConversionRatio(MeasureUnitImpl measureUnitImpl) {
        BigDecimal bigDecimal;
        Conversion result = new Conversion();
        for (SortKey sortKey : (ArrayList<SortKey>) measureUnitImpl.units) {
            int i = sortKey.sign;
            int i2 = sortKey.rank;
            String rate = ((FractionValue) ((HashMap) this.payload).get(sortKey.name)).group;
            // An entry without a rate throws here instead of contributing a partial ratio.
            if (rate == null) {
                throw new StrictArgumentException("trying to use a null conversion rate (for special?)");
            }
            // Whitespace is removed first so "1 / 3" parses like "1/3"; one part is parsed whole,
            // two parts become the first divided by the second.
            String[] split = rate.replaceAll("\\s+", "").split("/");
            Conversion parse = split.length == 1 ? Conversion.parse(split[0]) : Conversion.parse(split[0]).divide(Conversion.parse(split[1]));
            Conversion copy = parse.copy();
            // Rank 13 skips scaling; otherwise the block size raised to the absolute exponent
            // shift, at DECIMAL128 precision, multiplies the denominator for a negative shift and
            // the numerator for a positive one, e.g. block size 10 and shift -3 divides by 1000.
            if (i2 != 13) {
                BigDecimal valueOf = BigDecimal.valueOf(KeyFactory.getBlockSize(i2));
                int exponentShift = KeyFactory.getExponentShift(i2);
                BigDecimal scale = valueOf.pow(Math.abs(exponentShift), MathContext.DECIMAL128);
                if (exponentShift < 0) {
                    copy.denominator = parse.denominator.multiply(scale);
                } else {
                    copy.numerator = parse.numerator.multiply(scale);
                }
            }
            Conversion term = new Conversion();
            // Sign 0 multiplies the result by a freshly constructed Conversion.
            if (i != 0) {
                if (i > 0) {
                    term.numerator = copy.numerator.pow(i);
                    bigDecimal = copy.denominator.pow(i);
                } else {
                    term.numerator = copy.denominator.pow(i * (-1));
                    bigDecimal = copy.numerator.pow(i * (-1));
                }
                term.denominator = bigDecimal;
                // Each exponent field is multiplied by the sign, as raising to a power multiplies
                // exponents.
                term.exponent1 = copy.exponent1 * i;
                term.exponent2 = copy.exponent2 * i;
                term.exponent3 = copy.exponent3 * i;
                term.exponent4 = copy.exponent4 * i;
                term.exponent5 = copy.exponent5 * i;
                term.exponent6 = copy.exponent6 * i;
                term.exponent7 = copy.exponent7 * i;
                term.exponent8 = copy.exponent8 * i;
                term.exponent9 = copy.exponent9 * i;
                term.exponent10 = copy.exponent10 * i;
                term.exponent11 = copy.exponent11 * i;
                term.exponent12 = copy.exponent12 * i;
                term.exponent13 = copy.exponent13 * i;
                term.exponent14 = copy.exponent14 * i;
                term.exponent15 = copy.exponent15 * i;
            }
            result = result.multiply(term);
        }
        // perValue 0 means no divisor; otherwise only the denominator grows, e.g. 100 turns a/b
        // into a/(100b).
        long j = measureUnitImpl.perValue;
        if (j != 0) {
            BigDecimal valueOf2 = BigDecimal.valueOf(j);
            Conversion copy2 = result.copy();
            copy2.denominator = result.denominator.multiply(valueOf2);
            result = copy2;
        }
        return result;
    }

    /**
     * Returns the label only for a unit isPlainUnit accepts, otherwise null; a name missing from
     * the map throws NullPointerException.
     */
    public final String getUnitSymbol(MeasureUnitImpl measureUnitImpl) {
        if (!isPlainUnit(measureUnitImpl)) {
            return null;
        }
        String str = ((SortKey) measureUnitImpl.units.get(0)).name;
        return ((FractionValue) ((HashMap) this.payload).get(str)).label;
    }

    /**
     * Version 3 selects ColorMode; any other version is logged and falls back to BytecodeLimits,
     * and either transform gets the payload as its ColorMode argument. A missing or non-integer
     * settings_version makes getInt throw JSONException.
     */
    public final CrashlyticsSettings parseSettings(JSONObject jSONObject) throws JSONException {
        SettingsTransform colorMode;
        int i = jSONObject.getInt("settings_version");
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            colorMode = new BytecodeLimits();
        } else {
            colorMode = new ColorMode();
        }
        return colorMode.apply((ColorMode) this.payload, jSONObject);
    }

    /**
     * Records names ending in ".res" without that four-character suffix, e.g. "zone.res" adds
     * "zone"; other names are ignored.
     */
    public final void collectResource(String name) {
        if (name.endsWith(".res")) {
            String baseName = name.substring(0, name.length() - 4);
            ((ResourceIndex) this.payload).names.add(baseName);
        }
    }

    /**
     * The session-file getters read fields of a SessionFiles payload.
     */
    @Override
    public final File getSessionFile() {
        return ((SessionFiles) this.payload).sessionFile;
    }

    /**
     * minidump is dereferenced directly here, so it throws NullPointerException when minidump is
     * null, whereas getSessionDetails returns null in that case.
     */
    @Override
    public final File getMinidumpFile() {
        return (File) ((SessionFiles) this.payload).minidump.first;
    }

    /**
     * With settings present, prepares the controller, sends cached reports with its app data and
     * completes the unsent-reports task; with null settings it only logs. Both paths return an
     * already-completed task.
     */
    @Override
    public final TaskImpl parse(Object settings) {
        if ((CrashlyticsSettings) settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            CrashController.prepare((CrashController) ((ValuePair) this.payload).second);
            CrashController controller = (CrashController) ((ValuePair) this.payload).second;
            controller.reportManager.sendCachedReports(controller.appInfo.data, null);
            ((CrashController) ((ValuePair) this.payload).second).unsentReportsTask.trySetResult(null);
        }
        return TaskSource.completed(null);
    }

    @Override
    public final void onRestore(Bundle bundle) {
        DuelUtils.requireNull(this.payload);
        throw null;
    }

    @Override
    public final File getAppFile() {
        return ((SessionFiles) this.payload).appFile;
    }

    /**
     * The numeric argument d is not used; the entry alone is formatted by the chart's label
     * formatter.
     */
    @Override
    public final String formatValue(Object value, double d) {
        LabelEntry entry = (LabelEntry) value;
        return ((FormatterHolder) this.payload).chart.labelFormatter.formatLabel(entry);
    }

    /**
     * Returns null when there is no minidump pair.
     */
    @Override
    public final SessionDetails getSessionDetails() {
        SessionFiles files = (SessionFiles) this.payload;
        return files.minidump != null ? (SessionDetails) files.minidump.second : null;
    }

    @Override
    public final File getDeviceFile() {
        return ((SessionFiles) this.payload).deviceFile;
    }

    @Override
    public final File getOsFile() {
        return ((SessionFiles) this.payload).osFile;
    }

    @Override
    public final File getMetadataFile() {
        return ((SessionFiles) this.payload).metadataFile;
    }

    /**
     * compareAndSet from null lets only the first completion store the failure and wake waiters; a
     * call after the future already holds a value does nothing.
     */
    public final void recordException(Exception exception) {
        ScheduledFutureTask scheduledFutureTask = (ScheduledFutureTask) this.payload;
        FailureHolder failureHolder = new FailureHolder(exception);
        if (StateNode.UPDATER.compareAndSet(scheduledFutureTask, null, failureHolder)) {
            StateNode.signalWaiters(scheduledFutureTask);
        }
    }

    /**
     * Builds a new writer from the registry's adapters on each call, writes the object, checks the
     * writer is still open and flushes the underlying Writer; an IOException reaches the caller.
     */
    public final void writeJson(Object obj, Writer writer) throws IOException {
        JsonDataEncoderBuilder adapterRegistry = (JsonDataEncoderBuilder) this.payload;
        JsonObjectWriter jsonWriter = new JsonObjectWriter(writer, adapterRegistry.customAdapters, adapterRegistry.defaultAdapters, adapterRegistry.defaultAdapter, adapterRegistry.locked);
        jsonWriter.writeValue(obj);
        jsonWriter.checkOpen();
        jsonWriter.writer.flush();
    }

    /**
     * The caller picks kind and must supply a payload of the type that kind's methods cast to.
     */
    public DataHub(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * Writes into memory; an IOException is discarded and whatever text was written before it is
     * returned.
     */
    public final String toJsonString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            writeJson(obj, stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    @Override
    public final boolean isFrozen() {
        return ((DisplayName[]) this.payload)[5].isFrozen();
    }

    /**
     * Kind 29 returns the buffered text; every other kind uses Object's default form.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 29:
                return ((StringBuffer) this.payload).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Replaces the payload with the handler; the isLoggable result is not used.
     */
    @Override
    public final void visit(Placeholder6 crashlyticsHandler) {
        this.payload = crashlyticsHandler;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Sets the behavior's alpha distances to 0.1 and 0.6, each clamped to 0..1, and direction 0;
     * payload is not assigned here.
     */
    public DataHub(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 10;
        swipeDismissBehavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.swipeDirection = 0;
    }

    public DataHub(FileStore fileStore) {
        this.kind = 13;
        this.payload = fileStore;
    }

    public DataHub(TaskSource taskSource) {
        this(27, taskSource);
    }

    /**
     * Kind 29 stores the text in a StringBuffer that toString reads back.
     */
    public DataHub(String str) {
        this.kind = 29;
        this.payload = new StringBuffer(str);
    }

    public DataHub(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(6, materialButtonToggleGroup);
    }

    /**
     * Picks the payload by kind: null for 2, 3, 4 and 15, a StateHolder for 21, the loaded rate
     * map for 25, a SoftCache2 for 26 and an ArrayBase for any other kind.
     */
    public DataHub(int i) {
        this.kind = i;
        switch (i) {
            case 2:
            case 3:
            case 4:
            case 15:
                this.payload = null;
                return;
            case 21:
                this.payload = new StateHolder(2);
                return;
            case 25:
                // Loads the convertUnits table of the units bundle into the sink's map; this map
                // is the one the unit-conversion methods look names up in.
                DataResourceBundle bundle = (DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "units");
                TargetTableReader sink = new TargetTableReader();
                HashMap hashMap = new HashMap();
                sink.entries = hashMap;
                bundle.load("convertUnits", sink);
                this.payload = hashMap;
                return;
            case 26:
                this.payload = new SoftCache2();
                return;
            default:
                this.payload = new ArrayBase();
                return;
        }
    }

    /**
     * The argument is not used; this always builds kind 26.
     */
    public DataHub(Object obj) {
        this(26);
    }

    public DataHub(FormatterHolder formatterHolder) {
        this(28, formatterHolder);
    }

    /**
     * Builds one DisplayName per StandardPlural. A missing key falls back to the "other" pattern, then to
     * MASK_PATTERN.
     */
    public DataHub(ParameterSet parameterSet, FormatResult formatResult) {
        String str;
        this.kind = 24;
        this.payload = new DisplayName[StandardPlural.COUNT];
        // One working FormatResult is re-patterned for each plural before a DisplayName is built
        // from it.
        FormatResult formatResult2 = new FormatResult();
        formatResult2.copyFrom(formatResult);
        for (StandardPlural key2 : (List<StandardPlural>) StandardPlural.VALUES) {
            String str2 = key2.keyName;
            str = (String) parameterSet.properties.get(str2);
            if (str == null) {
                if (!str2.equals("other")) {
                    str = (String) parameterSet.properties.get("other");
                }
                if (str == null) {
                    str = ParameterSet.MASK_PATTERN;
                }
            }
            GameDataKt.applyPattern(str, formatResult2, 0);
            ((DisplayName[]) this.payload)[key2.ordinal()] = new DisplayName(formatResult2);
        }
    }

    /**
     * Parses material lines: each "newmtl" stores the spec built so far and starts a fresh one,
     * colour and number keywords fill fields, map_ keywords resolve paths beside the asset, and
     * the last spec is stored at end of input. The spec before the first newmtl is stored too, so
     * a file starting with newmtl adds an extra default entry; a null or absent asset adds
     * nothing.
     */
    public final void loadMaterials(AssetKey assetKey) {
        TextSpec textSpec = new TextSpec();
        textSpec.title = "default";
        textSpec.borderColor = null;
        textSpec.shadowColor = Color.WHITE;
        textSpec.textColor = Color.WHITE;
        textSpec.alpha = 1.0f;
        textSpec.scale = 0.0f;
        textSpec.headerText = null;
        textSpec.bodyText = null;
        textSpec.description = null;
        textSpec.hint = null;
        textSpec.footer = null;
        if (assetKey != null && assetKey.exists()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetKey.read()), 4096)) {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // A leading tab is removed and the rest trimmed, so indented lines split like
                    // unindented ones.
                    if (line.length() > 0 && line.charAt(0) == '\t') {
                        line = line.substring(1).trim();
                    }
                    String[] split = line.split("\\s+");
                    // Blank lines and lines starting with # are skipped.
                    if (split[0].length() != 0 && split[0].charAt(0) != '#') {
                        String lowerCase = split[0].toLowerCase();
                        if (lowerCase.equals("newmtl")) {
                            ModelMaterial p = textSpec.toLabel();
                            ((ArrayBase) this.payload).add(p);
                            if (split.length > 1) {
                                // Dots in the name become underscores, e.g. "wood.old" becomes
                                // "wood_old".
                                textSpec.title = split[1];
                                textSpec.title = textSpec.title.replace('.', '_');
                            } else {
                                textSpec.title = "default";
                            }
                            // Resets to the same defaults set before reading began.
                            textSpec.borderColor = null;
                            textSpec.shadowColor = Color.WHITE;
                            textSpec.textColor = Color.WHITE;
                            textSpec.alpha = 1.0f;
                            textSpec.scale = 0.0f;
                            textSpec.headerText = null;
                            textSpec.bodyText = null;
                            textSpec.description = null;
                            textSpec.hint = null;
                            textSpec.footer = null;
                        } else if (lowerCase.equals("ka")) {
                            textSpec.borderColor = parseColor(split);
                        } else if (lowerCase.equals("kd")) {
                            textSpec.textColor = parseColor(split);
                        } else if (lowerCase.equals("ks")) {
                            textSpec.shadowColor = parseColor(split);
                        } else if (!lowerCase.equals("tr") && !lowerCase.equals("d")) {
                            if (lowerCase.equals("ns")) {
                                textSpec.scale = Float.parseFloat(split[1]);
                            } else if (lowerCase.equals("map_d")) {
                                // Texture paths name a file in the asset's parent directory.
                                textSpec.headerText = assetKey.parent().child(split[1]).path();
                            } else if (lowerCase.equals("map_ka")) {
                                textSpec.bodyText = assetKey.parent().child(split[1]).path();
                            } else if (lowerCase.equals("map_kd")) {
                                textSpec.description = assetKey.parent().child(split[1]).path();
                            } else if (lowerCase.equals("map_ks")) {
                                textSpec.footer = assetKey.parent().child(split[1]).path();
                            } else if (lowerCase.equals("map_ns")) {
                                textSpec.hint = assetKey.parent().child(split[1]).path();
                            }
                        } else {
                            textSpec.alpha = Float.parseFloat(split[1]);
                        }
                    }
                }
                reader.close();
                // Stores the spec still in progress when the input ends.
                ModelMaterial p2 = textSpec.toLabel();
                ((ArrayBase) this.payload).add(p2);
            } catch (IOException unused) {
            }
        }
    }
}
