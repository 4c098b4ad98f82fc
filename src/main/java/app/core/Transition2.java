/*
 * Drives a one-shot battle transition from fromState to toState: onTimeout builds a scene and
 * installs it as the game loop screen's renderer, and isActive then tracks that scene. With
 * useSpring set, the scene is a StatusIndicator given the target as its effect host, plus the
 * duration index and interpolator. Otherwise it is a DelayScene of 1.0 over toState, started at
 * once, with a DeferredAction10 built from 22 and this timer. getHandler returns the shared
 * default logger helper.
 */
package app.core;

public final class Transition2 extends SessionTimer2 
{
	public Scene animation;
	public final Callback5 interpolator;
	public final byte durationIndex;
	public final boolean useSpring;
	public final BattleScreen2 target;
	public BattleUnit fromState;
	public final BattleUnit toState;
	
	@Override
	public final AppHelper getHandler()
	{
		return AppHelper.loggerDefault;
	}
	
	/**
	 * Done at once when the screen is not the battle field (no scene can play) or when both states
	 * are null; otherwise only after the started scene reports finished.
	 */
	@Override
	public final boolean isActive() 
	{
		ScreenBase screen = AppState.gameLoop.screen;
		boolean result;
		if(!(screen instanceof SceneContext))
		{
			result = true;
		}
		else if(this.fromState == null && this.toState == null)
		{
			result = true;
		}
		else
		{
			result = this.animation != null && this.animation.isFinished();
		}

		return result;
	}
	
	@Override
	public final void onTimeout()
	{
		// A missing start state falls back to the end state, so the scene begins and ends on
		// toState.
		if(this.fromState == null)
		{
			this.fromState = this.toState;
		}

		ScreenBase screen = AppState.gameLoop.screen;
		if(screen instanceof SceneContext)
		{
			Scene scene;
			if(this.useSpring)
			{
				scene = new StatusIndicator(this.fromState);
				((StatusIndicator)scene).effectHost = this.target;
				scene.setSource(this.toState);
				((StatusIndicator)scene).applyStatus(this.durationIndex, this.interpolator);
			}
			else
			{
				scene = new DelayScene(this.toState, 1.0F, new DeferredAction10(22, this));
				((DelayScene)scene).start();
			}

			this.animation = scene;
			AppState.gameLoop.screen.renderer = this.animation;
		}
	}

	public Transition2(BattleScreen2 target, BattleUnit fromState, BattleUnit toState, Callback5 interpolator, byte durationIndex, boolean useSpring) 
	{
		this.target = target;
		this.fromState = fromState;
		this.toState = toState;
		this.interpolator = interpolator;
		this.durationIndex = durationIndex;
		this.useSpring = useSpring;
	}
}
