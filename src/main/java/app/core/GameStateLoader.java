/*
 * Reads a record in fixed order from the inherited buffer into static GameConfig fields, then
 * applies some of them to the registries and the HUD. readFields must run before apply, because
 * apply reads GameConfig.listB and GameConfig.settingsA, which readFields replaces. The order,
 * widths and count prefixes must match the writer exactly, since one wrong read shifts every read
 * after it.
 */
package app.core;

import java.util.ArrayList;

public final class GameStateLoader extends Message2 {
    public void readFields() {
        GameConfig.levelB = buffer.get();
        GameConfig.thresholdB = buffer.getShort();
        GameConfig.scaleA = buffer.getFloat();
        GameConfig.capA = buffer.getShort();
        GameConfig.thresholdA = buffer.getShort();
        GameConfig.thresholdC = buffer.getShort();
        GameConfig.limitA = buffer.getInt();
        GameConfig.levelA = buffer.get();
        GameConfig.valueA = buffer.getShort();
        GameConfig.valueB = buffer.getShort();
        GameConfig.ratioA = buffer.getDouble();
        // One byte of packed booleans in which bits 1, 2, 8, 16, 32 and 64 each map to a flag; for
        // example flags = 0x11 sets flagF and enabledFlagA.
        byte flags = buffer.get();
        GameConfig.flagF = (flags & 1) != 0;
        GameConfig.flagD = (flags & 2) != 0;
        GameConfig.enabledFlagC = (flags & 8) != 0;
        GameConfig.enabledFlagA = (flags & 16) != 0;
        GameConfig.enabledFlagB = (flags & 32) != 0;
        GameConfig.flagE = (flags & 64) != 0;
        // Each array is prefixed by its length. listA, listB and listC use a short count, while
        // bytesA and listD use a byte count, so a byte count of 0x80 or more reads as negative and
        // the allocation throws NegativeArraySizeException.
        GameConfig.listA = new short[buffer.getShort()];

        for (int count1 = 0; count1 < GameConfig.listA.length; ++count1) {
            GameConfig.listA[count1] = buffer.getShort();
        }

        GameConfig.bytesA = new byte[buffer.get()];

        for (int count2 = 0; count2 < GameConfig.bytesA.length; ++count2) {
            GameConfig.bytesA[count2] = buffer.get();
        }

        GameConfig.listB = new short[buffer.getShort()];

        for (int count3 = 0; count3 < GameConfig.listB.length; ++count3) {
            GameConfig.listB[count3] = buffer.getShort();
        }

        GameConfig.listC = new short[buffer.getShort()];

        for (int count4 = 0; count4 < GameConfig.listC.length; ++count4) {
            GameConfig.listC[count4] = buffer.getShort();
        }

        GameConfig.listD = new short[buffer.get()];

        for (int count5 = 0; count5 < GameConfig.listD.length; ++count5) {
            GameConfig.listD[count5] = buffer.getShort();
        }

        GameConfig.settingsA = new ShortByteMap();
        // Each entry is a short key followed by a byte value, and the entry count comes from
        // readCount instead of a fixed-width read.
        int mapSize = this.readCount();

        for (int count6 = 0; count6 < mapSize; ++count6) {
            short key = buffer.getShort();
            byte value = buffer.get();
            GameConfig.settingsA.put(value, key);
        }

        GameConfig.flagE = (flags & 64) != 0;
    }

    public void apply() {
        ArrayList<Unit3> pokemon = new ArrayList<>();

        // Every listB id except 1, 4 and 7 is resolved through ItemRegistry3, and the results
        // become the bonus items of registry entry 1422.
        for (short petID : GameConfig.listB) {
            if (petID != 1 && petID != 4 && petID != 7) {
                pokemon.add(ItemRegistry3.instance().findByCode(petID));
            }
        }

        ItemRegistry2.INSTANCE.getOrCreate((short) 1422).bonusItems = pokemon.toArray(new Unit3[0]);
        ShortByteMap settings = GameConfig.settingsA;

        // Walks the map's backing arrays directly, treating only slots whose state is 1 as filled;
        // each such slot enables its registry entry when its byte is nonzero and disables it
        // otherwise.
        for (int i = settings.keys.length - 1; i >= 0; --i) {
            if (settings.states[i] == 1) {
                short key = settings.keys[i];
                byte b = settings.values[i];
                ItemRegistry2.INSTANCE.getOrCreate(key).enabled = (b != 0);
            }
        }

        Config6 loop = AppState.gameLoop;
        // Posts task code 18 for the shared game loop through soundPool, then refreshes the HUD
        // only if one exists.
        TaskRunnable3 taskRunnable = new TaskRunnable3(18, loop);
        ServiceRegistry2.soundPool.post(taskRunnable);
        MainHud hud = MainHud.instance;
        if (hud != null) {
            hud.refreshHud();
        }
    }
}
