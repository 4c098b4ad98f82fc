/*
 * Bundles many small callbacks into one class. Each instance is built with an integer id, and
 * every interface method switches on that id to pick its behaviour, with a default branch for ids
 * it does not list. The callbacks cover prefix-filtered name suggestions, JSON serialization of
 * TextSource3 objects, typed array creation, item and widget predicates, and queued sound, mute
 * and volume requests. They also parse JSON objects for build ids, thread snapshots and binary
 * images, checking the required fields only after the whole object is read. The parser creates a
 * new instance with id 3 to read nested frame lists.
 */
package app.core;

import android.util.Base64;
import android.util.JsonReader;

import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ResourceData;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.batches.PointSpriteParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.influencers.DynamicsInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.ModelInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.ParticleControllerInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer;


import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import java.util.Arrays;
public final class ListBuffer implements JsonValueReader, Transformer2, Action2, ObjectMatcher, Predicate2, StyleProvider, StringListener, TimeFormatter, ObjectPool, BoolCheck, StateFactory {
    // Selects which of the shared behaviours this instance performs.
    public final int classId;

    /**
     * The id is final, so one instance always takes the same branch in every method. The same
     * number can mean different things in different methods: 23 creates a PointerData array in get
     * but checks a PokemonInstance in evaluate.
     */
    public ListBuffer(int e) {
        this.classId = e;
    }

    /**
     * Each branch collects display strings from an item registry, keeping only entries that pass
     * PrefixPredicate for context, and returns them with context.length() and true. Case 18 maps
     * entries to strings before filtering. Case 19 first keeps entries passing filterByFlag(22),
     * then maps and filters. Every other id filters Unit3 objects first and only then extracts
     * their strings with ExtractorFunction(1), so there the prefix test sees the objects, not the
     * strings.
     */
    @Override
    public StringArrayOptions createStyle(String context, int jStatement) {
        switch (this.classId) {
            case 18:
                Logger2 stream = BattleDialogs.LOGGER;
                String[] checkPrivString = (String[]) DuelUtils.toArrayOfSize(24, (ItemRegistry.getInstance().entries()).stream().map(new IndexedMapper(24)).filter(new PrefixPredicate(context, 8)));
                return new StringArrayOptions(context.length(), true, checkPrivString);
            case 19:
                Logger2 flags = BattleDialogs.LOGGER;
                String[] requirement = (String[]) DuelUtils.toArrayOfSize(17, DuelUtils.filterByFlag(22, ItemRegistry2.INSTANCE.allItems.values().stream()).map(new IndexedMapper(18)).filter(new PrefixPredicate(context, 4)));
                return new StringArrayOptions(context.length(), true, requirement);
            default:
                int flags2 = ReportScreen.ZERO_INDEX;
                Unit3[] remaining = (Unit3[]) ViewUtils3.toArrayOf(3, (ItemRegistry3.instance().byCode.values()).stream().filter(new PrefixPredicate(context, 11)));
                String[] flags3 = (String[]) ViewUtils3.toArrayOf(4, Arrays.stream(remaining).map(new ExtractorFunction(1)));
                return new StringArrayOptions(context.length(), true, flags3);
        }
    }

    @Override
    public Object apply(Object jCallback) {
        TextSource3 candidate = (TextSource3) jCallback;
        // The argument must be a TextSource3, otherwise the cast throws ClassCastException. The
        // JSON text is encoded as UTF-8 bytes, so a non-ASCII character becomes several bytes.
        return ReportJsonParser.writer.toJsonString(candidate).getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Returns a new array of length emitter whose element type depends on the id. Ids 0 to 21 call
     * array factory methods on the named particle classes, and 23 and 28 create arrays directly.
     * Every unlisted id, such as 22, 24 to 27 or a negative id, yields a ResettableState2 array. A
     * negative length makes the direct array creations throw NegativeArraySizeException.
     */
    @Override
    public Object get(int emitter) {
        switch (this.classId) {
            case 0:
                return ParticleChannels.newArrayForListKind0(emitter);
            case 1:
                return ParticleChannels.newArrayForListKind1(emitter);
            case 2:
                return ParticleChannels.newArrayForListKind2(emitter);
            case 3:
                return ParticleChannels.newArrayForListKind3(emitter);
            case 4:
                return ParticleChannels.newArrayForListKind4(emitter);
            case 5:
                return ParticleChannels.newArrayForListKind5(emitter);
            case 6:
                return ParticleChannels.newArrayForListKind6(emitter);
            case 7:
                return ParticleChannels.newArrayForListKind7(emitter);
            case 8:
                return ParticleController.newArray(emitter);
            case 9:
                return ParticleEffect.newArray(emitter);
            case 10:
                return ResourceData.newArrayForListKind10(emitter);
            case 11:
                return ResourceData.newArrayForListKind11(emitter);
            case 12:
                return BillboardParticleBatch.newArray(emitter);
            case 13:
                return PointSpriteParticleBatch.newArray(emitter);
            case 14:
                return DynamicsInfluencer.newArrayForListKind14(emitter);
            case 15:
                return DynamicsInfluencer.newArrayForListKind15(emitter);
            case 16:
                return DynamicsInfluencer.newArrayForListKind16(emitter);
            case 17:
                return ModelInfluencer.newArrayForListKind17(emitter);
            case 18:
                return ModelInfluencer.newArrayForListKind18(emitter);
            case 19:
                return ParticleControllerInfluencer.newArray(emitter);
            case 20:
                return RegionInfluencer.newArrayForListKind20(emitter);
            case 21:
                return RegionInfluencer.newArrayForListKind21(emitter);
            case 23:
                return new PointerData[emitter];
            case 28:
                Vector2 itemLayout = ComponentBase.origin;
                return new StageActor[emitter];
            default:
                return new ResettableState2[emitter];
        }
    }

    /**
     * Returns false for every argument and every id.
     */
    @Override
    public boolean test(boolean enabled) {
        return false;
    }

    /**
     * Case 17 accepts any ConfirmWidget2, or a ViewBase2 whose attached flag is set; a null
     * argument fails both instanceof tests and gives false. Case 23 accepts a non-null
     * PokemonInstance whose buildWarnings() list is empty. All other ids return false, though
     * their cast still throws for an argument that is not a PokemonInstance.
     */
    @Override
    public boolean evaluate(Object glItem) {
        switch (this.classId) {
            case 17:
                AbstractPanel widgetBase = (AbstractPanel) glItem;
                int animationId = Clock2.frame;
                return (widgetBase instanceof ConfirmWidget2) || ((widgetBase instanceof ViewBase2) && ((ViewBase2) widgetBase).attached);
            case 23:
                PokemonInstance pokemon = (PokemonInstance) glItem;
                int token = Clock2.frame;
                return pokemon != null && pokemon.buildWarnings().isEmpty();
            default:
                PokemonInstance other = (PokemonInstance) glItem;
                int random = Clock2.frame;
                return false;
        }
    }

    @Override
    public void invoke() {
        switch (this.classId) {
            case 7:
                int networkState = AppState.frameIndex;
                System.out.println("played back");
                return;
            case 8:
                int successOnly = Clock2.frame;
                // The sound is started before the music is muted.
                AppState.accountStore.queueStart((short) 1304);
                AppState.accountStore.queueMute(true);
                return;
            case 9:
                int eventType = Clock2.frame;
                EffectUtils.sendEffect((short) 250, (byte) 0, 0.8f, DateFormats.battlePanning, true);
                return;
            case 10:
                int eventType2 = Clock2.frame;
                TileGameState targetEntity = AppState.activeController;
                // With no active controller this branch does nothing, so setTarget is only called
                // with a non-null controller.
                if (targetEntity != null) {
                    AppState.accountStore.setTarget(AppState.activeController);
                    return;
                }
                return;
            case 11:
                int eventType3 = Clock2.frame;
                // Case 11 queues the opposite mute flag to the one case 8 queues.
                AppState.accountStore.queueMute(false);
                return;
            // Cases 25 to 28 and the default all queue a volume request with mode 2 and false,
            // differing only in the id: 1954 for 25, 1968 for 26, and 1967 for 27, 28 and any
            // unlisted id.
            case 25:
                AppState.accountStore.queueVolume((byte) 2, (short) 1954, false);
                return;
            case 26:
                AppState.accountStore.queueVolume((byte) 2, (short) 1968, false);
                return;
            case 27:
                AppState.accountStore.queueVolume((byte) 2, (short) 1967, false);
                return;
            case 28:
                AppState.accountStore.queueVolume((byte) 2, (short) 1967, false);
                return;
            default:
                AppState.accountStore.queueVolume((byte) 2, (short) 1967, false);
                return;
        }
    }

    @Override
    public String format2(long timeUsed) {
        // Formats the value as a plain decimal string with no time units applied, so 1500 becomes
        // "1500" and -3 becomes "-3".
        return Long.toString(timeUsed);
    }

    /**
     * Every branch expects an ItemEntry. Case 12 keeps tradeable items that are not hidden, case
     * 13 keeps every tradeable item, and the default keeps a tradeable item only if Clock2.checker
     * also matches it. Because of the conditional, the checker is never asked about untradeable
     * items.
     */
    @Override
    public boolean matches(Object previous) {
        GameItem next;
        boolean hasBottomNav = true;
        boolean matched = false;
        switch (this.classId) {
            case 12:
                ItemEntry listener = (ItemEntry) previous;
                next = listener.info;
                if (!next.isTradeable() || next.hidden) {
                    hasBottomNav = false;
                }
                return hasBottomNav;
            case 13:
                return ((ItemEntry) previous).info.isTradeable();
            case 15:
                ItemEntry syncStateFileth = (ItemEntry) previous;
                next = syncStateFileth.info;
                Direction2 category = next.itemClass;
                // Case 15 starts from false and returns the entry's isDefault flag only when three
                // conditions hold: the item class is neither KEY_ITEMS nor COSMETICS, the item is
                // not special, and its source slot is not 1, 5001 or 1132. For example, a default
                // item in slot 1 still returns false.
                if (category != Direction2.KEY_ITEMS && category != Direction2.COSMETICS && !next.isSpecial()) {
                    short code = syncStateFileth.source.slot;
                    if (code != 1 && code != 5001 && code != 1132) {
                        matched = syncStateFileth.info.isDefault;
                    }
                }
                return matched;
            default:
                ItemEntry pc = (ItemEntry) previous;
                return pc.info.isTradeable() ? Clock2.checker.matches(pc) : false;
        }
    }

    /**
     * Each listed id reads one JSON object field by field and skips unknown names. Required fields
     * are checked only after endObject, so the reader has moved past the object even when an
     * IllegalStateException follows. A repeated name overwrites the earlier value. Unlisted ids
     * pass the whole value to ReportJsonParser.readValue.
     */
    @Override
    public Object readValue(JsonReader jsonReader) throws IOException {
        switch (this.classId) {
            case 0:
                jsonReader.beginObject();
                String arch = null;
                String buildId = null;
                String libraryName = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.hashCode();
                    switch (nextName) {
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Case 0 needs all three strings. With only arch present, the builder holds "
                // libraryName buildId" and is passed with the "Missing required properties:"
                // prefix to concatBuilder for the exception message.
                if (arch == null || libraryName == null || buildId == null) {
                    StringBuilder missing = new StringBuilder();
                    if (arch == null) {
                        missing.append(" arch");
                    }
                    if (libraryName == null) {
                        missing.append(" libraryName");
                    }
                    if (buildId == null) {
                        missing.append(" buildId");
                    }
                    throw new IllegalStateException(DuelUtils.concatBuilder("Missing required properties:", missing));
                }
                return new BuildIdMappingKey(arch, libraryName, buildId);
            case 1:
                jsonReader.beginObject();
                String name = null;
                List arr = null;
                // importance is a primitive, so null cannot mark it as absent. Bit 1 of
                // presentFlags records that the field was read, even when its value is 0.
                byte presentFlags = 0;
                int importance = 0;
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    nextName2.hashCode();
                    switch (nextName2) {
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            importance = jsonReader.nextInt();
                            presentFlags = (byte) (presentFlags | 1);
                            break;
                        case "frames":
                            // Frames are read with a new ListBuffer(3). Id 3 is not a listed case
                            // in readValue, so each element goes through the default branch to
                            // ReportJsonParser.readValue.
                            arr = ReportJsonParser.readList(jsonReader, new ListBuffer(3));
                            if (arr == null) {
                                throw new NullPointerException("Null frames");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // The object is valid only when the importance bit is set and both name and frames
                // were read; otherwise every absent field is named in the message.
                if (((short) presentFlags) == 1 && name != null && arr != null) {
                    return new ThreadSnapshot(name, importance, arr);
                }
                StringBuilder missing2 = new StringBuilder();
                if (name == null) {
                    missing2.append(" name");
                }
                if ((presentFlags & 1) == 0) {
                    missing2.append(" importance");
                }
                if (arr == null) {
                    missing2.append(" frames");
                }
                throw new IllegalStateException(DuelUtils.concatBuilder("Missing required properties:", missing2));
            case 2:
                jsonReader.beginObject();
                long startAddress = 0;
                long size = 0;
                String uuid = null;
                String name2 = null;
                // Bit 1 marks baseAddress and bit 2 marks size, so the value 3 checked below means
                // both were present. name is required, but uuid is optional.
                byte presentFlags2 = 0;
                while (jsonReader.hasNext()) {
                    String nextName3 = jsonReader.nextName();
                    nextName3.hashCode();
                    switch (nextName3) {
                        case "baseAddress":
                            startAddress = jsonReader.nextLong();
                            presentFlags2 = (byte) (presentFlags2 | 1);
                            break;
                        case "size":
                            size = jsonReader.nextLong();
                            presentFlags2 = (byte) (presentFlags2 | 2);
                            break;
                        case "uuid":
                            String base64 = jsonReader.nextString();
                            // The uuid arrives as Base64, is decoded with flag 2
                            // (android.util.Base64.NO_WRAP) and becomes a string via
                            // TextSource3.UTF8. If the field is absent, uuid stays null and is
                            // passed to BinaryImage as null.
                            String s = new String(Base64.decode(base64, 2), TextSource3.UTF8);
                            uuid = s;
                            break;
                        case "name":
                            name2 = jsonReader.nextString();
                            if (name2 == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                if (((short) presentFlags2) == 3 && name2 != null) {
                    return new BinaryImage(startAddress, size, name2, uuid);
                }
                StringBuilder missing3 = new StringBuilder();
                if ((presentFlags2 & 1) == 0) {
                    missing3.append(" baseAddress");
                }
                if ((presentFlags2 & 2) == 0) {
                    missing3.append(" size");
                }
                if (name2 == null) {
                    missing3.append(" name");
                }
                throw new IllegalStateException(DuelUtils.concatBuilder("Missing required properties:", missing3));
            default:
                return ReportJsonParser.readValue(jsonReader);
        }
    }

    /**
     * Ids 24, 25 and 26 create a FloatRect, an ArrayBase and a LayoutMetrics; every other id
     * creates an EmptyScene, and each call returns a new object.
     */
    @Override
    public Object createState() {
        switch (this.classId) {
            case 24:
                return new FloatRect();
            case 25:
                return new ArrayBase();
            case 26:
                return new LayoutMetrics();
            default:
                return new EmptyScene();
        }
    }

    /**
     * Decodes the string with Base64Codec, opens a ReplayReader over the resulting bytes and calls
     * showChoices; this does not depend on the id.
     */
    @Override
    public void accept(String latest) {
        String[] platformName = TileSpriteCache.fileNames;
        byte[] encoded = Base64Codec.decode(latest);
        new ReplayReader(encoded).showChoices();
    }
}
