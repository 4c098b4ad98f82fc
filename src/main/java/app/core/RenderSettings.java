/*
 * Value object for rendering settings whose equality and hash ignore tile order. The constructor
 * starts every field at its enum default and the tiles at ClauseKey.EMPTY. equals compares every
 * field and then sorted copies of both tile arrays, and hashCode hashes a sorted copy so that
 * equal objects hash alike.
 */
package app.core;

import java.util.Objects;

import java.util.Arrays;

public final class RenderSettings
{
    public ElementType range;
    public boolean invert;
    public TypeCode4 transfer;
    public ParticleKind matrix;
    public Tier8 layout;
    public byte sampleDepth;
    public byte chromaSiting;
    public MonsterInfo scanType;
    public ClauseKey[] tiles;

    public RenderSettings()
    {
        this.range = ElementType.DEFAULT;
        this.invert = false;
        this.transfer = TypeCode4.NONE;
        this.matrix = ParticleKind.NONE;
        this.layout = Tier8.BASIC;
        this.sampleDepth = (byte) 0;
        this.chromaSiting = (byte) 0;
        this.scanType = MonsterInfo.NONE;
        this.tiles = ClauseKey.EMPTY;
    }

    /**
     * Only an object whose class is exactly RenderSettings can be equal; null and other classes
     * return false.
     */
    public final boolean equals(java.lang.Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        else if (RenderSettings.class == obj.getClass())
        {
            RenderSettings other = (RenderSettings) obj;
            if ((this.invert != other.invert))
            {
                return false;
            }
            else if (this.layout != other.layout)
            {
                return false;
            }
            else if (this.sampleDepth != other.sampleDepth)
            {
                return false;
            }
            else if (this.chromaSiting != other.chromaSiting)
            {
                return false;
            }
            else if (this.range != other.range)
            {
                return false;
            }
            else if (this.transfer != other.transfer)
            {
                return false;
            }
            else if (this.matrix != other.matrix)
            {
                return false;
            }
            else if (this.scanType != other.scanType)
            {
                return false;
            }
            else if (this.tiles.length != other.tiles.length)
            {
                return false;
            }
            else
            {
                // Tiles compare regardless of order
                ClauseKey[] x = this.tiles.clone();
                ClauseKey[] y = other.tiles.clone();
                Arrays.sort(x);
                Arrays.sort(y);
                return Objects.deepEquals(x, y);
            }
        }
        else
        {
            return false;
        }
    }

    public final int hashCode()
    {
        // Sorting a copy here matches equals, so two settings that differ only in tile order get
        // the same hash.
        ClauseKey[] sortedTiles = this.tiles.clone();
        Arrays.sort(sortedTiles);
        return Objects.hash(new java.lang.Object[] { this.range, Boolean.valueOf(this.invert), this.transfer, this.matrix, this.layout, Byte.valueOf(this.sampleDepth), Byte.valueOf(this.chromaSiting), this.scanType, Arrays.hashCode(sortedTiles)});
    }
}
