package app.core;

/**
 * Loads a {@link Skin} built on a {@link TextureAtlas} dependency. The atlas path comes from
 * {@link AtlasParams#atlasPath} or, if that is missing, from the loaded file's base name plus
 * {@code .atlas}.
 */
public final class TextureAtlasLoader extends AsyncLoader {
    /**
     * The resolver is passed straight to the superclass, which owns it.
     */
    public TextureAtlasLoader(FontSource resolver) { super(resolver); }

    /**
     * Must name the same atlas path that loadSync fetches: atlasPath when set, otherwise the base
     * name plus ".atlas". If the two differ, loadSync looks up an asset that was never queued.
     */
    @Override
    public ArrayBase getDependencies(String fileName, AssetKey file, LoadedCallbackHolder parameter) {
        AtlasParams param = (AtlasParams) parameter;
        ArrayBase deps = new ArrayBase();
        if (param != null && param.atlasPath != null) deps.add(new ServiceKey(param.atlasPath, TextureAtlas.class));
        else deps.add(new ServiceKey(file.baseName() + ".atlas", TextureAtlas.class));
        return deps;
    }

    @Override
    public void loadAsync(AssetManagerCore manager, String fileName, AssetKey file, LoadedCallbackHolder parameter) {
        AtlasParams param = (AtlasParams) parameter;
    }

    @Override
    public Object loadSync(AssetManagerCore manager, String fileName, AssetKey file, LoadedCallbackHolder parameter) {
        AtlasParams param = (AtlasParams) parameter;
        // Same default as getDependencies, so this fetches the atlas declared there.
        String atlasPath = file.baseName() + ".atlas";
        OpenHashMap extras = null;
        if (param != null) {
            if (param.atlasPath != null) atlasPath = param.atlasPath;
            if (param.extras != null) extras = param.extras;
        }
        TextureAtlas atlas = (TextureAtlas) manager.get(TextureAtlas.class, atlasPath);
        Skin ctx = new Skin(atlas);
        if (extras != null) {
            // Each extra entry is registered on the result under its key
            ReusableIterator entries = extras.keySet();
            while (entries.hasNext()) {
                Pair instance = (Pair) entries.next();
                // Extras keys must be Strings; any other key type fails this cast.
                String titleKey = (String) instance.o;
                // Note the argument order: value first, key second.
                ctx.setAttribute(instance.v, titleKey);
            }
        }
        ctx.attachSource(file);
        return ctx;
    }
}
