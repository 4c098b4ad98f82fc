/*
 * Holds client options as static fields that ConfigReader fills from one properties file per
 * profile, and keeps hotbar slot assignments as one ChannelBank per StorageTier. loadProfile saves
 * the previous profile if dirty is set, then reads the new file. It rebuilds the banks from
 * itemHotbars and from the nine numbered slot fields, then writes the banks back into itemHotbars.
 * The setters and serializeItemHotbars only change fields and raise dirty; nothing reaches disk
 * until save runs, directly or from the next loadProfile. hotbarsByType stays null until
 * loadProfile has run once, so serializeItemHotbars and hotbar lookups need that call first.
 */
package app.core;

import java.util.stream.Collectors;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

import java.util.Collections;
/**
 * Client settings stored per profile in a properties file.
 */
public class ClientSettings {

    /**
     * Empty means no profile is loaded, so save writes nothing and loadProfile skips saving the
     * outgoing profile.
     */
    public static String currentProfile = "";

    /**
     * Replaced by a new unmodifiable map on each loadProfile, so banks held from an earlier
     * profile are no longer the ones serialized; the banks inside stay mutable.
     */
    public static Map<StorageTier, ChannelBank> hotbarsByType;
    /**
     * Raised by every mutator in this class and cleared by save; loadProfile reads it to decide
     * whether the outgoing profile must be written first.
     */
    public static boolean dirty;

    @ConfigProperty(key = "client.hotbar.selected_hotbar", defaultValue = "0") public static byte selectedHotbar;
    /**
     * The nine item id fields pair by number with the nine object id fields below; loadProfile
     * copies each pair with a positive member into the matching BASIC slot and then zeroes both.
     */
    @ConfigProperty(key = "client.hotbar.item_id1", defaultValue = "0") public static short hotbarItemId1;

    @ConfigProperty(key = "client.hotbar.item_id2", defaultValue = "0") public static short hotbarItemId2;

    @ConfigProperty(key = "client.hotbar.item_id3", defaultValue = "0") public static short hotbarItemId3;

    @ConfigProperty(key = "client.hotbar.item_id4", defaultValue = "0") public static short hotbarItemId4;

    @ConfigProperty(key = "client.hotbar.item_id5", defaultValue = "0") public static short hotbarItemId5;

    @ConfigProperty(key = "client.hotbar.item_id6", defaultValue = "0") public static short hotbarItemId6;

    @ConfigProperty(key = "client.hotbar.item_id7", defaultValue = "0") public static short hotbarItemId7;

    @ConfigProperty(key = "client.hotbar.item_id8", defaultValue = "0") public static short hotbarItemId8;

    @ConfigProperty(key = "client.hotbar.item_id9", defaultValue = "0") public static short hotbarItemId9;

    @ConfigProperty(key = "client.hotbar.item_object_id1", defaultValue = "0") public static long hotbarItemObjectId1;

    @ConfigProperty(key = "client.hotbar.item_object_id2", defaultValue = "0") public static long hotbarItemObjectId2;

    @ConfigProperty(key = "client.hotbar.item_object_id3", defaultValue = "0") public static long hotbarItemObjectId3;

    @ConfigProperty(key = "client.hotbar.item_object_id4", defaultValue = "0") public static long hotbarItemObjectId4;

    @ConfigProperty(key = "client.hotbar.item_object_id5", defaultValue = "0") public static long hotbarItemObjectId5;

    @ConfigProperty(key = "client.hotbar.item_object_id6", defaultValue = "0") public static long hotbarItemObjectId6;

    @ConfigProperty(key = "client.hotbar.item_object_id7", defaultValue = "0") public static long hotbarItemObjectId7;

    @ConfigProperty(key = "client.hotbar.item_object_id8", defaultValue = "0") public static long hotbarItemObjectId8;

    @ConfigProperty(key = "client.hotbar.item_object_id9", defaultValue = "0") public static long hotbarItemObjectId9;

    /**
     * Entries are split by ';' and each is a tier key byte followed by ':'-separated 'itemId/span'
     * slots; for example '2:15/300:0/0' fills channels 0 and 1 of tier 2.
     */
    @ConfigProperty(key = "client.hotbar.item_hotbars", defaultValue = "") public static String itemHotbars = "";

    /**
     * Comma-separated short ids, parsed on demand by getAutoItemIds.
     */
    @ConfigProperty(key = "client.hotbar.auto_item_ids", defaultValue = "") public static String autoItemIds = "";

    @ConfigProperty(key = "client.ui.matchmaking.battle_box_history", defaultValue = "") public static String battleBoxHistory = "";

    @ConfigProperty(key = "client.ui.matchmaking.game_mode_selection_history", defaultValue = "7,0,6,0,5,0,4,0,3,0,2,1,0,0") public static String gameModeSelectionHistory = "";

    @ConfigProperty(key = "client.gui.hud.encounter_counter_rel_x", defaultValue = "0.89") public static float encounterCounterRelX;

    @ConfigProperty(key = "client.gui.hud.encounter_counter_rel_y", defaultValue = "0.03") public static float encounterCounterRelY;

    @ConfigProperty(key = "client.gui.hud.show_encounter_counter", defaultValue = "false") public static boolean showEncounterCounter;

    @ConfigProperty(key = "client.gui.hud.encounter_counter_expanded", defaultValue = "true") public static boolean encounterCounterExpanded;

    @ConfigProperty(key = "client.gui.hud.encounter_counter_auto_open", defaultValue = "false") public static boolean encounterCounterAutoOpen;

    @ConfigProperty(key = "client.gui.hud.encounter_counter_type", defaultValue = "0") public static byte encounterCounterType;

    @ConfigProperty(key = "client.gui.hud.encounter_counter_show_total", defaultValue = "false") public static boolean encounterCounterShowTotal;

    /** Set once the HUD has turned the counter on by itself, so it does not turn it on again. */
    @ConfigProperty(key = "client.gui.hud.encounter_counter_seen", defaultValue = "false") public static boolean encounterCounterSeen;

    @ConfigProperty(key = "client.gameplay.mail_attachments_warning_dismissed", defaultValue = "false") public static boolean mailAttachmentsWarningDismissed;

    /**
     * Switches the active profile in this order: save the old one if dirty, sanitize the name,
     * load the file, rebuild the hotbars. A null name throws from matches right after the save.
     */
    public static void loadProfile(String name) {
        if (dirty && !currentProfile.isEmpty()) {
            save();
        }

        // Any character outside ASCII letters and digits replaces the whole name. 'Main-2'
        // therefore loads error.properties, while 'Main2' loads main2.properties. An empty name
        // passes and leaves currentProfile empty, so later saves are skipped.
        if (!name.matches("^[a-zA-Z0-9]*$")) name = "error";
        name = name.toLowerCase();
        currentProfile = name;

        try {
            // Creating the directory and file makes a new profile read as an empty properties set
            // rather than reaching the catch.
            ConfigLoader.configDir.mkdirs();
            File file = new File(ConfigLoader.configDir, name + ".properties");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileInputStream is = new FileInputStream(file);
            Properties properties = new Properties();
            try {
                properties.load(new InputStreamReader(is));
            } finally {
                is.close();
            }

            // Must run before the hotbar rebuild below, which reads itemHotbars and the numbered
            // slot fields that this call sets.
            ConfigReader.apply(ClientSettings.class, null, new Properties[]{properties});
        } catch (Exception exc) {
            ConfigLoader.logger.error(Markers.get("FATAL"),
                    "Configuration for {} not found or invalid.", name, exc);
        }

        // Every tier gets an empty bank before parsing, so tiers absent from itemHotbars still
        // have an entry and the BASIC lookup below finds one.
        Map<StorageTier, ChannelBank> hotbarMap = new HashMap<>();
        for (StorageTier type : StorageTier.values) {
            hotbarMap.put(type, new ChannelBank(type));
        }
        hotbarsByType = Collections.unmodifiableMap(hotbarMap);

        // This parsing sits outside the try above, so a malformed number here throws
        // NumberFormatException out of loadProfile after currentProfile has already changed.
        if (!itemHotbars.isEmpty()) {
            String[] categories = itemHotbars.split(";");
            for (String category : categories) {
                String[] parts = category.split(":");
                byte typeID = Byte.parseByte(parts[0]);
                StorageTier type = (StorageTier) StorageTier.tiersByKey.get(typeID);
                EnumChecks.requireKnown(type, StorageTier.class, typeID);
                // Entries whose tier does not match StorageTier.premiumTiers are parsed for their
                // key but not applied.
                if (BufferChecks.matches(type, StorageTier.premiumTiers)) {
                    ChannelBank hotbar = hotbarMap.get(type);
                    // parts[0] is the tier key, so slot text number i lands in channel i - 1.
                    for (int i = 1, c = parts.length; i < c; i++) {
                        String slot = parts[i];
                        // Each slot needs a '/'; without one the split yields one element and
                        // reading index 1 throws.
                        short itemID = Short.parseShort(slot.split("/")[0]);
                        hotbar.applyChannel(i - 1,
                                TimeSpan.of(Long.parseLong(slot.split("/")[1])), itemID
                        );
                    }
                }
            }
        }

        // The numbered fields are applied after the itemHotbars pass, so when both set the same
        // BASIC slot, the numbered pair wins.
        ChannelBank basicHotbar = hotbarsByType.get(StorageTier.BASIC);
        // A slot is applied when either its item id or its object id is positive; zero or negative
        // values in both count as empty.
        if (hotbarItemId1 > 0 || hotbarItemObjectId1 > 0) {
            basicHotbar.applyChannel(0, TimeSpan.of(hotbarItemObjectId1), hotbarItemId1);
        }
        if (hotbarItemId2 > 0 || hotbarItemObjectId2 > 0) {
            basicHotbar.applyChannel(1, TimeSpan.of(hotbarItemObjectId2), hotbarItemId2);
        }
        if (hotbarItemId3 > 0 || hotbarItemObjectId3 > 0) {
            basicHotbar.applyChannel(2, TimeSpan.of(hotbarItemObjectId3), hotbarItemId3);
        }
        if (hotbarItemId4 > 0 || hotbarItemObjectId4 > 0) {
            basicHotbar.applyChannel(3, TimeSpan.of(hotbarItemObjectId4), hotbarItemId4);
        }
        if (hotbarItemId5 > 0 || hotbarItemObjectId5 > 0) {
            basicHotbar.applyChannel(4, TimeSpan.of(hotbarItemObjectId5), hotbarItemId5);
        }
        if (hotbarItemId6 > 0 || hotbarItemObjectId6 > 0) {
            basicHotbar.applyChannel(5, TimeSpan.of(hotbarItemObjectId6), hotbarItemId6);
        }
        if (hotbarItemId7 > 0 || hotbarItemObjectId7 > 0) {
            basicHotbar.applyChannel(6, TimeSpan.of(hotbarItemObjectId7), hotbarItemId7);
        }
        if (hotbarItemId8 > 0 || hotbarItemObjectId8 > 0) {
            basicHotbar.applyChannel(7, TimeSpan.of(hotbarItemObjectId8), hotbarItemId8);
        }
        if (hotbarItemId9 > 0 || hotbarItemObjectId9 > 0) {
            basicHotbar.applyChannel(8, TimeSpan.of(hotbarItemObjectId9), hotbarItemId9);
        }

        // Zeroed once applied, so the numbered fields hold nothing and these slots now live only
        // in the BASIC bank.
        hotbarItemId1 = 0;
        hotbarItemId2 = 0;
        hotbarItemId3 = 0;
        hotbarItemId4 = 0;
        hotbarItemId5 = 0;
        hotbarItemId6 = 0;
        hotbarItemId7 = 0;
        hotbarItemId8 = 0;
        hotbarItemId9 = 0;
        hotbarItemObjectId1 = 0;
        hotbarItemObjectId2 = 0;
        hotbarItemObjectId3 = 0;
        hotbarItemObjectId4 = 0;
        hotbarItemObjectId5 = 0;
        hotbarItemObjectId6 = 0;
        hotbarItemObjectId7 = 0;
        hotbarItemObjectId8 = 0;
        hotbarItemObjectId9 = 0;

        // Rewrites itemHotbars from the rebuilt banks and raises dirty, so the next save stores
        // all applied slots, including those taken from the numbered fields, in the itemHotbars
        // form.
        serializeItemHotbars();
    }

    /**
     * Clears dirty even when no profile is loaded, then writes this class through ConfigWriter to
     * <profile>.properties in ConfigLoader.configDir.
     */
    public static void save() {
        dirty = false;
        if (currentProfile.isEmpty()) return;
        ConfigWriter.write(new File(ConfigLoader.configDir, currentProfile + ".properties").getAbsolutePath(), ClientSettings.class);
    }

    /**
     * Each bank passes through DuelUtils.filterByFlag with 0 and is encoded by ValueConverter(15).
     * The pieces are joined with ';', the separator loadProfile splits on. If no bank remains, the
     * result is an empty string, which loadProfile skips.
     */
    public static void serializeItemHotbars() {
        itemHotbars = (String) DuelUtils.filterByFlag(
                0, hotbarsByType.values().stream()
        ).map(new ValueConverter(15)).collect(Collectors.joining(";"));
        dirty = true;
    }

    /**
     * A null map clears the history; otherwise TrieEntry in mode 0 appends each map entry to the
     * builder, and the result is only kept in memory until save.
     */
    public static void setBattleBoxHistory(IntIntHashMap map) {
        if (map == null) {
            battleBoxHistory = "";
        } else {
            StringBuilder builder = new StringBuilder();
            map.forEach(new TrieEntry(builder, 0));
            battleBoxHistory = builder.toString();
        }
        dirty = true;
    }

    /**
     * Same as setBattleBoxHistory except that TrieEntry is built with mode 1.
     */
    public static void setGameModeSelectionHistory(IntIntHashMap map) {
        if (map == null) {
            gameModeSelectionHistory = "";
        } else {
            StringBuilder builder = new StringBuilder();
            map.forEach(new TrieEntry(builder, 1));
            gameModeSelectionHistory = builder.toString();
        }
        dirty = true;
    }

    /**
     * Builds a new set on each call and stops at the first entry that fails Short.parseShort,
     * keeping the ids before it. '3,x,5' gives {3}. An empty string gives an empty set, because
     * splitting it yields one empty entry.
     */
    public static HashSet<Short> getAutoItemIds() {
        HashSet<Short> set = new HashSet<>();
        try {
            for (String string : autoItemIds.split(",")) {
                set.add(Short.parseShort(string));
            }
        } catch (Exception ignored) {
        }
        return set;
    }
}
