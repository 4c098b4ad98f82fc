/*
 * Applies one battle action to a BattleScreen2. It finds the acting member by groupId and slot,
 * may announce the action with the item's name, and stores state as the member's render state. It
 * then walks every FlagSet entry: it resolves a display name, enqueues an item-use transition when
 * the owner is a battle tile, and either applies its listener nodes as moves or shows a notice for
 * some blocked ones.
 */
package app.core;

import java.util.ArrayList;

public final class AbilityEffect extends BattleAction {
    public String fallbackName;
    public short actionId;
    public short nameOffset;
    public byte state;
    public byte slot;
    public FlagSet[] entries;
    public byte groupId;

    @Override
    public final void apply(BattleScreen2 ability) {
        // True for action ids 1488, 1489, 1490 and 1496. Those ids skip the opening notice and
        // later also skip the item-use transition.
        boolean hasSuffixName;
        TileGameState battle = ability.battle;
        Module member = battle.getPlayerState(this.groupId).getSlotAt(this.slot);
        GameItem itemData = ItemRegistry2.INSTANCE.getOrCreate(this.actionId);
        switch (this.actionId) {
            case 1488:
            case 1489:
            case 1490:
            case 1496:
                hasSuffixName = true;
                break;
            default:
                hasSuffixName = false;
                break;
        }
        if (!hasSuffixName) {
            ability.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 33, member.getTitle(), Strings2.get(itemData.nameId)));
        }
        // nothing further happens for these actions
        if (this.actionId == 5064 || this.actionId == 5063) {
            return;
        }
        // This is set before the empty check, so the render state changes even when there are no
        // entries.
        member.renderState = this.state;
        // With no entries, a single notice built from Strings2.format text 15, 68 replaces all
        // per-entry work.
        if (this.entries.length == 0) {
            ability.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, 68));
            return;
        }
        FlagSet[] entryArray = this.entries;
        for (FlagSet flagSet : entryArray) {
            String name;
            // Names are looked up in this order: a battle tile keyed by owner, then the owner in
            // the active window, then fallbackName, then string nameOffset + 150000 (nameOffset 12
            // gives id 150012).
            BattleUnit source = battle.findTileByKey(flagSet.owner);
            if (source == null) {
                PokemonInstance item = AppState.licenseState.getWindow(Flags.ACTIVE).get(flagSet.owner);
                if (item != null) {
                    name = item.getDisplayName();
                } else {
                    String fallback = this.fallbackName;
                    if (fallback.isEmpty()) {
                        fallback = Strings2.get(this.nameOffset + 150000);
                    }
                    name = fallback;
                }
            } else {
                name = source.getName();
            }
            if (source != null) {
                ItemUseEffect effect;
                switch (this.actionId) {
                    case 1488:
                    case 1489:
                    case 1490:
                    case 1496:
                        // these items show no use effect
                        break;
                    default:
                        effect = new ItemUseEffect(source);
                        effect.setSource(source);
                        TransitionOp itemTransition = new TransitionOp((byte) 0, effect);
                        ability.enqueue(itemTransition);
                        break;
                }
            }

            ArrayList<FlaggedNode> itemInfo = flagSet.listeners;
            // Any listener of kind 84 switches the blocked-node notice to the id from
            // battle.adjustForTile(3, source). All listeners are scanned first so that the choice
            // holds for every node of the entry, including earlier ones.
            boolean adjustMessage = false;

            for (FlaggedNode effect : itemInfo) {
                if (effect.getKind() == 84) {
                    adjustMessage = true;
                }
            }

            for (FlaggedNode node : itemInfo) {
                // The node runs with source as both user and target unless the owner has no tile
                // and the node is blocked. In that case only kind-0 nodes produce a notice, and
                // the name there never comes from a tile.
                if (source != null || !node.isBlocked()) {
                    ability.applyMove(source, source, node, false, false, (short) 0, true, flagSet);
                } else if (node.getKind() == 0) {
                    if (adjustMessage) {
                        ability.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(3, source), name));
                    } else {
                        ability.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 387, name));
                    }
                }
            }
        }

    }
}
