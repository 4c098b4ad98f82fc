/*
 * Builds up encoders by class in two maps: customAdapters for Settings2 values added by the
 * caller, and defaultAdapters for the built-in writers. Putting a class in one map removes it from
 * the other, so a class sits in at most one of them. The constructor seeds String, Boolean and
 * Date with the shared static adapters. locked starts false, and nothing shown changes it.
 */
package app.core;

import java.util.Date;
import java.util.HashMap;

public final class JsonDataEncoderBuilder implements FlagMarker {

    public final HashMap customAdapters;
    public final HashMap defaultAdapters;
    public final ObjectEncoder defaultAdapter;
    public boolean locked;

    public static final ObjectEncoder DEFAULT_ADAPTER;
    public static final ValueWriter2 STRING_ADAPTER;
    public static final ValueWriter2 BOOLEAN_ADAPTER;
    public static final IsoDateSerializer DATE_ADAPTER;

    public JsonDataEncoderBuilder() {
        this.customAdapters = new HashMap();
        this.defaultAdapters = new HashMap();
        this.defaultAdapter = DEFAULT_ADAPTER;
        this.locked = false;
        this.defaultAdapters.put(String.class, STRING_ADAPTER);
        // Keeps the at-most-one-map rule for the seeded classes.
        this.customAdapters.remove(String.class);
        this.defaultAdapters.put(Boolean.class, BOOLEAN_ADAPTER);
        this.customAdapters.remove(Boolean.class);
        this.defaultAdapters.put(Date.class, DATE_ADAPTER);
        this.customAdapters.remove(Date.class);
    }

    /**
     * Replaces any earlier registration for the same class and drops its built-in adapter. It
     * returns this, so registrations can be chained.
     */
    public final JsonDataEncoderBuilder registerAdapter(Class clazz, Settings2 settings2) {
        customAdapters.put(clazz, settings2);
        defaultAdapters.remove(clazz);
        return this;
    }

    static {
        // These adapter instances are shared by every JsonDataEncoderBuilder.
        DEFAULT_ADAPTER = new ObjectEncoder(0);
        STRING_ADAPTER = new ValueWriter2(0);
        BOOLEAN_ADAPTER = new ValueWriter2(1);
        DATE_ADAPTER = new IsoDateSerializer();
    }
}
