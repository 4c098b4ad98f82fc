/*
 * Actor that, each time it is drawn, can resize itself to its parent or the stage viewport and
 * then runs onActivate once per invalidation. dirty starts true and is set again by resume or
 * sizeChanged; pause clears it and calls onActivate. resume also passes the invalidation up to a
 * parent that is itself a Gauge.
 */
package app.core;

public class TimedComponent extends StageActor implements Gauge {

	public final boolean enabled;

	public boolean dirty;

	public boolean followTarget;

	public TimedComponent() {
		super();
		this.dirty = true;
		this.enabled = true;
	}

	@Override
	public float getProgress() {
		return this.getRatio();
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void pause() {
		StageActor parentActor = null;
		float width = 0;
		float height = 0;
		if(!this.enabled) {
			return;
		}
		parentActor = this.parent;
		if(this.followTarget && parentActor != null) {
			FocusState focus = this.stage;
			// When the parent is the stage root, the viewport's size is used instead of the root
			// actor's own size.
			if(focus != null && parentActor == focus.root) {
				Viewport viewport = this.stage.viewport;
				width = (float)viewport.viewWidth;
				height = (float)viewport.viewHeight;
			}
			else {
				width = ((float)parentActor.width);
				height = ((float)parentActor.height);
			}
			this.setSize(width, height);
		}
		// Resizing happens on every call, but onActivate runs only after an invalidation.
		if(!this.dirty) {
			return;
		}
		this.dirty = false;
		this.onActivate();
	}

	@Override
	public float getSpeed() {
		return 0;
	}

	public void onActivate() {
	}

	@Override
	public void draw(SpriteBatch pass, float delta) {
		this.pause();
	}

	@Override
	public final void stop() {
	}

	@Override
	public float getHealth() {
		return this.getSpeed();
	}

	@Override
	public float getRatio() {
		return 0;
	}

	@Override
	public final void resume() {
		if(!this.enabled) {
			return;
		}
		this.dirty = true;
		if(this.parent instanceof Gauge) {
			((Gauge)this.parent).resume();
		}
	}

	@Override
	public final void sizeChanged() {
		this.dirty = true;
	}

}
