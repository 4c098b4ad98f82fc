package app.core;

public final class DelayedCallbackTask extends EditField {

    public final EditableValueWidget widget;
    
    public DelayedCallbackTask(EditableValueWidget widget, AnimationState textSource) {
        super(textSource);
        this.widget = widget;
    }

    /**
     * Runs the base update first, then posts a PostedAction for the activity through
     * ServiceRegistry2.soundPool.
     */
    @Override
    public final void onUpdate() {
        super.onUpdate();
        ServiceRegistry2.soundPool.post(new PostedAction(ServiceRegistry2.soundPool, 0));
    }
}
