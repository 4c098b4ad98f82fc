/*
 * Base for objects placed on the map, with fixed short coordinates, abstract team, facing, layer
 * and rule queries, and defaults that return neutral values or throw. Movement and attack checks
 * delegate to the rule handler returned by getRules. A lazily created list holds up to four status
 * effects. Adding one notifies the effect manager, and pruneStatusEffects filters the list and
 * reports whether anything is left.
 */
package app.core;

public abstract class MapEntity {
	public final short baseX;
	public final short baseY;
	/**
	 * Stays null until the first addStatusEffect; pruneStatusEffects treats null the same as an
	 * empty list.
	 */
	public ArrayBase statusEffects = null;

	public MapEntity(short x, short y) {
		baseX = x;
		baseY = y;
	}

	public void applyEffect(byte moveType, TileEntity terrain) {
		throw new UnsupportedOperationException();
	}

	public void setTarget(NodeListener newTarget) {
		throw new RuntimeException();
	}

	public void setDirection(byte direction, short distance) {
	}

	public void setScale(float x) {
	}

	public BlockType getTooltip() {
		return null;
	}

	public float getSpeed() {
		return 0.F;
	}

	public float getOpacity() {
		return 0.F;
	}

	public short getX() {
		return baseX;
	}

	public short getY() {
		return baseY;
	}

	public short getDepth() {
		return 0;
	}

	public abstract byte getTeam();

	public abstract byte getFacing();

	public abstract byte getLayer();

	public abstract boolean isOpaque();

	public abstract boolean isWalkable();

	public boolean isFlying() {
		return false;
	}

	public abstract BaseHandler getRules();

	/**
	 * The passThrough argument is not passed on; the rule handler's onSelect alone decides the
	 * result.
	 */
	public boolean canPassThrough(MapEntity other, BaseEntity2 meta, byte distance, byte passThrough) {
		return getRules().onSelect(other, meta, distance);
	}

	public boolean canAttackAt(MapEntity other, BaseEntity2 meta, byte distance, byte attack) {
		return getRules().checkMove(other, meta, distance, attack);
	}

	public MapEntity findNeighbor(byte relation) {
		return null;
	}

	public AnimationType getBehavior(BaseEntity2 flags) {
		return getRules().getInfo();
	}

	public abstract BaseAnimationFrames getEffectManager();

	public boolean isDead() {
		return false;
	}

	public boolean isSelected() {
		return false;
	}

	public boolean isBlocked(byte x) {
		return false;
	}

	public boolean canBeSeen(byte team) {
		return true;
	}

	public Vector32 getAnimation() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Only Vehicle instances count as town objects.
	 */
	public boolean isTownObject() {
		return this instanceof Vehicle;
	}

	public final void addStatusEffect(SelectionRule item) {
		if (this.statusEffects == null) {
			this.statusEffects = new ArrayBase(false, 4);
		}
		ArrayBase statusEffects = this.statusEffects;
		// Once four entries are stored (size 4 > 3), later items are silently dropped, so the list
		// never holds more than four.
		if (statusEffects.size > 3) {
			return;
		}
		statusEffects.add(item);
		// The effect manager is notified only when an item was actually added.
		getEffectManager().onHit(this);
	}

	public final boolean pruneStatusEffects() {
		ArrayBase statusEffects = this.statusEffects;
		if (statusEffects != null && statusEffects.size != 0) {
			ArrayBaseIterator iterator = this.statusEffects.iterator();
			while (iterator.hasNext()) {
				SelectionRule element = (SelectionRule) iterator.next();
				// Non-null entries that are not enabled are kept. Null entries and enabled entries
				// fall through to removal.
				if (!(element == null || element.isEnabled())) {
					continue;
				}
				iterator.remove();
			}
			// True only if entries survive pruning; a list that was never created or is already
			// empty returns false.
			return this.statusEffects.size != 0;
		}
		return false;
	}

	@Override
	public final String toString() {
		// Coordinates are cast to int so they print as plain numbers, e.g. "{3, 7 0.0}" with the
		// default opacity.
		return "{" + (int) getX() + ", " + (int) getY() + " " + getOpacity() + "}";
	}
}
