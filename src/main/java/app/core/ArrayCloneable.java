/*
 * Base class whose clone copies the coordinate grids row by row, so a clone can change xCoords or
 * yCoords cells without touching the original; Object.clone carries over the short fields.
 */
package app.core;

import java.util.Arrays;

public abstract class ArrayCloneable implements Cloneable {
    public int[][] xCoords = null;
    public int[][] yCoords = null;
    public short scale = 0;
    public short pad = 0;
    public short minX;
    public short minY;
    public short maxX;

    /**
     * The base returns false, and getWeight returns 0 for every cell.
     */
    public boolean isEnabled() { return false; }

    public float getWeight(int row, int col) { return 0.0f; }

    @Override
    public final ArrayCloneable clone() {
        try {
            ArrayCloneable c = (ArrayCloneable) super.clone();
            int[][] newX = null;
            if (this.xCoords != null) {
                newX = new int[this.xCoords.length][];
                for (int i = 0; i < this.xCoords.length; ++i) {
                    // Each row must be non-null, because its length is read before the copy.
                    newX[i] = Arrays.copyOf(this.xCoords[i], this.xCoords[i].length);
                }
            }
            c.xCoords = newX;
            int[][] newY = null;
            if (this.yCoords != null) {
                newY = new int[this.yCoords.length][];
                for (int i = 0; i < this.yCoords.length; ++i) {
                    newY[i] = Arrays.copyOf(this.yCoords[i], this.yCoords[i].length);
                }
            }
            c.yCoords = newY;
            return c;
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable.
            return null;
        }
    }
}
