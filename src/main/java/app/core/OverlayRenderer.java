/*
 * Draws the party screen's 3D effects layer inside its border, then its species label. When
 * effects exist and particles are enabled, render ends the shared 2D batch, aims the screen's
 * camera, and clips and sets the viewport to the projected bounds. It then draws the layer through
 * the queue runner and restores the batch, scissor and viewport. bindPlayer hands the base
 * background to the screen as its colorMapper.
 */
package app.core;


public final class OverlayRenderer extends ScreenBase2 {

	public final PartyScreen overlay;

	public OverlayRenderer(PartyScreen screen) {
		this.overlay = screen;
	}

	@Override
	public final void render(DrawContext context) {
		super.render(context);
		PartyScreen screen = this.overlay;
		if (screen.effectsLayer != null && DateFormats.particlesEnabled) {
			Config6 cfg = AppState.gameLoop;
			SpriteBatch lp = cfg.layoutPass;
			Viewport sceneViewport = cfg.viewport;

			// The 2D batch is ended for the 3D pass and begun again right after it.
			lp.end();
			DeferredQueueRunner runner = AppState.gameLoop.queueRunner;
			AppState.initPlatform();
			// The bounds are the border box moved up by 8 and made 60 taller.
			screen.pendingMoves.set(screen.borderContainer.x, screen.borderContainer.y - 8, screen.borderContainer.width, screen.borderContainer.height + 60);
			// hasSpecialType tilts the camera and shifts the point it moves to.
			if (screen.hasSpecialType) {
				screen.viewport.turnAngle = -8f;
				screen.viewport.spin = -7f;
			} else {
				screen.viewport.turnAngle = 0;
				screen.viewport.spin = 0;
			}
			screen.viewport.zoom = screen.pendingMoves.width;
			screen.viewport.viewportOffset = screen.pendingMoves.height;
			screen.viewport.heightOffset = 1.5f;
			screen.viewport.basePosition.set(0f, 0f, -3.25f);
			screen.viewport.moveTo(0.25f, screen.hasSpecialType ? 0.5f : 0f, screen.hasSpecialType ? 1f : 0f);
			sceneViewport.applyTransform(lp.transformMatrix, screen.pendingMoves, screen.pendingSwaps);
			ScissorUtils.pushScissor(screen.pendingSwaps);
			// Convert the bounds to bottom-left based screen pixels.
			float left = screen.pendingMoves.x;
			float scale = AppState.gameLoop.pixelScale;
			// Flips y to a bottom-left origin, then divides by the pixel scale. With a view height
			// of 720, y of 100, height of 200 and scale of 2, the bottom is (620 - 200) / 2 = 210
			// and the height is 100.
			float top = (int) AppState.gameLoop.viewport.viewHeight - screen.pendingMoves.y;
			float height = screen.pendingMoves.height;
			ScaleUtils.applyMargins((int) (left / scale), (int) ((top - height) / scale), (int) (screen.pendingMoves.width / scale), (int) (height / scale));
			screen.viewport.updateProjection(true);
			runner.begin(screen.viewport);
			screen.effectsLayer.begin();
			screen.effectsLayer.update();
			screen.effectsLayer.draw();
			screen.effectsLayer.end();
			runner.render(screen.effectsLayer);
			runner.end();
			lp.begin();
			ScissorUtils.popScissor();
			sceneViewport.applyViewport(false);
		}

		// Drawn after the effects, so the label stays on top, and it is drawn even when the
		// effects are skipped.
		this.overlay.speciesLabel.draw(context);
	}

	@Override
	public final void bindPlayer(SharedLoggerContract contract) {
		super.bindPlayer(contract);
		PartyScreen screen = this.overlay;
		Layered binding = super.background;
		screen.colorMapper = binding;
	}
}
