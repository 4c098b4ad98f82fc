/*
 * Applies one experience and level update to a creature during battle. It reports the experience
 * gained, optionally with a colored breakdown of bonus parts, and queues a bar animation whose
 * progress counts levels passed plus the fraction toward the next one. If the level changes, it
 * resets the creature's unit on the field and announces the new level. The new level and
 * experience are then stored, a one-time notice about the next level may be shown, and
 * licenseState is notified of the updated entity.
 */
package app.core;

import java.text.NumberFormat;

public final class LevelUpAction extends BattleAction
{
    /**
     * position is the target total experience and level the target level. rewards, when present,
     * splits the gain into a base part and bonus parts.
     */
    public PokemonInstance ownerSlot;
    public byte level;
    public int position;
    public LayoutBounds rewards;
    /** The kind the action is tagged with when queued; nothing reads it yet. */
    public ActionTag tag;
    
    @Override
    public void execute(final BattleScreen2 screen) {
        // Without rewards, the gain is the target experience minus the stored experience.
        int gained = this.position - this.ownerSlot.stats.experience;
        byte flags;
        if (this.rewards != null) {
            final int marginLeft = this.rewards.marginLeft;
            final int marginTop = this.rewards.marginTop;
            final int marginRight = this.rewards.marginRight;
            final int marginBottom = this.rewards.marginBottom;
            final int baseline = this.rewards.baseline;
            final int spacing = this.rewards.spacing;
            final int weight = this.rewards.weight;
            // With rewards, the gain is the sum of all seven parts. Each positive bonus part sets
            // its own bit: marginTop 1, marginRight 2, marginBottom 4, baseline 8, spacing 16,
            // weight 32. marginLeft is the base part and sets no bit.
            gained = marginLeft + marginTop + marginRight + marginBottom + baseline + spacing + weight;
            flags = (byte)((marginTop > 0) ? 1 : 0);
            if (marginRight > 0) {
                flags |= 0x2;
            }
            if (marginBottom > 0) {
                flags |= 0x4;
            }
            if (baseline > 0) {
                flags |= 0x8;
            }
            if (spacing > 0) {
                flags |= 0x10;
            }
            if (weight > 0) {
                flags |= 0x20;
            }
        }
        else {
            flags = 0;
        }
        // Text 43 is used when any bonus bit is set, and text 42 otherwise.
        screen.showNotice(Strings2.romText((byte)2, TextStyle2.HEADER, 15, (flags != 0) ? 43 : 42, this.ownerSlot.getDisplayName(), Integer.toString(gained)));
        if (flags != 0) {
            // The breakdown always starts with the base amount, then adds " +amount label" for
            // each positive part in the order top, right, bottom, weight, baseline, spacing.
            // Amounts are wrapped in [#ff8a00]…[#] color tags and formatted with the default
            // locale's grouping.
            final StringBuilder sb = new StringBuilder("[#ff8a00]");
            sb.append(NumberFormat.getInstance().format(this.rewards.marginLeft));
            sb.append("[#] ");
            sb.append(Strings2.get(5050));
            if (this.rewards.marginTop > 0) {
                sb.append(" +[#ff8a00]");
                sb.append(NumberFormat.getInstance().format(this.rewards.marginTop));
                sb.append("[#] ");
                sb.append(Strings2.get(5051));
            }
            if (this.rewards.marginRight > 0) {
                sb.append(" +[#ff8a00]");
                sb.append(NumberFormat.getInstance().format(this.rewards.marginRight));
                sb.append("[#] ");
                sb.append(Strings2.get(5052));
            }
            if (this.rewards.marginBottom > 0) {
                sb.append(" +[#ff8a00]");
                sb.append(NumberFormat.getInstance().format(this.rewards.marginBottom));
                sb.append("[#] ");
                sb.append(Strings2.get(5053));
            }
            if (this.rewards.weight > 0) {
                sb.append(" +[#ff8a00]");
                sb.append(NumberFormat.getInstance().format(this.rewards.weight));
                sb.append("[#] ");
                sb.append(Strings2.get(101652));
            }
            if (this.rewards.baseline > 0) {
                sb.append(" +[#ff8a00]");
                sb.append(NumberFormat.getInstance().format(this.rewards.baseline));
                sb.append("[#] ");
                sb.append(Strings2.get(5054));
            }
            if (this.rewards.spacing > 0) {
                sb.append(" +[#ff8a00]");
                sb.append(NumberFormat.getInstance().format(this.rewards.spacing));
                sb.append("[#] ");
                sb.append(Strings2.get(5055));
            }
            screen.enqueue(new DeferredAction15(2, sb.toString()));
        }
        // Bar progress: whole levels passed plus the fraction toward the next one.
        final int shinyValue = this.ownerSlot.stats.shinyValue;
        int levelsGained = 0;
        float fraction;
        // Counts whole levels passed from the stored level. It stops once position is below the
        // next threshold or the target level is reached. Example: thresholds 100 and 200 with
        // position 150 give fraction 0.5.
        while (true) {
            final int expFor = this.ownerSlot.info.faction.expFor(shinyValue + levelsGained);
            final int expFor2 = this.ownerSlot.info.faction.expFor(shinyValue + levelsGained + 1);
            fraction = (this.position - expFor) / (float)(expFor2 - expFor);
            if (this.position < expFor2 || this.level < shinyValue + levelsGained + 1) {
                break;
            }
            ++levelsGained;
        }
        float clamped;
        // A fraction of 1 or more happens when the loop stops at the target level rather than at a
        // threshold. It is capped at 0.99 so the bar never shows an extra full level. For example,
        // 1 level gained plus 0.5 gives 1.5.
        if (fraction >= 1.0f) {
            clamped = 0.99f;
        }
        else {
            clamped = fraction;
        }
        final float progress = levelsGained + clamped;
        final BattleUnit tileByKey = screen.battle.findTileByKey((TimeSpan)this.ownerSlot.cache);
        // The bar is queued only when the creature has a unit on the field.
        if (tileByKey != null) {
            final BasePanel slotAt = screen.getSlotAt(tileByKey.teamIndex, tileByKey.positionIndex);
            final BarAnimation bar = new BarAnimation();
            bar.progress = progress;
            bar.panel = slotAt;
            screen.enqueue(bar);
        }
        // On a level change the unit's override is cleared, its level is set, its HP stat is
        // recomputed, and a reset event is queued. The level-up notice (text 60) is shown even
        // when there is no unit.
        if (this.ownerSlot.stats.shinyValue != this.level) {
            if (tileByKey != null) {
                tileByKey.levelOverride = 0;
                final PieceStats unitState = tileByKey.unitState;
                unitState.info.shinyValue = this.level;
                unitState.value = this.ownerSlot.hooks.computeDefaultValue(Callback5.HP);
                // The new HP stat is the creature's max HP, which its health bar fills against.
                unitState.maxHp = unitState.value;
                tileByKey.setUnitId(this.ownerSlot.stats.hpLeft);
                screen.queueEvent(new UnitResetEvent(tileByKey));
            }
            screen.showNotice(Strings2.romText((byte)2, TextStyle2.HEADER, 15, 60, this.ownerSlot.getDisplayName(), ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), this.level, "")));
        }
        // The old experience is kept before it is overwritten, so the check below can compare
        // before and after.
        final int experience = this.ownerSlot.stats.experience;
        this.ownerSlot.stats.shinyValue = this.level;
        this.ownerSlot.stats.experience = this.position;
        // The next-level notice requires a level below 100 and new experience already at the next
        // level's threshold. The old experience must also be below the threshold two levels above
        // the stored level. shownIds.add returns false for a key already present, so the notice
        // appears at most once per creature key.
        if (this.level < 100 && this.ownerSlot.stats.experience >= this.ownerSlot.info.faction.expFor(this.level + 1) && experience < this.ownerSlot.info.faction.expFor(this.ownerSlot.stats.shinyValue + 2)) {
            final TimeSpan tileKey = (TimeSpan)this.ownerSlot.cache;
            if (screen.shownIds.add(tileKey)) {
                screen.showNotice(Strings2.format(5028, new Object[] { this.ownerSlot.getDisplayName(), "" + (this.ownerSlot.stats.shinyValue + 1) }));
            }
        }
        // Runs after the level and experience are written, so the update carries the new values.
        AppState.licenseState.onEntityUpdate(this.ownerSlot);
    }
}
