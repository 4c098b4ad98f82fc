/*
 * A scene-graph node with position, size, scale, rotation, color, visibility and touchability,
 * plus a per-frame action list and two listener lists. act runs the actions and removes each one
 * whose canRun returns true. hit and the coordinate methods work in the node's own space, and
 * stageToLocalCoordinates applies each ancestor's transform from the root down. fire delivers an
 * event through the ancestor chain in two passes, using a list borrowed from the shared POOLS
 * registry and returned afterwards. The size setters call sizeChanged only on an actual change.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public class StageActor
{
    /**
     * Shared registry of object pools, one per registered class. fire borrows its ancestor list
     * from the ArrayBase pool.
     */
    public static final Registry POOLS;
    public float height;
    /**
     * Supplies the event's currentItem when none is set, and its dirty flag triggers a flush in
     * act.
     */
    public FocusState stage;
    /**
     * addListener only ever adds here; fireEvent reads this list when inCapture is false.
     */
    public final EventList captureListeners;
    /**
     * fireEvent reads this list when inCapture is true; nothing in this class adds to it.
     */
    public final EventList bubbleListeners;
    public float x;
    public float y;
    public final ArrayBase actions;
    /**
     * hit compares this with VisibilityMode.enabled when touchability is requested; it starts as
     * enabled.
     */
    public VisibilityMode touchable;
    public boolean visible;
    /**
     * In degrees; parentToLocalCoordinates converts it to radians.
     */
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float width;
    /**
     * Walked upward by isDescendantOf, stageToLocalCoordinates and fire; it is null at the root.
     */
    public ComponentBase parent;
    public final Color color;
    
    static {
        // The pools are registered once, at class initialization, before any actor exists.
        POOLS = new Registry();
        StageActor.POOLS.register(FloatRect.class, new MultiModeHandler(24));
        StageActor.POOLS.register(ArrayBase.class, new MultiModeHandler(25));
        StageActor.POOLS.register(TextMetrics.class, new MultiModeHandler(26));
        StageActor.POOLS.register(EmptyScene.class, new MultiModeHandler(27));
    }
    
    public StageActor() {
        this.captureListeners = new EventList(0);
        this.bubbleListeners = new EventList(0);
        this.actions = new ArrayBase(0);
        this.touchable = VisibilityMode.enabled;
        this.visible = true;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        // The color starts as opaque white.
        this.color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    }


    /**
     * Only stores the new scale; unlike setSize, it calls no hook.
     */
    public final void setScale(final float scaleX, final float scaleY) {
        if (this.scaleX != scaleX || this.scaleY != scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }
    
    public void act(final float floatValue) {
        final ArrayBase arrayBase = this.actions;
        // With no actions it returns at once, skipping the stage flush check as well.
        if (arrayBase.size == 0) {
            return;
        }
        final FocusState stage = this.stage;
        // A dirty stage makes ServiceRegistry2.networkClient flush before any action runs.
        if (stage != null && stage.dirty) {
            ServiceRegistry2.networkClient.flush();
        }
        int i = 0;
        try {
            while (i < arrayBase.size) {
                final Action action = (Action)arrayBase.get(i);
                // a finished action is removed, looking it up again if the list changed meanwhile
                if (action.canRun() && i < arrayBase.size) {
                    int index;
                    // If running the action changed the list, the action may have moved, so it is
                    // searched for again. A result of -1 means it is already gone.
                    if ((Action)arrayBase.get(i) == action) {
                        index = i;
                    }
                    else {
                        index = arrayBase.indexOf(action, true);
                    }
                    if (index != -1) {
                        arrayBase.removeIndex(index);
                        if (action.listener == null) {
                            action.listener = null;
                        }
                        // Stepping i back keeps the item that shifted into this slot from being
                        // skipped. For example, removing index 2 of 5 moves the old index 3 to 2,
                        // which is visited next.
                        --i;
                    }
                }
                ++i;
            }
        }
        catch (RuntimeException ex) {
            // Any runtime failure is rethrown with up to 128 characters of the actor's name.
            final String string = this.toString();
            throw new RuntimeException("Actor: " + string.substring(0, Math.min(string.length(), 128)), ex);
        }
    }

    /**
     * Hook run by setBounds and setSize only when width or height actually changes; it is empty
     * here.
     */
    public void sizeChanged() {
    }
    
    /**
     * Moves a point from parent space into this actor's space: subtract the position, undo the
     * rotation, then divide by the scale.
     */
    public final void parentToLocalCoordinates(final Vector2 vec) {
        final float rotation = this.rotation;
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        final float x = this.x;
        final float y = this.y;
        // An unrotated actor skips the trigonometry, and an unscaled one also skips the division.
        if (rotation == 0.0f) {
            if (scaleX == 1.0f && scaleY == 1.0f) {
                vec.x -= x;
                vec.y -= y;
            }
            else {
                vec.x = (vec.x - x - 0.0f) / scaleX + 0.0f;
                vec.y = (vec.y - y - 0.0f) / scaleY + 0.0f;
            }
        }
        else {
            // 0.017453292 converts degrees to radians. With rotation 90, position (0, 0) and scale
            // 1, the point (0, 1) maps to about (1, 0).
            final double n = rotation * 0.017453292f;
            final float cos = (float)Math.cos(n);
            final float sin = (float)Math.sin(n);
            final float n2 = vec.x - x - 0.0f;
            final float n3 = vec.y - y - 0.0f;
            vec.x = (n2 * cos + n3 * sin) / scaleX + 0.0f;
            vec.y = (n2 * -sin + n3 * cos) / scaleY + 0.0f;
        }
    }
    
    /**
     * True when actor is this one or any ancestor; the loop follows parent links until it finds
     * actor or runs out.
     */
    public final boolean isDescendantOf(final StageActor actor) {
        if (actor == null) {
            throw new IllegalArgumentException("actor cannot be null.");
        }
        StageActor parent = this;
        while (parent != actor) {
            parent = parent.parent;
            if (parent == null) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Position and size are compared separately. Moving alone never calls sizeChanged, while any
     * change of width or height does.
     */
    public final void setBounds(final float x, final float y, final float width, final float height) {
        if (this.x != x || this.y != y) {
            this.x = x;
            this.y = y;
        }
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            this.sizeChanged();
        }
    }
    
    public final void setPosition(final float x, final float y) {
        if (this.x != x || this.y != y) {
            this.x = x;
            this.y = y;
        }
    }
    
    public final void setSize(final float width, final float height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            this.sizeChanged();
        }
    }
    
    public void draw(final SpriteBatch layoutPass, final float floatValue) {
    }
    
    public void setStage(final FocusState stage) {
        this.stage = stage;
    }

    /**
     * Returns this actor when the local point lies in [0, width) by [0, height), otherwise null. A
     * hidden actor never hits, and when b is true a touchable other than enabled misses too. With
     * width 10, x = 9.9 hits and x = 10 misses.
     */
    public StageActor hit(final float floatValue, final float floatValue2, final boolean b) {
        StageActor actor;
        if (b && this.touchable != VisibilityMode.enabled) {
            actor = null;
        }
        else if (!this.visible) {
            actor = null;
        }
        else if (floatValue >= 0.0f && floatValue < this.width && floatValue2 >= 0.0f && floatValue2 < this.height) {
            actor = this;
        }
        else {
            actor = null;
        }
        return actor;
    }

    /**
     * Gives the class name without its package; a name with no dot is returned whole.
     */
    @Override
    public String toString() {
        final String name = this.getClass().getName();
        final int index = name.lastIndexOf('.');
        if (index != -1) {
            return name.substring(index + 1);
        }
        return name;
    }
    
    /**
     * Recursing into the parent first applies the root's transform before this actor's, since each
     * step converts from its parent's space.
     */
    public final void stageToLocalCoordinates(final Vector2 vec) {
        if (this.parent != null) {
            this.parent.stageToLocalCoordinates(vec);
        }
        this.parentToLocalCoordinates(vec);
    }
    
    /**
     * A listener already in the list is not added a second time.
     */
    public final void addListener(final ItemMatcher itemMatcher) {
        final ArrayBase captureListeners = this.captureListeners;
        if (!captureListeners.contains(itemMatcher, true)) {
            captureListeners.add(itemMatcher);
        }
    }
    

    /**
     * Delivers the event with this actor as firstItem and returns the event's focused flag. Once
     * any handler sets selected, delivery stops.
     */
    public final boolean fire(final ActorEvent resettableState3) {
        if (resettableState3.currentItem == null) {
            resettableState3.currentItem = this.stage;
        }
        resettableState3.firstItem = this;
        final Registry pools = StageActor.POOLS;
        // Ancestors are collected nearest first, so index size - 1 holds the root.
        final ArrayBase arrayBase = (ArrayBase)pools.obtain(ArrayBase.class);
        ComponentBase componentBase = this.parent;
        while (componentBase != null) {
            arrayBase.add(componentBase);
            componentBase = componentBase.parent;
        }
        // The finally block clears the list and returns it to the pool on every exit, including
        // the early return.
        try {
            final Object[] items = arrayBase.items;
            // first pass runs from the outermost ancestor down to this actor
            for (int size = arrayBase.size - 1; size >= 0; --size) {
                ((ComponentBase)items[size]).fireEvent(resettableState3, true);
                if (resettableState3.selected) {
                    return resettableState3.focused;
                }
            }
            // After the ancestors, this actor gets the capture pass and then, if still unselected,
            // the non-capture pass.
            this.fireEvent(resettableState3, true);
            if (!resettableState3.selected) {
                this.fireEvent(resettableState3, false);
                // second pass runs from the nearest ancestor outwards
                if (resettableState3.enabled && !resettableState3.selected) {
                    // The non-capture pass reaches ancestors only while enabled is set, and it
                    // stops at the first ancestor that sets selected.
                    for (int size2 = arrayBase.size, i = 0; i < size2; ++i) {
                        ((ComponentBase)items[i]).fireEvent(resettableState3, false);
                        if (resettableState3.selected) {
                            break;
                        }
                    }
                }
            }
            return resettableState3.focused;
        }
        finally {
            arrayBase.clear();
            pools.free(arrayBase);
        }
    }
    
    /**
     * Runs one of this actor's listener lists against the event: inCapture true picks
     * bubbleListeners and false picks captureListeners. firstItem must already be set, which fire
     * does.
     */
    public final void fireEvent(final ActorEvent resettableState3, final boolean inCapture) {
        if (resettableState3.firstItem == null) {
            throw new IllegalArgumentException("The event target cannot be null.");
        }
        final EventList eventList = inCapture ? this.bubbleListeners : this.captureListeners;
        final int size = eventList.size;
        // An empty list returns before lastItem or currentItem is touched.
        if (size == 0) {
            return;
        }
        resettableState3.lastItem = this;
        if (resettableState3.currentItem == null) {
            resettableState3.currentItem = this.stage;
        }
        try {
            // iterating is raised before the loop and end is called after it. The size was read
            // beforehand, so listeners added during the loop are not visited.
            ++eventList.iterating;
            for (int i = 0; i < size; ++i) {
                if (((ItemMatcher)eventList.get(i)).matches(resettableState3)) {
                    // Every listener runs even after one matches, and any match sets visible on
                    // the event.
                    resettableState3.visible = true;
                }
            }
            eventList.end();
        }
        catch (RuntimeException ex) {
            final String string = this.toString();
            throw new RuntimeException("Actor: " + string.substring(0, Math.min(string.length(), 128)), ex);
        }
    }
}
