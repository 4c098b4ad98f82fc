/*
 * Reads width, height and a third int that is used as the byte count for the payload, and wraps
 * the result in Data. apply then schedules a KeepAliveTask on the shared TaskScheduler.
 */
package app.core;

public final class BinaryAsset extends Message2 {
	
	public Data data;
	
	@Override
	public final void readFields () {
		final Object lock = Data.LOCK;
		final Data d2;
		final int width = readInt();
		final int height = readInt();
		final int format = readInt();
		final byte[] data = readBytes(format);
		
		d2 = new Data(data, width, height);
		
		this.data = d2;
	}

	@Override
	public final void apply () {
		TaskScheduler.INSTANCE.execute(new KeepAliveTask(1, this));
	}
}
