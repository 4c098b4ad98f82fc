/*
 * One object serves many callback interfaces, and the kind fixed at construction picks what each
 * method does. onIndex stores a value in one static DateFormats field, matches tests map entities
 * or buffer names, apply resolves a component from a FileStore (executors, registrar-built objects
 * or a ComponentPublisher), and get allocates a typed array. The same kind means different things
 * in each method: kind 7 writes keyY in onIndex, builds installations in apply and allocates
 * Lifecycle arrays in get.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.math.Matrix4;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiTypeFactory implements IndexListener, ObjectMatcher, Marker53,
ElementFactory, Marker25, ToggleListener,
        Tiers, ObjectPool, ValueMapper {
    public final int kind;

    public MultiTypeFactory(int _kind) {
        kind = _kind;
    }

    /**
     * Ignores the toggle for every kind.
     */
    @Override
    public final void onToggle(boolean toggleEnabled) {
    }

    @Override
    public final void onIndex(int newValue) {
        // Kinds 0–7 each set their own field; any other kind, including negatives and 11–28,
        // writes keyUp.
        switch (kind) {
        case 0:
            DateFormats.faq = newValue;
            break;
        case 1:
            DateFormats.team = newValue;
            break;
        case 2:
            DateFormats.tradeLink = newValue;
            break;
        case 3:
            DateFormats.incubator = newValue;
            break;
        case 4:
            DateFormats.screenshot = newValue;
            break;
        case 5:
            DateFormats.hideGui = newValue;
            break;
        case 6:
            DateFormats.keyX = newValue;
            break;
        case 7:
            DateFormats.keyY = newValue;
            break;
        default:
            DateFormats.keyUp = newValue;
        }
    }

    /**
     * Kinds 11–13 match MapEntity objects that are not flying (as the map's own tile picks do).
     * Every other kind casts to BufferSlice and matches only the exact name "trainer_case.narc".
     */
    @Override
    public final boolean matches(Object obj) {
        // Kinds 11–13 behave identically; any other kind, such as 0, takes the default branch. An
        // argument of the wrong class throws ClassCastException.
        switch (kind) {
        case 11:
            return !( (MapEntity) obj).isFlying();
        case 12:
            return !( (MapEntity) obj).isFlying();
        case 13:
            return !( (MapEntity) obj).isFlying();
        default: {
            String[] names = TileSpriteCache.fileNames;
            return ( (BufferSlice) obj).name.equals("trainer_case.narc");
        }
        }
    }

    /**
     * Kinds 0–2 return shared executors, 3 returns the main-thread executor and 8 builds a
     * ComponentPublisher. The other kinds delegate to their registrar.
     */
    @Override
    public final Object apply(FileStore container) {
        // Kinds 0–2 unwrap the three lazily created executors held by ExecutorsRegistrar, and kind
        // 3 returns SharedHolder.emptyHolder. Kind 10 and any other unlisted kind, including
        // negatives, use rQ0.
        switch (kind) {
        case 0:
            return (ScheduledExecutorService) ExecutorsRegistrar.BG_EXECUTOR.getValue();
        case 1:
            return (ScheduledExecutorService) ExecutorsRegistrar.LITE_EXECUTOR.getValue();
        case 2:
            return (ScheduledExecutorService) ExecutorsRegistrar.BLOCKING_EXECUTOR.getValue();
        case 3: {
            LazyValue lazyExecutor = ExecutorsRegistrar.BG_EXECUTOR;
            return SharedHolder.emptyHolder;
        }
        case 4:
            return TransportRegistrar.zJ1(container);
        case 5:
            return TransportRegistrar.iP0(container);
        case 6:
            return TransportRegistrar.T20(container);
        case 7:
            return FirebaseInstallationsRegistrar.createInstallations(container);
        case 8: {
            // Collects every ComponentEntry in the container's set before pairing them with the
            // shared registry.
            Set entries = container.setOf(ComponentEntry.class);
            // lazily created shared instance, double-checked
            SharedRegistry registry = SharedRegistry.instance;
            if (registry == null) {
                synchronized (SharedRegistry.class) {
                    // Reading instance again under the class lock means a thread that lost the
                    // race reuses the registry another thread just stored instead of making a
                    // second one.
                    registry = SharedRegistry.instance;
                    if (registry == null) {
                        registry = new SharedRegistry(0, 0);
                        SharedRegistry.instance = registry;
                    }
                }
            }
            // Each call builds a new publisher, but all publishers share the single registry.
            return new ComponentPublisher(entries, registry);
        }
        case 9:
            return FirebaseSessionsRegistrar.zy(container);
        default:
            return FirebaseSessionsRegistrar.rQ0(container);
        }
    }

    /**
     * Returns a new GlyphRun on each call, whatever the kind.
     */
    @Override
    public final Object createBuffer() {
        return new GlyphRun();
    }

    @Override
    public final Object get(int len) {
        // Returns a fresh array of length len with null elements (for kind 11, null rows). A
        // negative len makes the array creations throw NegativeArraySizeException. Kinds 0–6, 8
        // and anything above 28 fall to the default ParticleChannels factory.
        switch (kind) {
        case 7: {
            int dummy = GameActivity.DEFAULT_ID;
            return new Lifecycle[len];
        }
        case 9:
            return new Texture[len];
        case 10:
            return new String[len];
        case 11:
            return new int[len][];
        case 12:
            return new ModelNode[len];
        case 13:
            return new Matrix4[len];
        case 14:
            return new SampleSeries[len];
        case 15:
            return new String[len];
        case 16:
            return new Matrix4[len];
        case 17:
            return new ItemDescriptor[len];
        case 18:
            return new ItemDescriptor[len];
        case 19:
            return new ModelNode[len];
        case 20:
            return new Matrix4[len];
        case 21:
            return ParallelArray.newChannelArray(len);
        case 22:
            return ParticleChannels.newArrayForFactoryKind22(len);
        case 23:
            return ParticleChannels.newArrayForFactoryKind23(len);
        case 24:
            return ParticleChannels.newArrayForFactoryKind24(len);
        case 25:
            return ParticleChannels.newArrayForFactoryKind25(len);
        case 26:
            return ParticleChannels.newArrayForFactoryKind26(len);
        case 27:
            return ParticleChannels.newArrayForFactoryKind27(len);
        case 28:
            return ParticleChannels.newArrayForFactoryKind28(len);
        default:
            return ParticleChannels.newArrayForFactoryDefault(len);
        }
    }
}
