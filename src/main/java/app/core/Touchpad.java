/*
 * A joystick-style actor: the style's first painter fills the actor, and its second painter is a
 * knob drawn centered on knobPosition. onActivate lays out three circles around the actor's
 * center: bounds for hit testing, deadzone as the knob's travel area, and knobBounds as a central
 * zone sized by the constructor radius. updateKnob turns a touch point into knobPosition and a
 * delta of length at most 1. It fires a pooled change event when the delta changes and restores
 * the previous values when fire returns true.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class Touchpad extends TimedComponent {
    public final boolean active;
    /**
     * Knob offset from the travel-circle center divided by its radius, scaled down to length 1
     * when longer; zero while the knob is centered.
     */
    public final Vector2 knobDelta;
    /**
     * Actor-local point that the knob is drawn around.
     */
    public final Vector2 knobPosition;
    /**
     * Touches inside this circle, whose radius comes from the constructor, leave the knob
     * centered.
     */
    public final Circle knobBounds;
    public final Circle deadzone;
    public final Circle bounds;
    public boolean dirty3;
    public float radius;
    public final JoystickStyle style;

    public Touchpad(float deadzoneRadius, Skin context) {
        // Uses the skin's style named default.
        this(deadzoneRadius, (JoystickStyle) context.get(JoystickStyle.class, "default"));
    }

    @Override
    public final float getSpeed() {
        RectPainter knob;
        // Reads the first painter's alpha field, which the constructor passes to setSize as the
        // width; returns 0 when the style has no first painter.
        return (this.style.first == null || (knob = this.style.first) == null) ? 0.0f : ((ColorState) knob).alpha;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        RectPainter knob;
        ColorState state;
        pause();
        Color color = this.color;
        // The tint is the actor color with its alpha multiplied by parentAlpha.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float x = this.x;
        float y = this.y;
        float width = this.width;
        float height = this.height;
        if (!(this.style.first == null || (knob = this.style.first) == null)) {
            knob.drawRect(batch, x, y, width, height);
        }
        if (this.style.second != null) {
            float x2 = this.knobPosition.x;
            RectPainter knob2 = this.style.second;
            if (knob2 == null) {
                state = null;
            } else {
                state = (ColorState) knob2;
            }
            // The knob is drawn centered: half its width (alpha) is subtracted, so knobPosition.x
            // 50, knob width 20 and actor x 100 give 140.
            float knobX = x + (x2 - (state.alpha / 2.0f));
            float knobY = this.knobPosition.y;
            RectPainter knob3 = this.style.second;
            if (knob3 == null) {
                state = null;
            } else {
                state = (ColorState) knob3;
            }
            float halfKnobHeight = state.rotation / 2.0f;
            if (knob3 == null) {
                state = null;
            } else {
                state = (ColorState) knob3;
            }
            // Vertical placement likewise subtracts half the knob height (rotation) and adds the
            // actor's y.
            knob3.drawRect(batch, knobX, knobY - halfKnobHeight + y, state.alpha, state.rotation);
        }
    }

    public final void updateKnob(float x, float y, boolean fromClick) {
        // The old position and delta are kept so that a rejected change can be restored.
        float startKnobX = this.knobPosition.x;
        float startKnobY = this.knobPosition.y;
        float tempDeltaX = this.knobDelta.x;
        float tempDeltaY = this.knobDelta.y;
        this.knobPosition.x = this.deadzone.centerX;
        this.knobPosition.y = this.deadzone.centerY;
        this.knobDelta.x = 0.0f;
        this.knobDelta.y = 0.0f;
        boolean isActive = true;
        // A click, or a touch inside knobBounds, leaves the knob at the center with zero delta.
        if (fromClick || this.knobBounds.contains(x, y)) {
            isActive = false;
        }
        if (isActive) {
            // With center (50,50) and radius 40, a touch at (90,50) gives delta (1,0). A touch at
            // (130,50) gives (2,0), which the length check scales back to (1,0).
            this.knobDelta.x = (x - this.deadzone.centerX) / this.deadzone.radius;
            this.knobDelta.y = (y - this.deadzone.centerY) / this.deadzone.radius;
            float length = (float) Math.sqrt((double) ((this.knobDelta.y * this.knobDelta.y) + (this.knobDelta.x * this.knobDelta.x)));
            if (length > 1.0f) {
                this.knobDelta.x *= 1.0f / length;
                this.knobDelta.y *= 1.0f / length;
            }
            // Inside the travel circle, the knob follows the touch exactly.
            if (this.deadzone.contains(x, y)) {
                this.knobPosition.x = x;
                this.knobPosition.y = y;
            } else {
                // clamp the knob onto the edge of the circle
                this.knobPosition.x = this.knobDelta.x;
                this.knobPosition.y = this.knobDelta.y;
                float length2 = (float) Math.sqrt((double) ((this.knobPosition.y * this.knobPosition.y) + (this.knobPosition.x * this.knobPosition.x)));
                if (length2 != 0.0f) {
                    this.knobPosition.x /= length2;
                    this.knobPosition.y /= length2;
                }
                // Outside the circle, the unit direction times the radius plus the center puts the
                // knob on the rim: direction (1,0), radius 40 and center (50,50) give (90,50).
                this.knobPosition.x *= this.deadzone.radius;
                this.knobPosition.y *= this.deadzone.radius;
                this.knobPosition.translate(this.deadzone.centerX, this.deadzone.centerY);
            }
        }
        // Only a change in delta fires the event; a knob move that keeps the same delta does not.
        if (tempDeltaX != this.knobDelta.x || tempDeltaY != this.knobDelta.y) {
            EmptyScene changeEvent = (EmptyScene) StageActor.POOLS.obtain(EmptyScene.class);
            // When fire returns true, delta and position revert to their values from before this
            // call.
            if (fire(changeEvent)) {
                this.knobDelta.x = tempDeltaX;
                this.knobDelta.y = tempDeltaY;
                this.knobPosition.x = startKnobX;
                this.knobPosition.y = startKnobY;
            }
            // The event goes back to the pool whether or not the change was kept.
            StageActor.POOLS.free(changeEvent);
        }
    }

    @Override
    public final void onActivate() {
        // For a 200 by 100 actor, the center is (100,50) and the bounds radius is 50. A 20 by 30
        // knob shrinks the travel radius to 50 - 15 = 35.
        float halfWidth = this.width / 2.0f;
        float halfHeight = this.height / 2.0f;
        float knobPercentX = Math.min(halfWidth, halfHeight);
        this.bounds.centerX = halfWidth;
        this.bounds.centerY = halfHeight;
        this.bounds.radius = knobPercentX;
        if (this.style.second != null) {
            RectPainter active2 = this.style.second;
            if (active2 == null) {
                active2 = null;
            }
            ColorState state = (ColorState) active2;
            RectPainter active3 = this.style.second;
            if (active3 == null) {
                active3 = null;
            }
            ColorState state2 = (ColorState) active3;
            knobPercentX -= Math.max(state.alpha, state2.rotation) / 2.0f;
        }
        this.deadzone.centerX = halfWidth;
        this.deadzone.centerY = halfHeight;
        this.deadzone.radius = knobPercentX;
        this.knobBounds.centerX = halfWidth;
        this.knobBounds.centerY = halfHeight;
        this.knobBounds.radius = this.radius;
        // Layout also recenters the knob and clears the delta.
        this.knobPosition.x = halfWidth;
        this.knobPosition.y = halfHeight;
        this.knobDelta.x = 0.0f;
        this.knobDelta.y = 0.0f;
    }

    @Override
    public final StageActor hit(float x, float y, boolean touchable) {
        // Hits are refused when touchable is requested and the actor is not enabled, or when the
        // actor is invisible. Otherwise only points inside the bounds circle count, so the
        // rectangle's corners miss.
        if (touchable && this.touchable != VisibilityMode.enabled) {
            return null;
        }
        if (!this.visible) {
            return null;
        }
        if (this.bounds.contains(x, y)) {
            return this;
        }
        return null;
    }

    @Override
    public final float getRatio() {
        RectPainter knob;
        // Reads the first painter's rotation field, which the constructor uses as the height;
        // returns 0 without a first painter.
        return (this.style.first == null || (knob = this.style.first) == null) ? 0.0f : ((ColorState) knob).rotation;
    }

    public Touchpad(float deadzoneRadius, Skin context, String styleName) {
        this(deadzoneRadius, (JoystickStyle) context.get(JoystickStyle.class, styleName));
    }

    public Touchpad(float deadzoneRadius, JoystickStyle style2) {
        this.active = true;
        this.deadzone = new Circle(0.0f, 0.0f, 0.0f);
        this.bounds = new Circle(0.0f, 0.0f, 0.0f);
        this.knobBounds = new Circle(0.0f, 0.0f, 0.0f);
        this.knobPosition = new Vector2();
        this.knobDelta = new Vector2();
        // A negative radius throws before the style is checked. A null style throws after the
        // circles and vectors are built.
        if (deadzoneRadius < 0.0f) {
            throw new IllegalArgumentException("deadzoneRadius must be > 0");
        }
        this.radius = deadzoneRadius;
        float halfWidth = this.width / 2.0f;
        float halfHeight = this.height / 2.0f;
        this.knobPosition.x = halfWidth;
        this.knobPosition.y = halfHeight;
        if (style2 != null) {
            this.style = style2;
            resume();
            // The preferred size comes from the first painter's dimensions via getSpeed and
            // getRatio.
            setSize(getSpeed(), getRatio());
            addListener(new InputHandler(this, 1));
            return;
        }
        throw new IllegalArgumentException("style cannot be null");
    }
}
