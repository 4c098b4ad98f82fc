/*
 * Decodes a status record for one entity and, in apply, passes every decoded field to the
 * session's entity manager. readFields first reads the fixed fields in order: session id, version,
 * profile, name, the position bytes and shorts, the category and a source code. It then reads
 * optional fields chosen by a flags byte. readFields must run before apply, and an optional field
 * that is not flagged keeps its earlier value, which is zero or null on a new object.
 */
package app.core;

public final class StatusPacket3 extends Message2 {
  static {
    LoggerFactory.getLogger(StatusPacket3.class);
  }

  public byte rank;

  public short timeout;

  public byte extraFlags;

  public GlyphAttributes position;

  public EntityInfo source;

  public byte category;

  public byte version;

  public byte tier;

  public CellState2 profile;

  public String description;

  public short extraValue;

  public TimeSpan sessionId;

  public String playerName;

  @Override
  public final void apply() {
    this.getSession().entityManager.upsert(this.sessionId, this.version, this.profile, this.playerName, this.rank, this.position, this.category, this.source, this.tier, this.extraValue, this.timeout, this.extraFlags, this.description);
  }

  @Override
  public final void readFields() {
    this.sessionId = this.readTimeSpan();
    this.version = buffer.get();
    this.profile = this.readCellState();
    this.playerName = this.readString();
    byte hi = buffer.get();
    byte span = buffer.get();
    byte tile = buffer.get();
    short x = buffer.getShort();
    short y = buffer.getShort();
    byte health = buffer.get();
    byte a = buffer.get();
    // In byte a, the bit of value 8 gives alive and the low two bits give the colour flags; the
    // other bits are dropped.
    boolean alive = (a&8)!=0;
    byte colorFlags = (byte)(a&3);
    this.position = new GlyphAttributes(hi, span, tile, alive, x, y, health, colorFlags);
    this.category = buffer.get();
    byte valueCode = buffer.get();
    EntityInfo enumVal = (EntityInfo)EntityInfo.LOOKUP.get(valueCode);
    // The decoded code is checked against EntityInfo before it is stored.
    EnumChecks.requireKnown(enumVal, EntityInfo.class, valueCode);
    this.source = enumVal;
    // Flag bits 1, 2, 4, 8 and 16 select rank, tier with extraValue, timeout, extraFlags and
    // description, read in that order. For example, flags 6 read tier, then extraValue, then
    // timeout.
    byte flags = buffer.get();
    if ((flags&1)!=0) {
      this.rank = buffer.get();
    }
    if ((flags&2)!=0) {
      this.tier = buffer.get();
      this.extraValue = buffer.getShort();
    }
    if ((flags&4)!=0) {
      this.timeout = buffer.getShort();
    }
    if ((flags&8)!=0) {
      this.extraFlags = buffer.get();
    }
    if ((flags&16)!=0) {
      this.description = this.readString();
    }
  }
}
