/*
 * Wraps a UnitBase as a removed marker; toString gives "Removed[" plus the target's own text and
 * "]", or Removed[null] for a null target.
 */
package app.core;

public final class RemovedWrapper {
    public final UnitBase target;

    public RemovedWrapper(UnitBase target) {
        this.target = target;
    }

    @Override
    public final String toString() {
        return "Removed[" + target + "]";
    }
}
