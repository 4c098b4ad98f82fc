/*
 * Npc subclass that passes all seventeen constructor arguments to Npc unchanged and in the same
 * order, adding no fields or behaviour of its own.
 */
package app.core;

public final class NpcVariant extends Npc {
    public NpcVariant(TimeSpan birthTime, byte category, short b2, byte disabled, byte enabled, byte r4, byte rideable, byte state, byte stateProgress, GlyphAttributes flags, short trigger, byte mode, boolean reaction, boolean active, ByteBundle bundle, short[] shortData, byte[] byteData) {
        super(birthTime, category, b2, disabled, enabled, r4, rideable, state, stateProgress, flags, trigger, mode, reaction, active, bundle, shortData, byteData);
    }
}
