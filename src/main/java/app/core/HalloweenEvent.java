/*
 * Supplies fixed settings for one event to EventTrackerScreen: code range 800..1009, selected code
 * 1010, six groups, a title key and string id, and CompatHelper2's range table. describeEntry
 * builds localized text from an entry byte and a code. addComponent sets the given sprite to tile
 * 1317 at scale 2 with offset (2, 3).
 */
package app.core;

public final class HalloweenEvent extends EventTrackerScreen
{
    @Override
    public final short maxCode()
    {
        return 1009;
    }

    @Override
    public final short minCode()
    {
        return 800;
    }

    @Override
    public final String describeEntry(final byte b, final short n)
    {
        // The text for b comes from string id 250000 + b. The block index found below picks string
        // 16800300 + index, and both strings fill format 16800214.
        final String string = Strings2.get(250000 + b);
        // first block whose start is at least n; stays 0 when none matches
        int i = 0;
        for (int j = 0; j < 20; j++)
        {
            if (n <= CompatHelper2.blockStarts[j])
            {
                i = j;
                break;
            }
        }
        final String string2 = Strings2.get(16800300 + i);
        return Strings2.format(16800214, new String[] {string, string2});
    }

    @Override
    public final void addComponent(final AnimatedSprite emissionSprite)
    {
        emissionSprite.setRegions(TileCache.instance.getTile((short) 1317));
        AppState.initPlatform();
        emissionSprite.scale = 2.0f;
        emissionSprite.setOffset(2, 3);
    }

    @Override
    public final String getTitle()
    {
        return "event-progressbar-halloween-pumpcat";
    }

    @Override
    public final short selectedCode()
    {
        return 1010;
    }

    @Override
    public final short groupCount()
    {
        return 6;
    }

    @Override
    public final int[][] entryTable()
    {
        return CompatHelper2.rangeTable;
    }

    @Override
    public final int titleResId()
    {
        return 16800221;
    }
}
