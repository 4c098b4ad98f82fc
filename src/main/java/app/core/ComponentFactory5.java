/*
 * One class serves as several providers, chosen by the integer kind; the static instances cover
 * kinds 0, 1, 2, 3, 5, 16 and 256. get() returns a value per kind, apply() resolves a qualified
 * Executor from a FileStore and wraps it in a dispatcher, and getProvider() returns a store. Kinds
 * without their own case, such as 5, 16 and 256, share the default branches, so they get Clock(0),
 * the Marker41 executor and a BasicStore.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ComponentFactory5 implements ValueMapper, Updatable, ObservableStoreFactory {
    public static final ComponentFactory5 BACKGROUND = new ComponentFactory5(0);
    public static final ComponentFactory5 EVENTS = new ComponentFactory5(1);
    public static final ComponentFactory5 IO = new ComponentFactory5(2);
    public static final ComponentFactory5 CLOCK = new ComponentFactory5(3);
    public static final ComponentFactory5 LIGHTWEIGHT = new ComponentFactory5(16);
    public static final ComponentFactory5 HEAVY = new ComponentFactory5(256);
    /** Gives the wall clock, Clock(0). */
    public static final ComponentFactory5 WALL_CLOCK = new ComponentFactory5(5);

    /**
     * Public and mutable, and each switch reads it at call time, so changing it changes what every
     * method returns.
     */
    public int kind;

    public ComponentFactory5(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 gets a FlaggedStore built with true and every other kind gets a new BasicStore; the
     * type argument is not read.
     */
    @Override public ObservableStore getProvider(Class type) {
        switch (this.kind) {
            case 0: return new FlaggedStore(true);
            default: return new BasicStore();
        }
    }

    /**
     * Each branch builds a TypeKey from a qualifier class and Executor, fetches it from c, passes
     * it to checkNotNullMsg, casts it to Executor and wraps it in a new dispatcher; the branches
     * differ only in the qualifier.
     */
    public ExecutorCoroutineDispatcherImpl provideExecutor(FileStore c) {
        switch (this.kind) {
            case 0: {
                Object obj = c.get(new TypeKey(BackgroundQualifier.class, Executor.class));
                GameDataKt.checkNotNullMsg(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
            case 1: {
                Object obj = c.get(new TypeKey(EventsQualifier.class, Executor.class));
                GameDataKt.checkNotNullMsg(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
            case 2: {
                Object obj = c.get(new TypeKey(IoQualifier.class, Executor.class));
                GameDataKt.checkNotNullMsg(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
            default: {
                Object obj = c.get(new TypeKey(Marker41.class, Executor.class));
                GameDataKt.checkNotNullMsg(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorCoroutineDispatcherImpl(executor);
            }
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: return new ExecutorWrapper(Executors.newSingleThreadExecutor());
            case 1: return "com.google.android.datatransport.events";
            case 2: return StoreConfig.DEFAULT;
            // Returns the shared ProvidedConfig instance, or throws NullPointerException if it is
            // null.
            case 3: {
                ProvidedConfig j = ProvidedConfig.INSTANCE;
                if (j != null) {
                    return j;
                } throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            // Reached only when kind is 4, so the inner switch yields Clock(1).
            case 4: {
                Clock clock;
                switch (this.kind) {
                    case 4: clock = new Clock(1);
                        break;
                    default: clock = new Clock(0);
                        break;
                }
                return clock;
            }
            // Kind is never 4 here, so this always returns Clock(0).
            default: {
                Clock clock;
                switch (this.kind) {
                    case 4: clock = new Clock(1);
                        break;
                    default: clock = new Clock(0);
                        break;
                }
                return clock;
            }
        }
    }

    /**
     * Every kind delegates to provideExecutor, which makes the per-kind choice.
     */
    @Override
    public Object apply(FileStore c) {
        switch (this.kind) {
            case 0: 
                return provideExecutor(c);
            case 1: 
                return provideExecutor(c);
            case 2: 
                return provideExecutor(c);
            default: 
                return provideExecutor(c);
        }
    }

    /**
     * The extras map is ignored, and both branches call the one-argument overload.
     */
    @Override public ObservableStore getProvider(Class type, ExtrasMap extras) {
        switch (this.kind) {
            case 0: return getProvider(type);
            default: return getProvider(type);
        }
    }

    // Any kind other than 1 falls back to 0; the second argument is not used.
    public ComponentFactory5(int kind, int flags) {
        this(kind != 1 ? 0 : 1);
    }
}
