/*
 * Implements one Function whose behaviour is picked by the selector given at construction, with
 * cases 0 to 28 and a default for any other value. Each case casts the argument to one expected
 * type and returns a property, a looked-up name or a newly built object. An argument of the wrong
 * type fails with ClassCastException, so each instance only suits inputs of its own case.
 */
package app.core;

import java.util.EnumMap;
import java.util.function.Function;

public final class ExtractorFunction implements Function {
    /**
     * Fixed for the life of the instance; apply uses it to choose its case.
     */
    public final int selector;

    public ExtractorFunction(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                return ((CardType) obj).toString();
            case 1:
                return ((Unit3) obj).getName(false);
            case 2:
                return ((TimedEntry3) obj).pinned;
            case 3:
                return (TimedEntry3) obj;
            case 4:
                // Resolves the entry's code through ItemRegistry3 and returns that item's name;
                // case 18 does the same for a ProgressStat.
                TimedEntry3 entry = (TimedEntry3) obj;
                return ItemRegistry3.instance().findByCode(entry.code).getName(false);
            case 5:
                return ((Language) obj).code;
            case 6:
                return ((ClauseKey) obj).describeTail();
            case 7:
                return ((EntryBundle) obj).info.label;
            case 8:
                return ((EntryBundle) obj).key;
            case 9:
                return ((LevelInfo) obj).getLabel();
            case 10:
                GameItem item = (GameItem) obj;
                return new RankedEntry2(item);
            case 11:
                return ((ItemEntry) obj).source.timeSpan;
            case 12:
                return ((Session3) obj).getResult();
            case 13:
                // Cases 13 and 14 behave identically, as do cases 6 and 23.
                return ((Unit2) obj).getCell();
            case 14:
                return ((Unit2) obj).getCell();
            case 15:
                return ((ItemEntry) obj).info;
            case 16:
                return ((TypedByteEntry) obj).toString();
            case 17:
                return ((DetailSlot) obj).getPokemon();
            case 18:
                ProgressStat stat = (ProgressStat) obj;
                return ItemRegistry3.instance().findByCode(stat.code).getName(false);
            case 19:
                return ((EpisodeInfo) obj).timeSpan;
            case 20:
                MemoizedCache memoizedCache = (PokemonInstance) obj;
                int i = MonsterLabelPanel.INDEX_ZERO;
                // A null instance yields TimeSpan.ZERO; otherwise the memoized cache value is
                // returned as a TimeSpan.
                return memoizedCache == null ? TimeSpan.ZERO : (TimeSpan) memoizedCache.cache;
            case 21:
                return ((SetDefinition) obj).displayName();
            case 22:
                TimeSpan span = (TimeSpan) obj;
                int i2 = MonsterLabelPanel.INDEX_ZERO;
                return AppState.licenseState.createInstance(span, false, Flags.LEFT_SET);
            case 23:
                return ((ClauseKey) obj).describeTail();
            case 24:
                return ((PokemonInstance) obj).getDisplayName();
            case 25:
                PokemonInstance up = (PokemonInstance) obj;
                // Seeds count 1, WILD, not hidden, slot -1, empty modifiers, stage 0 and LOW level
                // before loadFrom reads the instance.
                PieceStats stats = new PieceStats(0);
                stats.count = 1;
                stats.cardType = CardType.WILD;
                stats.hidden = false;
                stats.slot = -1;
                stats.modifiers = new EnumMap<>(Callback5.class);
                stats.stage = 0;
                stats.level = Level2.LOW;
                PokemonInstance l = up;
                stats.loadFrom(l);
                return stats;
            case 26:
                return ((Session3) obj).current;
            case 27:
                return Strings2.get(((UnitInfo) obj).template.nameId);
            case 28:
                EpisodeRecord record = (EpisodeRecord) obj;
                int i3 = record.titleId;
                // A positive record titleId wins; 0 or a negative value falls back to the
                // episode's titleId.
                if (i3 > 0) {
                    return Strings2.get(i3);
                }
                return Strings2.get(record.episode.titleId);
            default:
                NodeHolder holder = (NodeHolder) obj;
                EpisodeRecord[] presets = Registry2.presets;
                // Returns the static ClauseKey found for the holder's parent.
                return ClauseKey.findStatic(holder.parent);

        }
    }
}
