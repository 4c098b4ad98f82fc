/*
 * TextNode of type 8 that resolves children by numeric position. Both lookups map the position
 * through data.codeAt against the current bundle and pass the resulting code to createResource.
 * The string list maps every position through codeAt and then nameAt.
 */
package app.core;

import java.util.HashMap;

public final class IndexedNames extends TextNode
{

    public IndexedNames(DataResourceBundle dataresourcebundle, String s, int i)
    {
        super(dataresourcebundle, s, i);
    }

    @Override
    public final ResourceBundleBase findResource(String s, HashMap hashmap, ResourceBundleBase resourcebundlebase)
    {
        // The key must be a decimal integer. Integer.parseInt throws NumberFormatException for
        // anything else, before any lookup runs.
        int i = Integer.parseInt(s);
        // The current bundle is cast to BundleNameFormatter on each call, so codeAt always sees
        // whichever bundle CurrentBundleReader holds at that moment.
        int j = this.data.codeAt((BundleNameFormatter)CurrentBundleReader.bundle, i);
        // A code of -1 is reported as an out-of-range position.
        if(j == -1)
            throw new IndexOutOfBoundsException();
        else
            return createResource(j, resourcebundlebase, s, hashmap);
    }

    @Override
    public final ResourceBundleBase findResourceByIndex(int i, ResourceBundleBase resourcebundlebase)
    {
        // The index is turned back into its string key so the created resource gets the same key
        // findResource would pass; for example, 3 becomes "3". No hashmap is passed on this path.
        String s = Integer.toString(i);
        int j = this.data.codeAt((BundleNameFormatter)CurrentBundleReader.bundle, i);
        if(j == -1)
            throw new IndexOutOfBoundsException();
        else
            return createResource(j, resourcebundlebase, s, null);
    }

    @Override
    public final int getType()
    {
        return 8;
    }

    @Override
    public final String[] getStringArray()
    {
        BundleNameFormatter bundlenameformatter = (BundleNameFormatter)CurrentBundleReader.bundle;
        // One entry per array position. Each is mapped through the array to a name, and a
        // null name aborts the whole array.
        String as[] = new String[this.data.length];
        for(int i = 0; i < as.length; i++)
        {
            int j = this.data.codeAt(bundlenameformatter, i);
            String s = bundlenameformatter.nameAt(j);
            if(s == null)
                throw new UnsupportedResourceException("");
            as[i] = s;
        }

        return as;
    }

    @Override
    public final String[] getStringList()
    {
        // The list form is the same array that getStringArray builds, and it fails the same way on
        // a missing name.
        return getStringArray();
    }
}
