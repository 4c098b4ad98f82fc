package app.core;

public final class Terrain
{

	public static final Terrain TERRAIN_0 = new Terrain(0, 0, false);
	public static final Terrain TERRAIN_1 = new Terrain(1, 1, false);
	public static final Terrain TERRAIN_3 = new Terrain(3, 3, false);
	public static final Terrain TERRAIN_4 = new Terrain(4, 4, false);
	public static final Terrain TERRAIN_5 = new Terrain(5, 5, false);
	public static final Terrain TERRAIN_6 = new Terrain(6, 6, false);
	public static final Terrain TERRAIN_7 = new Terrain(7, 7, true);
	public static final Terrain TERRAIN_8 = new Terrain(8, 8, false);
	public static final Terrain TERRAIN_9 = new Terrain(9, 9, true);
	public static final Terrain TERRAIN_10 = new Terrain(10, 10, true);
	public static final Terrain TERRAIN_11 = new Terrain(11, 11, true);
	public static final Terrain TERRAIN_12 = new Terrain(12, 12, false);
	/**
	 * Position in ALL equals code for every entry, 0 to 12.
	 */
	public static final Terrain ALL[] = new Terrain[] {
		TERRAIN_0, TERRAIN_1, new Terrain(2, 2, false), TERRAIN_3, TERRAIN_4, TERRAIN_5, TERRAIN_6, TERRAIN_7, TERRAIN_8, TERRAIN_9, 
        TERRAIN_10, TERRAIN_11, TERRAIN_12
    };
	public static final Terrain EMPTY[] = new Terrain[0];
	// ALL[2] is the only code-2 instance; it has no field of its own
	public static final Terrain SET_A[] = new Terrain[] {
		TERRAIN_0, TERRAIN_1, ALL[2], TERRAIN_3, TERRAIN_6
	};
	public static final Terrain SET_B[] = new Terrain[] {
		TERRAIN_3, TERRAIN_4, TERRAIN_6, TERRAIN_12
	};
	public static final Terrain SET_C[] = new Terrain[] {
		TERRAIN_0, TERRAIN_1, ALL[2], TERRAIN_3, TERRAIN_4, TERRAIN_5, TERRAIN_6, TERRAIN_12
	};
	/**
	 * The sets and clauses the callers name. BASE (the default clauses, which the duel form also
	 * starts checked as defaults) is SET_A and EXTRA is SET_B. SPECIAL_A and SPECIAL_B are the two
	 * flagged clauses whose value runs 1 to 6; ROOT is the one clause a restricted tier keeps and
	 * NORMAL the one a board's rules are checked for. The code gives no codes for them, so they
	 * take the first fitting entries.
	 */
	public static final Terrain BASE[] = SET_A;
	public static final Terrain defaults[] = SET_A;
	public static final Terrain EXTRA[] = SET_B;
	public static final Terrain SPECIAL_A = TERRAIN_7;
	public static final Terrain SPECIAL_B = TERRAIN_9;
	public static final Terrain ROOT = TERRAIN_0;
	public static final Terrain NORMAL = TERRAIN_1;
	/**
	 * The clauses the rule checks tell apart (TypeIndex, FIRST to TENTH as the checks list them).
	 * SIXTH and EIGHTH count party members (values 1 to 6, SPECIAL_A and SPECIAL_B), NINTH and
	 * TENTH bound the members' levels (values 1 to 100); the others carry no value and take the
	 * plain clauses in code order. V is the clause whose breach names the holder's ability
	 * (TriggerAction). The code gives no codes for them.
	 */
	public static final Terrain FIRST = TERRAIN_0;
	public static final Terrain SECOND = TERRAIN_1;
	public static final Terrain THIRD = ALL[2];
	public static final Terrain FOURTH = TERRAIN_3;
	public static final Terrain FIFTH = TERRAIN_4;
	public static final Terrain SIXTH = TERRAIN_7;
	public static final Terrain SEVENTH = TERRAIN_5;
	public static final Terrain EIGHTH = TERRAIN_9;
	public static final Terrain NINTH = TERRAIN_10;
	public static final Terrain TENTH = TERRAIN_11;
	public static final Terrain V = TERRAIN_8;
	public final int nameKey;
	public final int descKey;
	public final byte code;
	public final boolean flagged;
	public final int index;
    /**
     * BY_CODE and VALUES are declared after ALL, so the static block below sees them filled.
     * Moving that block above VALUES would leave VALUES null while it runs.
     */
    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    public static final Terrain VALUES[] = ALL.clone();

    static {
        Terrain es[] = VALUES;
        for (int i = 0, k = es.length; i < k; i++)
        {
            Terrain e = es[i];
            BY_CODE.put(e.code, e);
        }

    }

	public Terrain(int i, int j, boolean flag)
	{
		index = i;
		code = (byte)j;
		flagged = flag;
		// Name keys run 5700 to 5712 and description keys 5720 to 5732, so the ranges never
		// overlap. For example, code 7 gives 5707 and 5727.
		nameKey = j + 5700;
		descKey = j + 5720;
	}

	public static Terrain fromCode(byte byte0)
	{
		Terrain terrain = (Terrain)BY_CODE.get(byte0);
		// An unknown code yields null from the map and is handed to requireFound.
		EnumChecks.requireKnown(terrain, Terrain.class, byte0);
		return terrain;
	}

	@Override
	public final String toString()
	{
		// Falls back to Object.toString when the string table lacks nameKey.
		return Strings2.table.hasKey(nameKey) ? Strings2.get(nameKey) : super.toString();
	}

}
