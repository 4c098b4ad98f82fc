package app.core;

/**
 * An actor that holds other actors: it draws and updates its children, and hit testing asks the
 * children first, topmost first, in the group's own coordinates.
 */
public class ComponentBase extends StageActor {
    /** A scratch point for coordinate conversions. */
    public static final Vector2 origin = new Vector2();

    public final ArrayBase children = new ArrayBase(true, 4, StageActor.class);

    /** Adds actor as the topmost child, taking it from any group it was in. */
    public void addChild(StageActor actor) {
        if (actor.parent != null) {
            actor.parent.children.removeValue(actor, true);
        }
        this.children.add(actor);
        actor.parent = this;
        actor.setStage(this.stage);
        this.propagate();
    }

    /** Called when a child is added; layouts use it to lay themselves out again. */
    public void propagate() {
    }

    @Override
    public void setStage(FocusState stage) {
        super.setStage(stage);
        for (int i = 0; i < this.children.size; i++) {
            ((StageActor) this.children.get(i)).setStage(stage);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (int i = 0; i < this.children.size; i++) {
            ((StageActor) this.children.get(i)).act(delta);
        }
    }

    /** Draws the visible children; parentAlpha is the opacity the group is drawn with. */
    @Override
    public void draw(SpriteBatch pass, float parentAlpha) {
        for (int i = 0; i < this.children.size; i++) {
            StageActor child = (StageActor) this.children.get(i);
            if (child.visible) {
                child.draw(pass, parentAlpha * this.color.a);
            }
        }
    }

    /** The topmost child hit at (x, y) in this group's coordinates, else the group itself. */
    public StageActor hitTest(float x, float y, boolean touchable) {
        if (touchable && this.touchable == VisibilityMode.disabled) {
            return null;
        }
        if (!this.visible) {
            return null;
        }
        Vector2 point = new Vector2();
        for (int i = this.children.size - 1; i >= 0; i--) {
            StageActor child = (StageActor) this.children.get(i);
            point.x = x;
            point.y = y;
            child.parentToLocalCoordinates(point);
            StageActor hit = child instanceof ComponentBase
                    ? ((ComponentBase) child).hitTest(point.x, point.y, touchable)
                    : child.hit(point.x, point.y, touchable);
            if (hit != null) {
                return hit;
            }
        }
        return super.hit(x, y, touchable);
    }
}
