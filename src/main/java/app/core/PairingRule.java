/*
 * Checks a team against the clause rule chosen by ruleId. When the rule is broken, the offending
 * members' TimeSpan caches are recorded in the RomTable under this rule's ClauseKey, keyed by the
 * combatant's TimeSpan. evaluate returns true when the team passes and false after it records a
 * breach. Rules 1 and 2 always pass, and null team slots are skipped in every loop.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class PairingRule  extends ElementBase {
    public final int ruleId;
    public PairingRule(ClauseKey cacheKey, int ruleId) {
        super(cacheKey);
        this.ruleId = ruleId;
    }

    /**
     * The cache fields of combatant, of team members and of this rule are cast to TimeSpan and
     * ClauseKey without checks, so each must hold that type.
     */
    public boolean evaluate(Job2 combatant, PokemonInstance[] team, RomTable cache) {
        ClauseKey cacheKey;
        switch (ruleId) {
            case 0:
                // Rule 0 collects every member whose held item, when present, resolves to the same
                // id as 5213 or as 5255, and records them all together if any are found. A held
                // item below 1 counts as none.
                ArrayList<TimeSpan> copies = new ArrayList<>();
                for (PokemonInstance executor : team) {
                    if (executor != null && (executor.stats).getHeldItem() >= 1 && (GameUtils.resolveItemId((executor.stats)
                            .getHeldItem()) == GameUtils.resolveItemId((short) 5213) || GameUtils
                            .resolveItemId((executor.stats)
                                    .getHeldItem()) == GameUtils.resolveItemId((short) 5255))) {
                        copies.add((TimeSpan)executor.cache);
                    }
                }
                if (copies.isEmpty())
                    return true;
                cacheKey = (ClauseKey) this.cache;
                cache.addToMultiMap((TimeSpan)combatant.cache, cacheKey, copies);
                return false;

            case 1:

            case 2:
                return true;
            // Rule 3 records only the first member whose stats report isFlag80, as a single entry,
            // and stops checking there.
            case 3:
                for (PokemonInstance executor : team) {
                    if (executor != null && (executor.stats).isFlag80()) {
                        cache.addEntry((TimeSpan)combatant.cache, (ClauseKey) this.cache, (TimeSpan)executor.cache);
                        return false;
                    }
                }
                return true;
            case 4:
                // Rule 4 finds shared held items. The first holder of each resolved id is
                // remembered, and each later holder is added along with that first holder. For
                // example, ids 7, 9 and 7 record the first and third members, and the set keeps
                // each member only once.
                HashSet hashSet1 = new HashSet();
                ShortKeyHashMap shortKeyHashMap1 = new ShortKeyHashMap();
                for (PokemonInstance executor : team) {
                    if (executor != null && (executor.stats).getHeldItem() >= 1) {
                        short s1 = GameUtils.resolveItemId((executor.stats).getHeldItem());
                        if (shortKeyHashMap1.containsKey(s1)) {
                            hashSet1.add((TimeSpan)executor.cache);
                            hashSet1.add((TimeSpan)shortKeyHashMap1.get(s1));
                        } else {
                            shortKeyHashMap1.put(s1, (TimeSpan)executor.cache);
                        }
                    }
                }
                if (hashSet1.isEmpty())
                    return true;
                cacheKey = (ClauseKey) this.cache;
                cache.addToMultiMap((TimeSpan)combatant.cache, cacheKey, hashSet1);
                return false;
            case 5:
                // Rule 5 uses the same first-holder pairing on speciesId, and no held item is
                // needed.
                HashSet hashSet = new HashSet();
                ShortKeyHashMap shortKeyHashMap = new ShortKeyHashMap();
                for (PokemonInstance executor : team) {
                    if (executor != null) {
                        PetStats pokemonSpecies = executor.stats;
                        if (shortKeyHashMap.containsKey(pokemonSpecies.speciesId)) {
                            hashSet.add((TimeSpan)executor.cache);
                            hashSet.add((TimeSpan)shortKeyHashMap
                                    .get(pokemonSpecies.speciesId));
                        } else {
                            short s1 = pokemonSpecies.speciesId;
                            shortKeyHashMap.put(s1, (TimeSpan)executor.cache);
                        }
                    }
                }
                if (hashSet.isEmpty())
                    return true;
                cacheKey = (ClauseKey) this.cache;
                cache.addToMultiMap((TimeSpan)combatant.cache, cacheKey, hashSet);
                return false;
        }

        // Any other ruleId, including negatives and values above 5, pairs members by their Unit3
        // info. A non-null target stands in for the unit, so two members whose info resolves to
        // the same target count as duplicates.
        HashSet<TimeSpan> set = new HashSet();
        HashMap<Unit3, TimeSpan> objectKeyHashMap = new HashMap<>();
        for (PokemonInstance executor : team) {
            if (executor != null) {
                Unit3 unit = executor.info;
                if (unit.target != null)
                    unit = unit.target;
                if (objectKeyHashMap.containsKey(unit)) {
                    set.add((TimeSpan)executor.cache);
                    set.add((TimeSpan)objectKeyHashMap.get(unit));
                    continue;
                }
                objectKeyHashMap.put(unit, (TimeSpan)executor.cache);
            }
        }
        if (set.isEmpty())
            return true;
        cacheKey = (ClauseKey) this.cache;
        cache.addToMultiMap((TimeSpan)combatant.cache, cacheKey, set);
        return false;
    }
}
