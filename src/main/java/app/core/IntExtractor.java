/*
 * Maps a record to an int; the index fixed at construction decides which record type is expected
 * and which value is read. Indices 0 to 27 each pick a case, and any other index, negative ones
 * included, treats the record as a ProgressStat. The ByteBuffer cases read at the buffer's current
 * position and advance it. Calling one instance twice on the same buffer therefore yields
 * successive values, not the same one.
 */
package app.core;

import java.time.Instant;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.HashSet;
import java.util.function.ToIntFunction;

import java.util.TimeZone;
public final class IntExtractor implements ToIntFunction {
    /**
     * Selects the switch case in applyAsInt; the record passed in must match that case's cast, or
     * a ClassCastException is thrown.
     */
    public final int fieldIndex;

    public IntExtractor(int base) {
        this.fieldIndex = base;
    }

    @Override
    public final int applyAsInt(Object record) {
        int limit = fieldIndex;
        switch (limit) {
            case 0: {
                return ((PokemonType) record).mainId;
            }
            case 1: {
                return ((Unit3) record).unitId;
            }
            case 2: {
                return ((PokemonSpecies) record).id;
            }
            case 3: {
                return ((Unit3) record).unitId;
            }
            case 4: {
                ByteBuffer buf = (ByteBuffer) record;
                HashSet s = AdvancedSearchDialog.knownKeys;
                // The calendar is pinned to UTC, so the year doesn't shift with the device's time
                // zone near midnight on New Year.
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // The int holds epoch seconds and is widened to long before multiplying by 1000,
                // which avoids int overflow. Field 1 is Calendar.YEAR, so a stored 0 yields 1970.
                c.setTimeInMillis(buf.getInt() * 1000L);
                // This second read only moves the position past four more bytes, so the buffer
                // ends 8 bytes further on.
                buf.getInt();
                return c.get(1);
            }
            // Relative signed reads of 2, 4 and 1 bytes respectively; a byte 0xFF comes back as
            // -1, not 255.
            case 5: {
                return ((ByteBuffer) record).getShort();
            }
            case 6: {
                return ((ByteBuffer) record).getInt();
            }
            case 7: {
                return ((ByteBuffer) record).get();
            }
            case 8: {
                LevelInfo l = (LevelInfo) record;
                SortOrder5 a = SortOrder5.DEFAULT;
                // Masking keeps the low 8 bits, so -1 becomes 255 and the result always lies in
                // 0..255.
                return l.level & 255;
            }
            case 9: {
                LevelInfo l = (LevelInfo) record;
                return l.getRating();
            }
            case 10: {
                LevelInfo l = (LevelInfo) record;
                int bound = l.count;
                // A count below 1 yields 0. Otherwise the result is count minus the current epoch
                // second; for example, count = now + 90 gives 90, and the value turns negative
                // once that moment has passed.
                if (bound < 1) return 0;
                long now = System.currentTimeMillis() / 1000L;
                return (int) (bound - now);
            }
            case 11: {
                return ((LevelInfo) record).tier;
            }
            case 12: {
                return ((ItemEntry) record).source.level;
            }
            case 13: {
                GameItem g = (GameItem) record;
                Instant st = ActionScheduler.nextAllowed;
                short br = ItemCodes.toCode(g.itemId);
                // 5154 sorts first, then 5038..5041, everything else last.
                int n = 0;
                if (br != 5154) {
                    if (br == 5038) n = 1;
                    else if (br == 5039) n = 2;
                    else if (br == 5040) n = 3;
                    else if (br == 5041) n = 4;
                    else n = 0x7FFFFFFF;
                }
                return n;
            }
            case 14: {
                PokemonInstance f = (PokemonInstance) record;
                int gm = ActionDialog.DEFAULT_MODE;
                return f.info.number;
            }
            case 15: {
                PokemonInstance f = (PokemonInstance) record;
                boolean bc = BattleSetupScreen.debugMode;
                return f.info.number;
            }
            case 16: {
                return ((TextSpan2) record).start;
            }
            case 17: {
                return ((Unit3) record).unitId;
            }
            case 18: {
                PokemonInstance f = (PokemonInstance) record;
                EpisodeRecord[] ms = Registry2.presets;
                return f.stats.shinyValue;
            }
            case 19: {
                MonsterInfo s = (MonsterInfo) record;
                EpisodeRecord[] ms = Registry2.presets;
                // NONE is compared by identity, so only that exact instance yields 0; any other
                // MonsterInfo, even an equal one, yields 1.
                return s != MonsterInfo.NONE ? 1 : 0;
            }
            case 20: {
                return ((Unit3) record).unitId;
            }
            case 21: {
                return ((PokemonInstance) record).info.number;
            }
            case 22: {
                return ((PokemonSpecies) record).id;
            }
            case 23: {
                return ((Unit3) record).unitId;
            }
            case 24: {
                return ((GameItem) record).itemId;
            }
            case 25: {
                return ((PokemonType) record).mainId;
            }
            case 26: {
                return ((EpisodeType) record).typeId;
            }
            case 27: {
                return ((RankedRecord) record).rank;
            }
            default: {
                ProgressStat w = (ProgressStat) record;
                int result;
                // A null record yields Integer.MAX_VALUE, which places it at the high end in an
                // ascending sort.
                if (w != null) result = w.tier;
                else {
                    ElementComparator p = ProgressStat.SMALL_KIND;
                    result = 0x7FFFFFFF;
                }
                return result;
            }
        }
    }
}
