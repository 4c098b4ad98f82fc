/*
 * Mutable holder of render counters, flags, timestamps and two optional references, all starting
 * at zero, false or null except mask.
 */
package app.core;

public final class RenderState {
    /**
     * 281474976645120 is 0xFFFFFFFF0000, so the initial mask has bits 16 through 47 set and the
     * rest clear.
     */
    public long mask = 281474976645120L;
    public int frameIndex = 0;
    public int loopCount = 0;
    public int bankSize = 0;
    public int cursor = 0;
    public int depth = 0;
    public int priority = 0;
    public int flags = 0;
    public boolean enabled = false;
    public int count = 0;
    public AffixPosition target = null;
    public DigitBuffer listener = null;
    public boolean dirty = false;
    public int offset = 0;
    public boolean active = false;
    public boolean visible = false;
    public boolean paused = false;
    public boolean ready = false;
    public boolean locked = false;
    public boolean hidden = false;
    public long startTime = 0;
    public long endTime = 0;
    public long duration = 0;
}
