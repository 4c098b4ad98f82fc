/*
 * Names an ICU data resource path. The no-argument form points at the collation folder with
 * variant 1; the other form points at the data root with the given variant.
 */
package app.core;

public final class IcuCollationLoader extends BundleTag{
    public final int variant;

    public IcuCollationLoader(){
        super("com/ibm/icu/impl/data/icudata/coll");
        variant=1;
    }
    public IcuCollationLoader(int variant){
        super("com/ibm/icu/impl/data/icudata");
        this.variant=variant;
    }
}
