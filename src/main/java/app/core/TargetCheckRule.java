/*
 * A party rule whose test depends on mode. Modes 0 and 1 bound each member's shinyValue from above
 * or below by tag, and mode 2 needs at least tag members without mode set. Any other mode needs at
 * least tag members to pass an access check. Null slots are skipped, and in modes 0 to 2 members
 * with mode set are exempt. Each failure is logged to the table under the player's and the rule's
 * cache keys, with -1 when no single member is at fault.
 */
package app.core;

import java.util.ArrayList;

public final class TargetCheckRule extends TaggedPanel {

	public TargetCheckRule(ClauseKey key, byte value, int i) {
		super(key, value);
		mode = i;
	}

	@Override
	public final boolean evaluate(Job2 playerentity, PokemonInstance[] party, RomTable table) {
		switch (mode) {
		case 0: {
			boolean flag = true;
			PokemonInstance[] members = party;
			int count = members.length;
			for (int index = 0; index < count; index++) {
				PokemonInstance member = members[index];
				if (member == null)
					continue;
				PetStats stats = member.stats;
				// Every offending member is logged, not just the first, and the scan keeps going.
				if (!stats.isModeSet() && stats.shinyValue > tag) {
					flag = false;
					table.addEntry((TimeSpan) playerentity.cache, (ClauseKey) this.cache, (TimeSpan) member.cache);
				}
			}

			return flag;
		}

		case 1: {
			boolean flag = true;
			PokemonInstance[] members = party;
			int count = members.length;
			for (int index = 0; index < count; index++) {
				PokemonInstance member = members[index];
				if (member == null)
					continue;
				PetStats stats = member.stats;
				if (!stats.isModeSet() && stats.shinyValue < tag) {
					flag = false;
					table.addEntry((TimeSpan) playerentity.cache, (ClauseKey) this.cache, (TimeSpan) member.cache);
				}
			}

			return flag;
		}

		case 2: {
			int active = 0;
			PokemonInstance[] members = party;
			int count = members.length;
			for (int index = 0; index < count; index++) {
				PokemonInstance member = members[index];
				if (member == null)
					continue;
				PetStats stats = member.stats;
				if (!stats.isModeSet())
					active++;
			}

			if (active >= tag) {
				return true;
			} else {
				table.addEntry((TimeSpan) playerentity.cache, (ClauseKey) this.cache, TimeSpan.of(-1L));
				return false;
			}
		}

		default: {
			if (playerentity != null) {

				TimeSpan owner = (TimeSpan) playerentity.cache;
				String name = playerentity.name;

				PokemonInstance[] members = party;
				int count = members.length;
				ArrayList list = new ArrayList();
				for (int index = 0; index < count; index++) {
					PokemonInstance member = members[index];
					if (member == null)
						continue;

					StateQuery filter = StateQuery.DEFAULT;
					PetStats stats = member.stats;
					// A member counts against the rule when access is denied. It is spared if its
					// original owner is non-positive and it either has unlock 21 or a name
					// matching the player's, ignoring case.
					if (!stats.allowsAccess(filter, owner) && (!stats.originalOwner.isNonPositive() || !stats.hasUnlock(21))
							&& (!stats.originalOwner.isNonPositive() || !stats.name.equalsIgnoreCase(name)))
						list.add((TimeSpan) member.cache);
				}

				// Null slots count toward party.length, so six slots with two null and one listed
				// give 5.
				if (party.length - list.size() >= tag) {
					return true;
				} else {
					if (!list.isEmpty()) {
						table.addToMultiMap((TimeSpan) playerentity.cache, (ClauseKey) this.cache, list);
					} else {
						table.addEntry((TimeSpan) playerentity.cache, (ClauseKey) this.cache, TimeSpan.of(-1L));
					}
				}
			}

			return false;
		}
		}
	}

	public final int mode;
}
