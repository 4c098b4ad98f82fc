package app.core;

public abstract class AbstractPanel extends WidgetBase2 {
    public static final int DEFAULT_LEVEL = 0;
    public final boolean visible;

    /**
     * Panels are visible unless constructed otherwise.
     */
    public AbstractPanel() {
        this(true);
    }

    public AbstractPanel(boolean visible) {
        this.visible = visible;
        // A panel starts shown (ItemUseDialog unmarks itself while it builds), so one that fades
        // in as it joins a root (attachState) hands out its focus after (release).
        this.shown = true;
    }

    /**
     * Propagates through the task graph when one exists and does nothing otherwise.
     */
    public void release() {
        if (this.taskGraph != null) {
            this.taskGraph.propagateFromRoot();
        }
    }

    @Override
    public void attachState(DrawContext canvasDrawer) {
        boolean playback = false;
        // Only a visible, shown panel creates its fader and queues work. Any other state
        // propagates the task graph, as release does.
        if (this.visible && this.shown) {
            if (((Widget) this).fader == null) {
                InternedName keyframe = WidgetBase2.sharedName;
                SelectionController selection = this.states;
                MultiStore cachePlayback = new MultiStore(selection, keyframe);
                ColorFader fader = ((Widget) this).fader = new ColorFader(cachePlayback);
                setActive(playback);
                if (!this.shown) {
                    fader.startTransition(0);
                }
            }
            boolean isblob = false;
            setPending(isblob);
            canvasDrawer.enqueue(new ActionRunnable16(this, 0));
            // With cornerSize 0 the second runnable is queued at once. Otherwise it waits until
            // the fader's transition ends.
            if (this.cornerSize == 0) {
                canvasDrawer.enqueue(new ActionRunnable16(this, 1));
            } else {
                ((Widget) this).fader.addEndRunnable(new TaskRunnable3(1, this));
            }
        } else if (this.taskGraph != null) {
            this.taskGraph.propagateFromRoot();
        }
    }

    @Override
    public void detachState(DrawContext canvasDrawer) {
        ColorFader fader = ((Widget) this).fader;
        // Without a fader, nothing is scheduled for detach.
        if (fader == null) {
            return;
        }
        fader.addEndRunnable(new DispatchRunnable5(this, 23, canvasDrawer));
    }

    /**
     * The panel's key entry: dialogs override it for the keys they take (confirm, back) and hand
     * the rest on here, to handleEvent.
     */
    public boolean consumeEvent(KeyEvent2 event) {
        return handleInput(event);
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        // A flagged press of key code 111 dismisses an open popup and consumes the event.
        // Everything else goes to the superclass.
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed() && event.keyCode == 111 && popup != null) {
            popup.dismiss();
            return true;
        }
        return super.handleInput(event);
    }
}
