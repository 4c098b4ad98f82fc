/*
 * Action2 that, when invoked, wraps itself in an ActivityHolder tween, advances that tween's
 * elapsed time by durationMs converted to seconds, and adds it to the source's render settings.
 * The constructor only stores the spawn parameters.
 */
package app.core;

public final class ParticleSpawner implements Action2
{
    public final SpellParticles source;
    public final float          durationMs;
    public final int            count;
    public final float          startY;
    public final short          tag;
    public final float   startX;
    public final byte           kind;


    public ParticleSpawner(final SpellParticles source, final int count, final byte kind, final short fx, final float startX,
        final float startY, final float durationMs)
    {
        this.source = source;
        this.count = count;
        this.kind = kind;
        this.tag = fx;
        this.startX = startX;
        this.startY = startY;
        this.durationMs = durationMs;
    }

    @Override
    public final void invoke()
    {
        final BaseTween tween = ListenerFactory.wrap(new ActivityHolder(1, this));
        // Milliseconds become seconds, so 1500 gives 1.5.
        tween.addElapsed(this.durationMs / 1.0E3f);
        tween.addTo(this.source.getRenderSettings());
    }
}
