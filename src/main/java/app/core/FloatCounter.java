/*
 * Keeps running statistics over float samples: count, total, mean, latest sample, minimum and
 * maximum. With a capacity above one, it also keeps a ring buffer of recent samples, and the
 * buffer's mean becomes current once the buffer has filled. In that mode min and max track the
 * windowed mean rather than the raw samples. Without a window, current equals the latest sample.
 * The constructor calls release so that min and max start at the float extremes.
 */
package app.core;

public final class FloatCounter implements Releasable
{
    public final Accumulator window;
    public int count;
    public float total;
    public float min;
    public float max;
    public float average;
    public float latest;
    public float current;

    public FloatCounter(int accCapacity)
    {
        // A capacity of 0 or 1 creates no window, so current is always the raw sample.
        this.window = (accCapacity > 1) ? new Accumulator(accCapacity) : null;
        this.release();
    }

    public final void addSample(float value)
    {
        this.latest = value;
        this.total += latest;
        ++this.count;
        // count is incremented before the division, so the mean never divides by zero.
        this.average = this.total / count;

        if (this.window != null)
        {
            // Ring buffer: the fill count saturates at capacity, the write index wraps around.
            if (this.window.count < this.window.values.length)
            {
                this.window.count++;
            }
            this.window.values[this.window.writeIndex++] = value;
            if (this.window.writeIndex > this.window.values.length - 1)
            {
                this.window.writeIndex = 0;
            }
            // The windowed value stays 0 until the buffer has filled once.
            value = 0.0f;
            if (this.window.count >= this.window.values.length)
            {
                // The sum is recomputed over the whole buffer on every call; with capacity 3 and
                // samples 2, 4, 6 the level is 4, and a fourth sample 8 overwrites index 0, giving
                // (8+4+6)/3 = 6.
                float sum = 0.0f;
                for (int i = 0; i < this.window.values.length; i++)
                {
                    sum += this.window.values[i];
                }
                this.window.level = sum / this.window.values.length;
                value = this.window.level;
            }
        }

        this.current = value;
        // Until the window has filled, min and max are left alone, so the placeholder zeros never
        // count as extremes.
        if (this.window != null && this.window.count < this.window.values.length)
        {
            return;
        }
        if (this.current < this.min)
        {
            this.min = this.current;
        }
        if (this.current > this.max)
        {
            this.max = this.current;
        }
    }

    @Override
    public final void release()
    {
        this.count = 0;
        this.total = 0.0f;
        this.min = Float.MAX_VALUE;
        // Equals -Float.MAX_VALUE, so the first counted value replaces both extremes.
        this.max = -3.4028235E38f;
        this.average = 0.0f;
        this.latest = 0.0f;
        this.current = 0.0f;
        if (this.window != null)
        {
            this.window.count = 0;
            this.window.writeIndex = 0;
            int i = 0;
            while (i < this.window.values.length)
            {
                this.window.values[i++] = 0.0f;
            }
        }
    }

    @Override
    public final String toString()
    {
        return "FloatCounter{count=" + this.count + ", total=" + this.total + ", min=" + this.min + ", max=" + this.max + ", average=" + this.average + ", latest=" + this.latest + ", value=" + this.current + '}';
    }
}
