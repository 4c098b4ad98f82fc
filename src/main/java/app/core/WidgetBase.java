package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * A table of actors with a background: it draws its painter behind its children and takes its
 * least size from the painter (StyledWidget builds on it; StatValueSource reads the painter).
 */
public class WidgetBase extends ActionNode {
    /** The skin the table's styles come from, when it was made with one. */
    public Skin context;

    /** The background drawn behind the children; null draws none. */
    public RectPainter painter;

    public WidgetBase() {
    }

    public WidgetBase(Skin context) {
        this.context = context;
    }

    /** Sets the background; another one lays the table out again, since its size may differ. */
    public void setBackground(RectPainter painter) {
        if (this.painter == painter) {
            return;
        }
        this.painter = painter;
        resume();
    }

    @Override
    public void draw(SpriteBatch pass, float parentAlpha) {
        layoutChildren(pass, parentAlpha);
    }

    /** Lays the table out when needed, draws the background over its bounds, then the children. */
    public void layoutChildren(SpriteBatch pass, float parentAlpha) {
        pause();
        if (this.painter != null) {
            Color color = this.color;
            pass.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            this.painter.drawRect(pass, this.x, this.y, this.width, this.height);
        }
        super.draw(pass, parentAlpha);
    }

    /** The background's least width (a ColorState keeps it in alpha); 0 without one. */
    public float getMinWidth() {
        return this.painter instanceof ColorState ? ((ColorState) this.painter).alpha : 0.0F;
    }

    /** The background's least height (a ColorState keeps it in rotation); 0 without one. */
    public float getMinHeight() {
        return this.painter instanceof ColorState ? ((ColorState) this.painter).rotation : 0.0F;
    }

    public float getPrefWidth() {
        return getMinWidth();
    }

    public float getPrefHeight() {
        return getMinHeight();
    }

    @Override
    public float getSpeed() {
        return getPrefWidth();
    }

    @Override
    public float getRatio() {
        return getPrefHeight();
    }

    @Override
    public float getHealth() {
        return getMinWidth();
    }

    @Override
    public float getProgress() {
        return getMinHeight();
    }
}
