/*
 * Animates a glowing model that bobs vertically and pulses its light. The constructor attaches
 * glow and tint attributes to the model's materials, scaled down when mirrored. update moves the
 * model along a smoothed up-and-down path over cycleLength and recolours the attributes from a
 * triangular pulse whose period is re-randomized each cycle. The timer, elapsed, reverse and
 * pulsePeriod fields carry animation state between update calls.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public final class PumpkinObject extends AnimModel {

    public AmbientAttribute       glowHalo;
    public final AmbientAttribute orangeGlow;
    public final float            cycleLength;
    public final boolean          animated;
    public final boolean          mirrored;

    /**
     * When mirrored, the base position is a copy with y negated; otherwise it is the caller's
     * vector itself.
     */
    public Vector32 basePosition;
    public float    timer;
    public float    elapsed;
    public int      pulsePeriod;
    public boolean  reverse;
    public Tier3    lastState;

    public PumpkinObject(RenderContext context, EffectsLayer effects, float scale, float height,
                         Vector32 position, boolean mirror) {
        super(context, "PumpkinObject", scale, null);
        this.visible      = true;
        this.animated     = true;
        this.basePosition = position;
        this.mirrored     = mirror;

        ModelNode c = this.nodes.get(0);
        c.tint.scl(scale);

        if (mirror) {
            this.basePosition = new Vector32(position.x, -position.y, position.z);
            // A mirrored model starts moving in the opposite vertical direction.
            this.reverse = true;
        }

        this.refresh();

        float brightness;
        if (mirror) {
            // Mirrored copies are drawn at a quarter of normal brightness and also get a faint
            // tint on material 0.
            brightness = 0.25F;
            this.glowHalo = new AmbientAttribute(AmbientAttribute.MIRROR_TINT,
                    new Color(0.45250002F, 0.45250002F, 0.45250002F, 0.1F));
            this.materials.get(0).add(this.glowHalo);
        } else {
            brightness = 1.0F;
        }

        Material mat = this.materials.get(1);
        float dim = 0.2F * brightness;
        // Initial glow is orange scaled by 0.2 (normal) or 0.05 (mirrored); update replaces it on
        // the first frame.
        this.orangeGlow = new AmbientAttribute(AmbientAttribute.GLOW, Color.ORANGE.cpy().mul(dim));
        mat.add(this.orangeGlow);

        mat = this.materials.get(1);
        // Gives 0.81 normally and 0.6525 when mirrored. glowHalo now refers to this material-1
        // tint, which update keeps recolouring.
        float mid = 0.21F * brightness + 0.6F;
        this.glowHalo = new AmbientAttribute(AmbientAttribute.BASE_TINT,
                new Color(mid, mid, mid, 0.1F));
        mat.add(this.glowHalo);

        // pulsePeriod is in milliseconds, because update compares elapsed seconds with it divided
        // by 1000. The first pulse uses the 3000 to 5000 bounds; later pulses use 1000 to 2500.
        this.pulsePeriod = RandomUtil.nextIntInRange(3000, 5000);
        // cycleLength is the duration of one vertical sweep, taken from the height argument.
        this.cycleLength = height;
    }

    @Override
    public final void onActivate() {
    }

    @Override
    public final void update(float delta, float dt) {
        if (mirrored) {
            this.transform.setToRotation(Vector32.X, -180.0F);
            this.transform.rotate(Vector32.Y, 180.0F);
        }

        // A shared static scratch vector avoids allocating on each frame, so it must not be kept
        // across calls.
        Vector32 pos = scratchVector;
        pos.set(this.basePosition);
        if (this.animated) {
            // progress runs from 0 to 1 over a cycle and is inverted while reversing. The model
            // therefore rises 0.75 units along the smoothed curve, then falls back.
            float progress = this.timer / this.cycleLength;
            float t = this.reverse ? 1.0F - progress : progress;
            float eased = Interpolation.DEFAULT_SMOOTH.ease(t) * 0.75F;
            pos.y += eased;
        }
        this.transform.setTranslation(pos);

        this.elapsed += ServiceRegistry2.networkClient.deltaTime;
        this.timer   += ServiceRegistry2.networkClient.deltaTime;

        // After each full sweep the timer resets and the direction flips.
        if (this.timer > this.cycleLength) {
            this.timer = 0.0F;
            this.reverse = !this.reverse;
        }

        if (this.elapsed >= this.pulsePeriod / 1000.0F) {
            this.elapsed = 0.0F;
            this.pulsePeriod = RandomUtil.nextIntInRange(1000, 2500);
        }

        // lastState starts null, so on the first update the branch runs and re-adds glowHalo to
        // material 1. From then on it equals TIER_THREE and the branch is skipped.
        Tier3 current = Tier3.TIER_THREE;
        Tier3 last = this.lastState;
        AmbientAttribute attr = this.glowHalo;
        if (current != last) {
            this.lastState = current;
            this.materials.get(1).add(attr);
        }

        // This folds the pulse into a triangle from 0 up to 0.5 and back to 0. For example,
        // elapsed 0.75 s with a 1000 ms period gives 0.75, which folds to 0.25.
        float pulse = this.elapsed * 1000.0F / this.pulsePeriod;
        if (pulse > 0.5F) pulse = 1.0F - pulse;

        Color white = Color.WHITE;
        // The glow becomes grey scaled by half the pulse, so each channel stays between 0 and
        // 0.25.
        this.orangeGlow.color.set(
                0.5F * pulse * white.r,
                0.5F * pulse * white.g,
                0.5F * pulse * white.b, 1.0F);

        // The tint grey ranges from 0.55 at the ends of a pulse to 0.675 at its peak.
        float g = 0.55F + 0.25F * pulse;
        attr.color.set(g, g, g, 0.1F);
    }

    public static final Vector32 scratchVector = new Vector32();

    static {
        new Vector32();
    }
}
