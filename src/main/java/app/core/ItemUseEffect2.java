/*
 * Turns a battle item-use event of kind 51 into on-screen text. It finds the source unit by
 * sourceKey and checks the optional target and extra item as flags3 requires. It then posts a side
 * line with the item name and shows a notice chosen by itemId. Item names come from string id
 * itemId + 210000. Nothing is shown when the source is missing, when a required target or extra
 * item is missing, or when itemId is 0.
 */
package app.core;

public final class ItemUseEffect2 extends FlaggedNode implements BatchDrawer {
    /**
     * Flag bits: 1 needs a target, 2 needs extraId registered, 8 resolves extraId as the item for
     * case 500, and 16 adds a closing notice.
     */
    public final byte flags3;
    public final short itemId;
    public final TimeSpan sourceKey;
    public final TimeSpan targetKey;
    /**
     * Used for the bit-2 registry check and the bit-8 lookup.
     */
    public final short extraId;
    /**
     * Read only by case 36, as the id of the unit's new item.
     */
    public final short extraValue;

    public ItemUseEffect2(byte flags, short itemId, TimeSpan sourceKey, TimeSpan targetKey, short extraId, short extraValue) {
        this.flags3 = flags;
        this.itemId = itemId;
        this.sourceKey = sourceKey;
        this.targetKey = targetKey;
        this.extraId = extraId;
        this.extraValue = extraValue;
    }

    @Override
    public final byte getKind() {
        return (byte) 51;
    }

    @Override
    public final void applyRenderState(BattleUnit context, BattleUnit stats, boolean a, boolean b, short c, boolean d, BattleScreen2 ui, FlagSet col) {
        String targetName;
        String msg;
        short key = this.itemId;
        String itemName = Strings2.get(key + 210000);
        BattleUnit tile = ui.battle.findTileByKey(this.sourceKey);
        if (tile == null) {
            return;
        }
        byte fl = this.flags3;
        byte f = fl;
        BattleUnit target = null;
        boolean needsItem = true;
        // Bit 1: a target unit is involved
        boolean hasTarget = (f | 1) == f;
        TileGameState battle = ui.battle;
        if (hasTarget) {
            target = battle.findTileByKey(this.targetKey);
            if (target == null) {
                return;
            }
        }
        byte f2 = fl;
        // Bit 2: the extra item must be registered
        if ((f2 | 2) != f2) {
            needsItem = false;
        }
        short extraId2 = this.extraId;
        if (needsItem && ItemRegistry.getInstance().getById(extraId2) == null) {
            return;
        }
        byte f3 = fl;
        GameItem targetItem = null;
        if ((f3 | 8) == f3) {
            targetItem = ItemRegistry2.INSTANCE.getOrCreate(extraId2);
        }
        // This check comes after the lookups, so itemId 0 can still return early without showing
        // any text.
        if (key == 0) {
            return;
        }
        String sideText = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 103, tile.getName(), ConversionUtils.concatStrings("       ", itemName));
        byte p = tile.teamIndex;
        ui.addSideText(p, sideText);
        // Most cases call romText with group 14 and a message id that adjustForTile derives from a
        // base number and the source unit. The unit name and item name follow.
        switch (key) {
            case 7:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(285, tile), targetName, itemName));
                break;
            case 13:
            case 76:
                // A fixed message with no names.
                ui.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, 94));
                break;
            case 15:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(318, tile), targetName, itemName));
                break;
            case 17:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(252, tile), targetName, itemName));
                break;
            case 21:
                String targetName2 = tile.getName();
                // Group 18, message 8, takes only the unit name.
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 18, 8, targetName2));
                break;
            case 23:
            case 42:
            case 71:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(869, tile), targetName, itemName));
                break;
            case 36: {
                // The unit switches to another item: announce it and refresh its slot
                String[] sideParts = new String[2];
                String[] noticeParts = new String[3];
                short value = this.extraValue;
                // itemName is replaced with the new item's name, so this case's side text and the
                // bit-16 notice after the switch both use it.
                itemName = Strings2.get(210000 + value);
                int messageId = battle.adjustForTile(200515, tile);
                noticeParts[0] = tile.getName();
                noticeParts[1] = target.getName();
                noticeParts[2] = itemName;
                ui.showNotice(Strings2.format(messageId, (Object[]) noticeParts));
                sideParts[0] = tile.getName();
                sideParts[1] = ConversionUtils.concatStrings("       ", itemName);
                ui.addSideText(p, Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 103, sideParts));
                // The override is set before the slot at team p and positionIndex is refreshed.
                tile.targetIdOverride = value;
                ui.getSlotAt(p, tile.positionIndex).refresh();
                break;
            }
            case 40:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(300, tile), targetName, itemName));
                break;
            case 41:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(270, tile), targetName, itemName));
                break;
            case 46:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(487, tile), targetName, itemName));
                break;
            case 56:
                // Cases 56 and 64 name the target and adjust the message by the target instead of
                // the source.
                targetName = target.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(330, target), targetName, itemName));
                break;
            case 64:
                targetName = target.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(457, target), targetName, itemName));
                break;
            case 104:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(442, tile), targetName, itemName));
                break;
            case 107:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(436, tile), targetName, itemName));
                break;
            case 127:
                // The message is adjusted for the opposing side, using invertByte of the source's
                // teamIndex.
                msg = Strings2.format(TextStyle2.DEFAULT, 15, battle.adjustForPlayer(TileGameState.invertByte(p), 176));
                ui.showNotice(msg);
                break;
            case 140:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(469, tile), targetName, itemName));
                break;
            case 163:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(505, tile), targetName, itemName));
                break;
            case 164:
                targetName = tile.getName();
                ui.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, battle.adjustForTile(502, tile), targetName, itemName));
                break;
            case 500:
                // Only bit 8 sets targetItem, so without it case 500 adds nothing beyond the side
                // text.
                if (targetItem != null) {
                    int targetName3 = 200378;
                    String targetName4 = tile.getName();
                    String nameTextKey = Strings2.get(targetItem.nameId);
                    ui.showNotice(Strings2.format(targetName3, targetName4, nameTextKey));
                }
                break;
            default:
                break;
        }
        byte f5 = fl;
        // Runs after the switch for every itemId that got this far, including ids with no case.
        if ((f5 | 16) == f5) {
            msg = Strings2.format(200374, tile.getName(), itemName);
            ui.showNotice(msg);
        }
    }

    @Override
    public final boolean isBlocked() {
        return false;
    }
}
