package app.core;

/**
 * Reads texture pixel data from a message and queues it on the task scheduler.
 */
public final class TextureDataLoader extends Message2 {

    public Data texture;

    @Override
    public final void readFields() {
        final int width = readInt();
        final int height = readInt();
        final byte[] pixels = readBytes(readInt());
        final Data del = new Data(pixels, width, height);
        this.texture = del;
    }

    @Override
    public final void apply() {
        TaskScheduler.INSTANCE.execute(new TaskRunnable3(24,this));
    }

}
