/*
 * reset must run before sampling. The three arrays are not allocated in this class and must hold
 * at least 10 entries.
 */
package app.core;

// Keeps the latest position and a ring of the last 10 movement deltas.
public final class SampleHistory{public float lastX, lastY, deltaX, deltaY;public long lastTime;public int sampleCount;
public float[] deltasX;
public float[] deltasY;
public long[] deltaTimes;
public final void reset(float x, float y, long time){lastX = x;lastY = y;deltaX = deltaY = 0;sampleCount = 0;for(int i =0;i < 10;i++){deltasX[i]=0;deltasY[i]=0;deltaTimes[i]=0;}lastTime = time;}
public final void addSample(float x, float y, long time){deltaX= x - lastX;deltaY= y - lastY;
// The 11th sample (sampleCount 10) overwrites slot 0. deltaTimes stores the time since the
// previous sample.
lastX = x;lastY = y;final long delta = time - lastTime;lastTime = time;final int index = sampleCount % 10;deltasX[index]=deltaX;deltasY[index]=deltaY;deltaTimes[index]=delta;sampleCount++;}
}
