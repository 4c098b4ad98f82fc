/*
 * Message that reassigns every registered unit's side and allowed sides. readFields fills
 * typeByName (unit id to side) and rulesByType (side to set of unit ids) from the buffer. apply
 * depends on those maps, so it must run after readFields; it walks ItemRegistry3's units and then
 * refreshes the HUD profile card if one exists.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public final class RuleLoader extends Message2 {
    public final HashMap typeByName = new HashMap();
    public final HashMap rulesByType = new HashMap();

    @Override
    public final void readFields() {
        // Layout: a count, then for each entry a short id and a side byte. A repeated id keeps its
        // last value.
        int n = this.readCount();
        for (int n3 = 0; n3 < n; ++n3) {
            this.typeByName.put(this.buffer.getShort(), MonsterInfo.of(this.buffer.get()));
        }
        // Next comes a count of sides; each is a side byte followed by a count and that many short
        // ids. A repeated side replaces the earlier set.
        int n2 = this.readCount();
        for (int n3 = 0; n3 < n2; ++n3) {
            MonsterInfo monsterInfo = MonsterInfo.of(this.buffer.get());
            ShortSet shortSet = new ShortSet();
            this.rulesByType.put(monsterInfo, shortSet);
            int n4 = this.readCount();
            for (int n5 = 0; n5 < n4; ++n5) {
                shortSet.addValue(this.buffer.getShort());
            }
        }
    }

    @Override
    public final void apply() {
        for (Unit3 unit : (Collection<Unit3>) ItemRegistry3.instance().byCode.values()) {
            MonsterInfo monsterInfo = (MonsterInfo) this.typeByName.get(unit.unitId);
            // Units the message does not mention get MonsterInfo.DEFAULT.
            if (monsterInfo == null) {
                monsterInfo = MonsterInfo.DEFAULT;
            }
            unit.side = monsterInfo;
            HashSet allowed = unit.allowed;
            // The allowed set is rebuilt from empty, so no sides from earlier messages remain. A
            // side is added when its set lists the unit id.
            allowed.clear();
            for (MonsterInfo monsterInfo2 : MonsterInfo.SIDES) {
                ShortSet shortSetBase = (ShortSet) this.rulesByType.get(monsterInfo2);
                if (shortSetBase != null && shortSetBase.containsKey(unit.unitId)) {
                    allowed.add(monsterInfo2);
                }
            }
        }
        MainHud hud = ((GameSession) this.getSession()).session.hud;
        if (hud != null) {
            Widget profileCard = hud.profileCard;
            if (profileCard != null) {
                profileCard.refresh();
            }
        }
    }
}
