package app.core;

/**
 * A widget's animation time source, as ColorFader and the fading sequences read it: the time
 * since the last restart by the widget's draw context clock (0 for no widget).
 */
public class WidgetAnimationHost implements AnimationHost {
    public final OwnerElapsedTimer timer;

    public WidgetAnimationHost() {
        this.timer = null;
    }

    public WidgetAnimationHost(Object widget) {
        this.timer = widget instanceof Widget ? new OwnerElapsedTimer((Widget) widget) : null;
    }

    @Override
    public int elapsedTime() {
        return this.timer == null ? 0 : this.timer.elapsed();
    }

    @Override
    public void requestRedraw() {
        if (this.timer != null) {
            this.timer.start();
        }
    }
}
