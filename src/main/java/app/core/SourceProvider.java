/*
 * Produces a bitmap for one indexed entry of a BTX reader's primary block, with the constructor's
 * type selecting which variant is built.
 */
package app.core;

public final class SourceProvider implements BitmapSource
{
    public final int mode;

    public final BtxFileReader owner;

    public final int index;

    public SourceProvider(
            final BtxFileReader owner,
            final int index,
            final int type
    )
    {
        this.mode = type;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Bitmap2 createPixmap()
    {
        // Only mode 0 passes 0; every other value, including negatives, passes 1.
        switch (mode)
        {
            case 0:
                return owner.primaryBlock.createBitmap(index, 0);

            default:
                return owner.primaryBlock.createBitmap(index, 1);
        }
    }
}
