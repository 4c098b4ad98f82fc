/*
 * Holds one inventory entry and derives display text and an icon from it by looking up itemId in
 * ItemRegistry2 or RecordRegistry, depending on the type. getName and getDetails choose the lookup
 * by mapping type.level through WeightSwitchMap. getLabel builds on getName, and getIcon lazily
 * caches the registry owner for LIGHT entries. expiresAt is compared as epoch seconds against the
 * system clock.
 */
package app.core;

public final class ItemStack
{
    public int cooldown;
    public boolean locked;
    public int level;
    public ItemDef icon;
    public short itemId;
    public int maxStack;
    public int duration;
    public int slot;
    public byte rarity;
    public int stackCount;
    public int index;
    public int expiresAt;
    public int price;
    public Weight type;
    public StatusCode3 source;

    public final int getRemainingSeconds()
    {
        // Example: expiresAt 1000 with a current time of 970 seconds gives 30; once the time has
        // passed the result is clamped to 0.
        int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
        return Math.max(0, this.expiresAt - nowSeconds);
    }

    public final String getName()
    {
        // Cases 1 and 2 are item-backed types, case 3 is template-backed
        int kind = WeightSwitchMap.map[this.type.level];
        switch (kind)
        {
            case 1:
            case 2:
            {
                GameItem item = ItemRegistry2.INSTANCE.getOrCreate(this.itemId);
                return Strings2.get(item.nameId);
            }
            case 3:
            {
                MobTemplate template = RecordRegistry.INSTANCE.getOrCreate(this.itemId);
                // The RecordRegistry result is null-checked and falls back to "--", while the
                // ItemRegistry2 lookups in cases 1 and 2 are used directly.
                return template != null ? template.getDisplayName() : "--";
            }
            default:
            {
                return "--";
            }
        }
    }

    public final String getDetails()
    {
        int kind = WeightSwitchMap.map[this.type.level];
        switch (kind)
        {
            case 1:
            {
                GameItem item = ItemRegistry2.INSTANCE.getOrCreate(this.itemId);
                StringBuilder sb = new StringBuilder();
                // Only case 1 prefixes hidden items with localized string 1448 and a blank line;
                // case 2 returns the bare description.
                if (item.hidden)
                {
                    DuelUtils.appendLocalized(1448, sb, "\n\n");
                }

                sb.append(item.buildDescription());
                return sb.toString();
            }
            case 2:
            {
                GameItem item = ItemRegistry2.INSTANCE.getOrCreate(this.itemId);
                return item.buildDescription();
            }
            case 3:
            {
                MobTemplate template = RecordRegistry.INSTANCE.getOrCreate(this.itemId);
                return template != null ? template.getDescription() : "--";
            }
            default:
            {
                return "--";
            }
        }
    }

    /** The stack's count: the slots it takes when stacks are swapped into a storage (DispatchTask case 27). */
    public final int size()
    {
        return this.stackCount;
    }

    public final boolean isActive()
    {
        // A zero expiresAt means no expiry is set; getRemainingSeconds also returns 0 for such a
        // stack.
        return this.expiresAt != 0;
    }

    public final String getLabel()
    {
        String name = this.getName();
        Weight t = this.type;
        // Example: stackCount 3 of a LIGHT item named "Potion" gives "x3 Potion"; single stacks
        // and other types get the bare name.
        if (this.stackCount > 1 && (t == Weight.LIGHT || t == Weight.MEDIUM || t == Weight.HEAVY))
        {
            return "x" + this.stackCount + " " + name;
        }
        return name;
    }

    public final ItemDef getIcon()
    {
        if (this.type == Weight.LIGHT)
        {
            // Once cached, icon is not refreshed if itemId later changes; for non-LIGHT types
            // whatever icon holds is returned, possibly null.
            if (this.icon == null)
            {
                this.icon = ItemRegistry2.INSTANCE.getOrCreate(this.itemId).owner;
            }
        }
        return this.icon;
    }
}
