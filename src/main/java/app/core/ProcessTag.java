/*
 * Encodes an AndroidClientInfo as twelve named fields. accept casts the value to AndroidClientInfo
 * and the context to StreamWriter, then hands each field to the writer under its FieldDescriptor,
 * always in the same order. The descriptors are static constants built once and shared by every
 * call, so one encoder instance is enough for all records.
 */
package app.core;

import java.io.IOException;

/**
 * Writes the Android client's details (an AndroidClientInfo) under their names in the encoded
 * batch.
 */
public final class ProcessTag implements Settings2 {
    /**
     * The one shared encoder; it keeps no per-call state, so reuse across records is fine.
     */
    public static final ProcessTag DEFAULT = new ProcessTag();
    /**
     * Each descriptor names one field of the written record; accept pairs it with the
     * AndroidClientInfo field of the same name.
     */
    public static final FieldDescriptor SDK_VERSION = FieldDescriptor.of("sdkVersion");
    public static final FieldDescriptor MODEL = FieldDescriptor.of("model");
    public static final FieldDescriptor HARDWARE = FieldDescriptor.of("hardware");
    public static final FieldDescriptor DEVICE = FieldDescriptor.of("device");
    public static final FieldDescriptor PRODUCT = FieldDescriptor.of("product");
    public static final FieldDescriptor OS_BUILD = FieldDescriptor.of("osBuild");
    public static final FieldDescriptor MANUFACTURER = FieldDescriptor.of("manufacturer");
    public static final FieldDescriptor FINGERPRINT = FieldDescriptor.of("fingerprint");
    public static final FieldDescriptor LOCALE = FieldDescriptor.of("locale");
    public static final FieldDescriptor COUNTRY = FieldDescriptor.of("country");
    public static final FieldDescriptor MCC_MNC = FieldDescriptor.of("mccMnc");
    public static final FieldDescriptor APPLICATION_BUILD = FieldDescriptor.of("applicationBuild");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        // A value or context of another type fails the cast with ClassCastException before
        // anything is written.
        AndroidClientInfo info = (AndroidClientInfo) value;
        StreamWriter writer = (StreamWriter) context;
        // An IOException from any write propagates at once; fields written before it stay written
        // and later ones are skipped.
        writer.writeObject(SDK_VERSION, info.sdkVersion);
        writer.writeObject(MODEL, info.model);
        writer.writeObject(HARDWARE, info.hardware);
        writer.writeObject(DEVICE, info.device);
        writer.writeObject(PRODUCT, info.product);
        writer.writeObject(OS_BUILD, info.osBuild);
        writer.writeObject(MANUFACTURER, info.manufacturer);
        writer.writeObject(FINGERPRINT, info.fingerprint);
        writer.writeObject(LOCALE, info.locale);
        writer.writeObject(COUNTRY, info.country);
        writer.writeObject(MCC_MNC, info.mccMnc);
        writer.writeObject(APPLICATION_BUILD, info.applicationBuild);
    }
}
