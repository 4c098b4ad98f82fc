/*
 * When invoked, wraps a callback in a tween, advances it by the combined time scaled down by 1000,
 * and attaches it to the target's render settings.
 */
package app.core;

public final class TimedEffect4 implements Action2 {

    public final float duration;
    public final int percent;
    public final SpellParticles target;
    public final float totalSec;

    public TimedEffect4(SpellParticles target, int percent, float duration, float totalSec) {
        this.target = target;
        this.percent = percent;
        this.duration = duration;
        this.totalSec = totalSec;
    }

    @Override
    public final void invoke() {
        BaseTween tween = ListenerFactory.wrap(new ActivityHolder(2, this));
        // The sum is divided by 1000: totalSec 500 with duration 250 gives 0.75.
        tween.addElapsed(((this.totalSec + this.duration) * 1.0f) / 1000.0f);
        tween.addTo(this.target.getRenderSettings());
    }
}
