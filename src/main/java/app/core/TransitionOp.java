/*
 * Timer task tied to one Scene. isActive reports whether the scene has finished, and onTimeout,
 * driven by mode, installs a form of the scene as the renderer of the game loop's screen.
 */
package app.core;

public class TransitionOp extends SessionTimer2
{
    public final Scene scene;
    public byte mode;

    public final AppHelper getHandler()
    {
        return AppHelper.timerDefault;
    }

    public final boolean isActive()
    {
        if(
            this.scene.isFinished()
        )
        {
            return true;
        }
        return false;
    }

    public final void onTimeout()
    {
        Scene scene;
        ScreenBase screen;
        scene = this.scene;
        byte mode = this.mode;
        // Mode 0 installs build(), 1 asBase(), 2 asSelf() and 3 the scene unchanged; any other
        // mode leaves the renderer alone.
        if (mode != 0)
        {
            if (mode != 1)
            {
                if (mode != 2)
                {
                    if (mode != 3)
                    {
                        return;
                    }
                    screen = AppState.gameLoop.screen;
                    screen.renderer = scene;
                    return;
                }
                screen = AppState.gameLoop.screen;
                scene = scene.asSelf();
            }
            else
            {
                screen = AppState.gameLoop.screen;
                scene = scene.asBase();
            }
        }
        else
        {
            screen = AppState.gameLoop.screen;
            scene = scene.build();
        }
        screen.renderer = scene;
    }

    public TransitionOp(byte mode, Scene scene)
    {
        this.scene = scene;
        this.mode = mode;
    }

    /**
     * mode keeps its default 0 here, so the timeout builds the scene.
     */
    public TransitionOp(Scene scene)
    {
        this.scene = scene;
    }
}
