/*
 * Translates calendar snapshot events into gesture-detector calls. Ordinal 0 of lunarDate starts a
 * touch, ordinal 1 ends a touch or resets the detector, ordinal 2 drags, and every other event is
 * refused. The detector is built with a TouchInputAdapter that is given this controller.
 * currentBody and activeEvent record which actor and snapshot the current call concerns. Both
 * static scratch vectors are shared by every instance, so their contents only last until the next
 * event writes them.
 */
package app.core;

/**
 * 输入控制器类
 * 实现ItemMatcher接口，将输入事件转交给手势引擎处理
 */
public class InputController implements ItemMatcher {

    /** 用于临时存储坐标点的静态对象 */
    public static final Vector2 SCRATCH_POINT;

    /**
     * Second shared scratch vector; like SCRATCH_POINT it is one object for all instances and
     * should not be held across events.
     */
    public static final Vector2 SCRATCH_VECTOR;

    public final GestureDetector engine;

    /**
     * Set to the snapshot being handled during touch-up and drag; touch-up resets it to null
     * before returning, while drag leaves it set.
     */
    public CalendarSnapshot activeEvent;

    /**
     * Actor taken from snapshot.lastItem for the current event; touch-down converts the stage
     * point into its local coordinates, so it must be non-null there.
     */
    public StageActor currentBody;

    static {
        SCRATCH_POINT = new Vector2();
        SCRATCH_VECTOR = new Vector2();
    }

    public InputController() {
        // Default values forwarded through the four-argument constructor to GestureDetector.
        this(20.0f, 0.4f, 1.1f, 2.1474836E9f);
    }

    public void onScrollStart(final float pAdjustedX, final float pAdjustedY) {

    }

    public void onScrollEnd(final float pAdjustedX, final float pAdjustedY) {

    }

    /**
     * 处理输入事件
     * 
     * @param pEvent 输入事件对象
     * @return 如果事件被处理返回true，否则返回false
     */
    @Override
    public boolean matches(final ActorEvent pEvent) {
        // Events of any other type fall through to false, so the caller treats them as not
        // matched.
        if (pEvent instanceof CalendarSnapshot) {
            final CalendarSnapshot snapshot = (CalendarSnapshot) pEvent;
            switch (snapshot.lunarDate.ordinal()) {
                case 0: {
                    currentBody = snapshot.lastItem;
                    this.engine.touchDown(snapshot.elapsed, snapshot.ratio, snapshot.count, snapshot.lastIndex);
                    SCRATCH_POINT.x = snapshot.elapsed;
                    SCRATCH_POINT.y = snapshot.ratio;
                    this.currentBody.stageToLocalCoordinates(SCRATCH_POINT);
                    final int counter = snapshot.count;
                    final int flags = snapshot.lastIndex;
                    // Focus is registered only for active snapshots; the entry comes from the
                    // event pool and records the pointer and button taken from count and
                    // lastIndex.
                    if (snapshot.active) {
                        // 注册触摸焦点，使后续事件继续送到本控制器
                        final TouchFocusEntry focus = (TouchFocusEntry) snapshot.currentItem.eventPool
                                .obtain(TouchFocusEntry.class);
                        focus.target = snapshot.lastItem;
                        focus.listenerActor = snapshot.firstItem;
                        focus.listener = this;
                        focus.pointer = counter;
                        focus.button = flags;
                        snapshot.currentItem.touchFocuses.add(focus);
                    }
                    return true;
                }
                case 1: {
                    // Either coordinate equal to -2.1474836E9f marks a reset: no touch-up is
                    // delivered, the long-press task is cancelled, the gesture state is zeroed,
                    // and the method returns false.
                    final boolean isClearCommand = snapshot.elapsed == -2.1474836E9f
                            || snapshot.ratio == -2.1474836E9f;
                    if (isClearCommand) {
                        this.engine.longPressTask.cancel();
                        this.engine.gestureStartTime = 0L;
                        this.engine.panning = false;
                        this.engine.pinching = false;
                        this.engine.tracker.lastTime = 0L;
                    } else {
                        activeEvent = snapshot;
                        this.currentBody = snapshot.lastItem;
                        this.engine.touchUp(snapshot.elapsed, snapshot.ratio, snapshot.count, snapshot.lastIndex);
                        SCRATCH_POINT.x = snapshot.elapsed;
                        SCRATCH_POINT.y = snapshot.ratio;
                        this.currentBody.stageToLocalCoordinates(SCRATCH_POINT);
                    }
                    // Both fields are cleared on every ordinal-1 path, so during touch-up they are
                    // non-null only while touchUp runs.
                    activeEvent = null;
                    this.currentBody = null;
                    return !isClearCommand;
                }
                case 2: {
                    activeEvent = snapshot;
                    currentBody = snapshot.lastItem;
                    // Drag passes no button argument, and unlike touch-up it leaves activeEvent
                    // and currentBody set after returning.
                    this.engine.touchDragged(snapshot.elapsed, snapshot.ratio, snapshot.count);
                    return true;
                }
                default:
                    break;
            }
        }
        return false;
    }

    public InputController(final float pDamping, final float pStiffness, final float pMaxVelocity,
            final float pOverscrollAmount) {
        // The adapter receives this controller; engine is final and created once per controller.
        this.engine = new GestureDetector(pDamping, pStiffness, pMaxVelocity, pOverscrollAmount,
                new TouchInputAdapter(this));
    }
}
