package app.core;

/**
 * The model test the "/modeltest" debug command hands to the game thread when it switches the
 * test off: the model's name, scale, transparency, level of detail and texture filter.
 */
public final class ModelTestTask implements Runnable {
    public final String model;
    public final int scale;
    public final boolean transparency;
    public final int lod;
    public final TextureFilter filter;

    public ModelTestTask(String model, int scale, boolean transparency, int lod, TextureFilter filter) {
        this.model = model;
        this.scale = scale;
        this.transparency = transparency;
        this.lod = lod;
        this.filter = filter;
    }

    /** Nothing in the code shows what the test does with these settings. */
    @Override
    public void run() {
        throw new UnsupportedOperationException("ModelTestTask");
    }
}
