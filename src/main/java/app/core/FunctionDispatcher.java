/*
 * One Function class whose kind, fixed at construction, selects among eleven behaviors, with
 * payload supplying the context each one needs. The larger branches find a registry entry by a
 * loosely matched name, name an auction packet's value, and build an effects slot. The rest are
 * one-line delegations. Every call casts payload and input to the types its kind expects, so a
 * mismatched pairing fails with ClassCastException. Any kind other than 0 to 9 falls to the last
 * branch, which lists files.
 */
package app.core;


import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Path;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Function;
import java.util.function.Supplier;

public final class FunctionDispatcher implements Function {
    public final int kind;
    public final Object payload;

    public FunctionDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Defers to Function's default implementation, as compose does below.
     */
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            // Linear scan: the first entry whose normalized text name equals the normalized input
            // wins, and null is returned if none match. Example: "Big_Item" and "big item" both
            // normalize to "bigitem".
            case 0: {
                ItemRegistry registry = (ItemRegistry) payload;
                // Names match ignoring case, dashes, underscores and whitespace.
                String itemKey = ((String) input).toLowerCase().replaceAll("[-_\\s]", "");
                Iterator iterator = registry.entries().iterator();
                while (iterator.hasNext()) {
                    PokemonSpecies entry = (PokemonSpecies) iterator.next();
                    if (TextTable.text(entry.nameId).toLowerCase().replaceAll("[-_\\s]", "").equals(itemKey)) {
                        return entry;
                    }
                }
                return null;
            }
            case 1: {
                AuctionScreen screen = (AuctionScreen) payload;
                ShortPacket packet = (ShortPacket) input;
                // In the items tab (BACK, the one the item buy panel returns to) the packet value
                // is an item id. In any other tab it is a species id.
                return screen.tab == TerrainType.BACK
                        ? ItemRegistry2.INSTANCE.getOrCreate(packet.shortValue).getName()
                        : ItemRegistry3.instance().findByCode(packet.shortValue).getName(true);
            }
            // Reads one byte, advancing the buffer's position, and uses it as the index. Bytes are
            // signed, so stored values above 127 come out negative and throw
            // ArrayIndexOutOfBoundsException.
            case 2: return ((Object[]) payload)[((ByteBuffer) input).get()];
            // Pairs the input with the string the payload function returns for it.
            case 3: return new NamedValue(input, (String) ((Function) payload).apply(input));
            // Builds a fresh StatusLabel for one effect. A null effect still yields a slot, but it
            // is blank and hidden.
            case 4: {
                EffectsPanel panel = (EffectsPanel) payload;
                TextSpan2 effect = (TextSpan2) input;
                StatusLabel slot = new StatusLabel();
                slot.title = "";
                slot.description = "";
                slot.extraText = "";
                slot.lastText = "";
                slot.delegate = panel;
                slot.setStyleName("effects-slot");
                slot.timer = effect;
                AnimatedSprite icon = slot.model;
                if (effect == null) {
                    icon.clearFrames();
                    slot.setTooltip(null);
                    slot.setText("");
                    slot.setShown(false);
                } else {
                    slot.setShown(true);
                    EffectInfo stats = slot.timer.owner;
                    int typeIndex = stats.tag.index;
                    short subtype = stats.avatarId;
                    // Default icon id, kept when a branch does not set one: case 4 with a subtype
                    // from 100 to 199, and case 12.
                    short iconId = 1409;
                    // typeIndex comes from the effect's tag. In cases 1 to 5, a subtype from 100
                    // to 199 picks a different icon, and case 1 also has its own icon for subtype
                    // 2.
                    switch (typeIndex) {
                        case 1:
                            iconId = subtype == 2 ? (short) 1193 : subtype >= 100 && subtype <= 199 ? (short) 1400 : (short) 5231;
                            slot.title = TextTable.text(101120);
                            // The value is a multiplier shown as a percent gain: 1.25 gives
                            // 1.25*100 - 100 and displays as "+25.0%".
                            slot.description = "+" + (slot.timer.owner.value * 100.0F - 100.0F) + "%";
                            break;
                        case 2:
                            iconId = subtype >= 100 && subtype <= 199 ? (short) 1403 : (short) 5242;
                            slot.title = TextTable.text(101122);
                            slot.description = "+" + (slot.timer.owner.value * 100.0F - 100.0F) + "%";
                            break;
                        case 3:
                            iconId = subtype >= 100 && subtype <= 199 ? (short) 1406 : (short) 5241;
                            slot.title = TextTable.text(101124);
                            slot.description = "+" + (slot.timer.owner.value * 100.0F - 100.0F) + "%";
                            break;
                        case 4:
                            if (subtype < 100 || subtype > 199) {
                                iconId = 5550;
                            }
                            slot.title = TextTable.text(101126);
                            // Case 4 inverts the formula, so a value of 0.75 gives 100 - 75 and
                            // shows as "+25.0%".
                            slot.description = "+" + (100.0F - slot.timer.owner.value * 100.0F) + "%";
                            break;
                        case 5:
                            iconId = subtype >= 100 && subtype <= 199 ? (short) 1412 : (short) 5223;
                            slot.title = TextTable.text(101128);
                            slot.description = "+" + (slot.timer.owner.value * 100.0F - 100.0F) + "%";
                            break;
                        case 6:
                            // Case 6 checks the range 200 to 217 instead, and sets no description.
                            iconId = subtype >= 200 && subtype <= 217 ? (short) 1500 : (short) 5281;
                            slot.title = TextTable.text(101116);
                            break;
                        case 7:
                            slot.title = TextTable.text(16777237);
                            iconId = 5079;
                            break;
                        case 8:
                            slot.title = TextTable.text(16777248);
                            iconId = 1040;
                            break;
                        case 9:
                            slot.title = TextTable.text(16804151);
                            iconId = 1308;
                            break;
                        case 10:
                            // Case 10 accepts only subtypes 1003 and 1004. Any other subtype
                            // throws IllegalArgumentException with the subtype as its message.
                            if (subtype == 1003) {
                                slot.title = TextTable.text(16777278);
                                iconId = 1497;
                                break;
                            }
                            if (subtype != 1004) {
                                throw new IllegalArgumentException(String.valueOf(slot.timer.owner.avatarId));
                            }
                            // Subtype 1004 takes its icon id from one item's base value and its
                            // title from another item's name.
                            iconId = ItemRegistry2.INSTANCE.getOrCreate((short) 1446).getBaseValue();
                            slot.title = ItemRegistry2.INSTANCE.getOrCreate((short) 655).getName();
                            break;
                        case 11:
                            slot.title = TextTable.text(16805127);
                            iconId = 1232;
                            break;
                        case 12:
                            slot.title = TextTable.text(16804165);
                            break;
                        case 13:
                            slot.title = Strings2.format(101801, TextTable.text(101799));
                            iconId = 1547;
                            break;
                        // Unknown type indexes give a blank title and description and icon id 0.
                        default:
                            slot.title = "";
                            slot.description = "";
                            iconId = 0;
                            break;
                    }
                    icon.setRegions(TileCache.instance.lookup(iconId, false));
                    // Centers the icon horizontally using its current scaled width, 5 pixels from
                    // the top.
                    icon.setOffset((slot.width - icon.getScaledWidth()) / 2, 5);
                    // Called before AppState.licenseState is read below.
                    AppState.initPlatform();
                    icon.setSize(48, 48);
                    UnitData player = AppState.licenseState.character;
                    // Only show who applied the effect when it was not the player.
                    if (player != null && !slot.timer.label.equals(player.dataName)) {
                        slot.extraText = slot.timer.label;
                    }
                    // The remaining value is copied from the effect's start before both text
                    // refreshes run.
                    slot.remaining = slot.timer.start;
                    slot.refreshText();
                    slot.updateCountText();
                    slot.minHeight = 100;
                    slot.setEnabled(true);
                    slot.dirty = true;
                }
                return slot;
            }
            // Ignores the input and returns whatever the payload supplier gives. Case 8 likewise
            // ignores the input.
            case 5: return ((Supplier) payload).get();
            case 6: return ((GameSession) payload).getWindow((Flags) input);
            // Roles are reversed here: the input is the registry and the payload is the key.
            case 7: return ((SlotRegistry) input).get((TimeSpan) payload);
            // Returns a new empty list presized to the payload collection's current size.
            case 8: return new ArrayList<>(((Collection) payload).size());
            case 9: return ((Path) payload).resolve((String) input);
            // Lists the input directory through the payload filter. File.listFiles returns null
            // when the input is not a directory or an I/O error occurs.
            default: return ((File) input).listFiles((FilenameFilter) payload);
        }
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
