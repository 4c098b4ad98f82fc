package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * A scene step that tints the outline of the scene's unit with one colour (a spawn scene's glow).
 * kind names the step as the scene that queues it does.
 */
public final class ColorTint implements Action2 {
    public final Scene scene;
    public final int kind;
    public final Color color;

    public ColorTint(Scene scene, int kind, Color color) {
        this.scene = scene;
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final void invoke() {
        BattleUnit unit = this.scene.owner;
        Sprite3D model = unit == null ? null : unit.modelPool.modelInstance;
        if (model != null && model.outline != null) {
            model.outline.color.set(this.color);
        }
    }
}
