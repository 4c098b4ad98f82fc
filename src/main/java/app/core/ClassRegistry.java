/*
 * Fills a map from seven classes to the encoder or codec used for each, once when the class loads.
 * REGISTRY then wraps copies of that map, a second map that ends up empty, the default adapter
 * from JsonDataEncoderBuilder, and the numbers 17 and 0. LOADED separately records each class
 * passed to register, in order.
 */
package app.core;

import java.util.HashMap;

public abstract class ClassRegistry {
    /** The classes whose static set-up has run, in the order they registered. */
    public static final java.util.Set<Class<?>> LOADED = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());
    public static final TaggedHolder REGISTRY;

    static {
        HashMap classMap = new HashMap();
        HashMap reverseMap = new HashMap();
        ObjectEncoder defaultEnc = JsonDataEncoderBuilder.DEFAULT_ADAPTER;

        classMap.put(ClassRegistry.class, ProtoCodec.INSTANCE);
        reverseMap.remove(ClassRegistry.class);
        classMap.put(ServiceConfig.class, SettingsCodec.INSTANCE);
        reverseMap.remove(ServiceConfig.class);
        classMap.put(LongPair.class, StartEndEncoder.instance);
        reverseMap.remove(LongPair.class);
        classMap.put(NamedList.class, LogEventEncoder.INSTANCE);
        reverseMap.remove(NamedList.class);
        classMap.put(TimedEntry2.class, DroppedEventsEncoder.INSTANCE);
        reverseMap.remove(TimedEntry2.class);
        classMap.put(Wrapper3.class, ByteCodec.INSTANCE);
        reverseMap.remove(Wrapper3.class);
        classMap.put(StorageMetrics.class, StringCodec.INSTANCE);
        reverseMap.remove(StorageMetrics.class);
        REGISTRY = new TaggedHolder(new HashMap(classMap), new HashMap(reverseMap), defaultEnc, 17, 0);
    }

    /** Called from a class's static block to note that it is loaded. */
    public static void register(Class<?> type) {
        // LOADED is a synchronized set, so concurrent calls do not corrupt it; registering a class
        // a second time keeps its first position.
        LOADED.add(type);
    }
}
