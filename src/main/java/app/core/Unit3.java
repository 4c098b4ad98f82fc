/*
 * Holds one unit's data: ids, six stats addressed by Callback5 ordinal, rank and category pairs,
 * slots, a values table, skills per FieldKey, modifiers, a parent chain and an owner. Lookups read
 * these fields directly. canUse checks modifiers, then the unit's own skills, then its ancestors.
 * canAccess decides access by MonsterInfo tier. Names come from Strings2 through textId, or
 * through the owner.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class Unit3
{
	/**
	 * A shared empty array, so cache starts out non-null.
	 */
	public static final short[] EMPTY=new short[0];
	
	public short number;
	public short formBase;
	public short[] extraValues;
	public int strength=0;
	public int agility=0;
	public int intellect=0;
	public int vitality=0;
	public int spirit=0;
	public int luck=0;
	public PokemonType rank;
	/**
	 * The chained assignment makes rank and baseRank both start as NORMAL.
	 */
	public PokemonType baseRank=rank=PokemonType.NORMAL;
	public Category4 element=Category4.FIRST;
	public boolean hidden=false;
	public int speed=0;
	public short[] cache=EMPTY;
	public short stance=0;
	public GrowthRate faction=GrowthRate.rate1;
	public TurnStage category;
	/**
	 * category and baseCategory likewise both start as STAGE_15.
	 */
	public TurnStage baseCategory=category=TurnStage.STAGE_15;
	public final short[] slots=new short[3];
	public byte flags;
	public Unit3 owner=null;
	public Unit3 target=null;
	public byte ownerIndex=-1;
	public short keyMask=0;
	public short defense=0;
	public short resistance=0;
	public List modifiers=new ArrayList();
	public final ArrayList effects=new ArrayList();
	/**
	 * Entry 5 is set to the unit id in the constructor, and getValue returns it for any
	 * out-of-range index. So getDefaultValue returns the id unless entry 5 is changed.
	 */
	public final short[] values=new short[6];
	public boolean dead=false;
	public boolean locked=false;
	/**
	 * One entry per stat index, filled from keyMask by updateKeyBits.
	 */
	public final byte[] keyBits=new byte[6];
	public MonsterInfo side;
	public final HashSet allowed;
	public final short[][] skillTable;
	public Unit3 parent;
	public final short unitId;
	public final int textId;
	
	public Unit3(final short n)
	{
		this.side=MonsterInfo.DEFAULT;
		this.allowed=new HashSet();
		// One empty row per FieldKey, indexed by fieldKey.index in containsSkill and getSkills.
		this.skillTable=new short[FieldKey.VALUES.length][0];
		this.parent=null;
		this.unitId=n;
		// For example, unit 25 gets text id 150025, which getName looks up.
		this.textId=150000+n;
		this.values[5]=n;
	}
    
    /**
     * Ordinals 0 to 5 map to the six stat fields. Any other ordinal gives 0, and setStat ignores
     * it.
     */
    public final int getStat(final Callback5 stat)
    {
        switch (stat.ordinal())
        {
            case 0:
            {
                return this.strength;
            }
            case 1:
            {
                return this.agility;
            }
            case 2:
            {
                return this.intellect;
            }
            case 3:
            {
                return this.vitality;
            }
            case 4:
            {
                return this.spirit;
            }
            case 5:
            {
                return this.luck;
            }
            default:
            {
                return 0;
            }
        }
    }
    
    public final GrowthRate getFaction()
    {
        return this.faction;
    }
    
    public final boolean containsSkill(final FieldKey fieldKey, final short n)
    {
        final short[] array;
        for (int length = (array = this.skillTable[fieldKey.index]).length, i = 0; i < length; ++i)
        {
            if (array[i] == n)
            {
                return true;
            }
        }
        return false;
    }
    
    public final short getSlot(final int n)
    {
        // Indexes outside 0 to 2 give 0. Slot 1 falls back to slot 0 when it is below 1, so slots
        // {12, 0, 5} give getSlot(1) = 12.
        if (n < 0 || n > 2)
        {
            return 0;
        }
        if (n == 1 && this.slots[n] < 1)
        {
            return this.slots[0];
        }
        return this.slots[n];
    }
    
    /**
     * A modifier matches when its short equals n and its byte is at most b. For example, a
     * modifier (n, 3) allows b = 5 but not b = 2.
     */
    public final boolean canUse(final byte b, final short n)
    {
        for (final ShortBytePair shortBytePair : (List<ShortBytePair>) this.modifiers)
        {
            if (shortBytePair.shortValue == n && shortBytePair.byteValue <= b)
            {
                return true;
            }
        }
        // The body runs once: it either returns or breaks to return true.
        while (true)
        {
            for (final FieldKey fieldKey : FieldKey.VALUES)
            {
                if (this.containsSkill(fieldKey, n))
                {
                    return true;
                }
            }
            // Walk up the parent chain, skipping units already visited.
            Unit3 parent = this;
            boolean b2 = false;
            final ArrayList list = new ArrayList();
            // Each ancestor is asked in turn, and its own call checks its ancestors as well. The
            // loop stops at the first ancestor that can use n, at a null parent or at an ancestor
            // already asked, and returns false in the last two cases.
            do
            {
                parent = parent.parent;
                if (parent != null && !list.contains(parent))
                {
                    if (!parent.canUse(b, n))
                    {
                        list.add(parent);
                    }
                    else
                    {
                        b2 = true;
                    }
                    continue;
                }
                return b2;
            }
            while (!b2 && parent != null);
            break;
        }
        return true;
    }
    
    public final boolean matchesStance(final byte b)
    {
        // 0 accepts only b = 0, 254 only 1, 255 only -1, and any other stance accepts 0 or 1.
        switch (this.stance)
        {
            case 0:
            {
                return b == 0;
            }
            case 254:
            {
                return b == 1;
            }
            case 255:
            {
                return b == -1;
            }
            default:
            {
                return b == 0 || b == 1;
            }
        }
    }
    
    /**
     * A null info, the unit's own side or the open DEFAULT tier grant access. Restricted infos
     * need an entry in allowed. Otherwise side must appear in the related list, or in
     * DEFAULT_RELATED when none is registered.
     */
    public final boolean canAccess(final MonsterInfo p_info)
    {
        if (p_info == null || this.side == p_info || p_info == MonsterInfo.DEFAULT)
        {
            return true;
        }
        if (p_info.isRestricted())
        {
            return this.allowed.contains(p_info);
        }
        final MonsterInfo[] related = (MonsterInfo[]) MonsterInfo.RELATED.get(p_info);
        return BufferChecks.contains(this.side, related == null ? MonsterInfo.DEFAULT_RELATED : related);
    }
    
    public final PokemonType getRank(final byte b)
    {
        // Only unit 493 with a positive b uses the alternate rank from fromAltId. getBaseRank
        // follows the same rule.
        if (this.unitId != 493 || b <= 0)
        {
            return this.rank;
        }
        return PokemonType.fromAltId(b);
    }
    
    /** Whether the unit's tier is the restricted one (its side), so rules that bar such units do. */
    public final boolean isRestricted()
    {
        return this.side.isRestricted();
    }
    
    /** Whether the lists leave the unit out: a dead or hidden unit, as the search skips them. */
    public final boolean isExcluded()
    {
        return this.dead || this.hidden;
    }
    
    /**
     * The unit's family: the id of the first unit of its parent chain (the units it comes from,
     * whose moves it may use), or its own id when it has no parent.
     */
    public final short getFamilyId()
    {
        Unit3 root = this;
        final ArrayList visited = new ArrayList();
        while (root.parent != null && !visited.contains(root.parent))
        {
            visited.add(root);
            root = root.parent;
        }
        return root.unitId;
    }
    
    public final short getDefaultValue()
    {
        return this.getValue((byte)-1);
    }
    
    public final PokemonType getBaseRank(final byte b)
    {
        if (this.unitId != 493 || b <= 0)
        {
            return this.baseRank;
        }
        return PokemonType.fromAltId(b);
    }
    
    public final String getName(final boolean b)
    {
        if (this.unitId == 0)
        {
            return "???";
        }
        // With b false, an owned unit uses its owner's name. b true always uses the unit's own
        // text.
        if (!b && this.owner != null)
        {
            return this.owner.getName(false);
        }
        return Strings2.get(this.textId);
    }
    
    public final void setStat(final Callback5 stat, final int value)
    {
        switch (stat.ordinal())
        {
            case 0:
            {
                this.strength=value;
                break;
            }
            case 1:
            {
                this.agility=value;
                break;
            }
            case 2:
            {
                this.intellect=value;
                break;
            }
            case 3:
            {
                this.vitality=value;
                break;
            }
            case 4:
            {
                this.spirit=value;
                break;
            }
            case 5:
            {
                this.luck=value;
                break;
            }
        }
    }
    
    public final short getLevel(final byte b)
    {
        // For example, formBase 3 and b 2 give 2 - 1 + 3 + 652 = 656. Unit 493 and b 0 return the
        // id.
        if (b == 0 || this.unitId == 493)
        {
            return this.unitId;
        }
        return (short)(b-1+(this.formBase+652));
    }
    
    public final void updateKeyBits()
    {
        for (final Callback5 stat : Callback5.VALUES)
        {
            if (!stat.absent)
            {
                // Each stat takes two bits at position index * 2. For example, keyMask 13 gives
                // index 0 the value 1 and index 1 the value 3. Absent stats keep their old value.
                this.keyBits[stat.index]=(byte)(this.keyMask>>stat.index*2&0x3);
            }
        }
    }
    
    public final short getValue(final byte b)
    {
        if (b < 0 || b >= this.values.length)
        {
            return this.values[this.values.length-1];
        }
        return this.values[b];
    }
    
    public final String getLocalizedName()
    {
        Unit3 unit3;
        short n;
        if (this.owner == null)
        {
            unit3 = this;
            n = unitId;
        }
        else
        {
        	unit3 = this.owner;
            // For example, an owner with formBase 3 and ownerIndex 2 has level 656, giving n = 655
            // and key 155655.
            n = (short)(this.owner.getLevel(this.ownerIndex)-1);
        }
        if (((unit3).unitId)>493)
        {
            n+=16;
        }
        final int n2=n+155000;
        // A missing key gives an empty string rather than a lookup.
        if (!Strings2.table.hasKey(n2))
        {
            return "";
        }
        return Strings2.get(n2);
    }
    
    public final short[] getSkills(final FieldKey fieldKey)
    {
        // Returns the table's own row, so writes to it change the unit.
        return this.skillTable[fieldKey.index];
    }
}
