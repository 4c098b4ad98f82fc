package app.core;

/**
 * Reads two time spans and a style, then queues a {@link SkillEffectTask}
 * on the active controller when applied.
 */
public final class OverlayLayer extends ValueDecoder2
{
    /**
     * Wire fields.
     */
    public TimeSpan first;
    public TimeSpan second;
    public FlaggedNode style;

    @Override
    public final void readFields()
    {
        // Read order is the wire order: both spans, then the style.
        this.first = this.readTimeSpan();
        this.second = this.readTimeSpan();
        this.style = this.decode();
    }

    @Override
    public final void apply()
    {
        TileGameState current;
        // Without an active controller or a style, nothing is queued.
        if ((current = AppState.activeController) == null) { return; }
        if (this.style == null) { return; }
        current.addAction(new SkillEffectTask(this.first, this.second, this.style, 1));
    }
}
