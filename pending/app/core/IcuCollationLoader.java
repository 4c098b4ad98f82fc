package app.core;

public final class IcuCollationLoader extends BundleTag{
    public final int variant;

    /**
     * The no-argument form uses variant 1 and the coll subfolder. The other form takes any variant
     * with the base path.
     */
    public IcuCollationLoader(){
        variant=1;
        super("com/ibm/icu/impl/data/icudata/coll");
    }
    public IcuCollationLoader(int variant){
        this.variant=variant;
        super("com/ibm/icu/impl/data/icudata");
    }
}
