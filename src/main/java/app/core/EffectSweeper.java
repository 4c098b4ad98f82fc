/*
 * Sets the visibility of a World's fade groups when a select event carries a cause code. Each
 * entry whose kind matches the code picks its group by packedId, which is shown when originY is
 * positive and hidden otherwise.
 */
package app.core;

public final class EffectSweeper extends BaseHandler {
  public final World owner;

  @Override
  public final boolean onSelect(MapEntity mapEntity, BaseEntity2 entity, byte causeCode) {
    ArrayBaseIterator it = this.entries.iterator();
    while (it.hasNext()) {
      PackedCell entry = (PackedCell)it.next();
      if (entry.kind==causeCode) {
        FadeGroup slot = (FadeGroup)this.owner.groups.get(entry.packedId);
        if (slot!=null) {
          slot.setVisible(entry.originY>0, false);
        }
      }
    }
    // The result is false whatever happens; entries whose group is missing from owner.groups are
    // skipped.
    return false;
  }

  public final ArrayBase entries;

  public EffectSweeper(World owner) {
    this.owner = owner;
    this.entries = new ArrayBase();
  }
}
