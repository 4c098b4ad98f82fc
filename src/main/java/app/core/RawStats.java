package app.core;

/**
 * The counters a battle unit keeps through a battle: its stat counters and the seeds, flags and
 * amounts the battle packets set on it. A new unit starts with stab 4 and both masks at -1.
 */
public final class RawStats {
    public byte stab;
    public byte normalCounter;
    public byte pendingDamage;
    public byte secondarySeed;
    public byte primarySeed;
    public byte bitCheckSeed;
    public byte layerMask;
    /** The counter depth a move's payload is matched against. */
    public byte depth;
    public byte shieldCounter;
    public byte attackCounter;
    public byte speedCounter;
    public byte critCounter;
    public byte first;
    public byte second;
    public byte third;
    public short amount;
    public short count;
    public short pitchBend;
    public byte red;
    public byte green;
    public byte alpha;
    public byte height;
}
