/*
 * Partial update of the session character. readFields reads a 16-bit mask and then, bit by bit,
 * only the field groups it flags; apply copies those same groups onto the character. Both methods
 * test bits with (mask | bit) == mask, which is true exactly when the bit is set. The read order
 * is fixed by bit value, so it must match the sender's layout.
 */
package app.core;

public final class StateSyncPacket extends Message2 {
    public short updateMask;
    public int timeStamp;
    public short gridY;
    public short maxHealth;
    public ModeKind stance;
    public short targetLevel;
    public short auxLevel;
    public short gridX;
    public short gridZ;
    public byte highlight;
    public byte shadeMode;
    public byte modeThree;
    public int score;
    public byte tint;
    public ActionType[] slots;
    public byte colorIndex;

    @Override
    public final void readFields() {
        updateMask = buffer.getShort();
        // Bits 1 to 256 are tested in ascending order. For example, mask 0x21 reads one int for
        // bit 1, then one int for bit 32, and nothing else.
        if ((updateMask | 1) == updateMask) {
            timeStamp = buffer.getInt();
        }
        if ((updateMask | 2) == updateMask) {
            gridY = buffer.getShort();
            tint = buffer.get();
        }
        if ((updateMask | 4) == updateMask) {
            maxHealth = buffer.getShort();
        }
        if ((updateMask | 8) == updateMask) {
            highlight = buffer.get();
            shadeMode = buffer.get();
            modeThree = buffer.get();
        }
        if ((updateMask | 16) == updateMask) {
            gridX = buffer.getShort();
            gridZ = buffer.getShort();
        }
        if ((updateMask | 32) == updateMask) {
            score = buffer.getInt();
        }
        if ((updateMask | 64) == updateMask) {
            // The code must map to a known ModeKind through EnumChecks. For NONE, the two level
            // shorts are absent and those fields keep their prior values.
            final byte code = buffer.get();
            final ModeKind kind = (ModeKind) ModeKind.lookup.get(code);
            EnumChecks.requireKnown(kind, ModeKind.class, code);
            this.stance = kind;
            if (stance != ModeKind.NONE) {
                targetLevel = buffer.getShort();
                auxLevel = buffer.getShort();
            }
        }
        if ((updateMask | 128) == updateMask) {
            // The count is a signed byte, so it allows 0 to 127 slots. A byte above 127 reads as
            // negative, and creating the array then throws NegativeArraySizeException.
            this.slots = new ActionType[buffer.get()];
            for (int i = 0; i < this.slots.length; i++) {
                this.slots[i] = ActionType.fromCode(buffer.get());
            }
        }
        if ((updateMask | 256) == updateMask) {
            colorIndex = buffer.get();
        }
    }

    @Override
    public final void apply() {
        UnitData character = getSession().character;
        // With no character, the packet changes nothing.
        if (character == null) {
            return;
        }
        // Set by bits 1, 4 and 32, so onLoggedIn runs once, after the groups up to bit 64, rather
        // than once per field.
        boolean statsChanged = false;
        if ((updateMask | 1) == updateMask) {
            character.currentHp = timeStamp;
            statsChanged = true;
        }
        if ((updateMask | 2) == updateMask) {
            getSession().character.speed = gridY;
            getSession().character.eggFlag = tint;
            if (AppState.gameLoop.screen != null && AppState.gameLoop.screen.tooltipHost != null) {
                AppState.gameLoop.screen.tooltipHost.updateBallCount();
            }
        }
        if ((updateMask | 4) == updateMask) {
            // Values above 9999 are clamped; for example, 12000 becomes 9999.
            character.heldItem = maxHealth > 9999 ? (short) 9999 : maxHealth;
            statsChanged = true;
        }
        if ((updateMask | 8) == updateMask) {
            character.ivHp = highlight;
            character.ivAttack = shadeMode;
            character.ivDefense = modeThree;
            final GameSession ay = (GameSession) getSession();
            // The HUD gets two runnables, first with false and then with true, but only when the
            // HUD and its view both exist.
            if (ay.session.hud != null && ay.session.hud.view != null) {
                ay.session.hud.postRunnable(null, false);
                ay.session.hud.postRunnable(null, true);
            }
        }
        if ((updateMask | 16) == updateMask) {
            character.attackEffort = gridX;
            character.defenseEffort = gridZ;
        }
        if ((updateMask | 32) == updateMask) {
            character.experience = score;
            statsChanged = true;
        }
        if ((updateMask | 64) == updateMask) {
            character.rarity = stance;
            character.spAttackEffort = targetLevel;
            character.spDefenseEffort = auxLevel;
        }
        if (statsChanged) {
            getSession().onLoggedIn();
        }
        if ((updateMask | 128) == updateMask) {
            final ActionType[] slots = this.slots;
            // The slots array is swapped in while holding character.lock.
            synchronized (character.lock) {
                character.moves = slots;
            }
        }
        if ((updateMask | 256) == updateMask && character.happiness != colorIndex) {
            character.happiness = colorIndex;
        }
    }
}
