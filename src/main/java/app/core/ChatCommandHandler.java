/*
 * Handles input on a button tied to one channel name, turning clicks into actions on the ChatState
 * held by the wrapper. Display-code events with a usable name are handled here, and all other
 * events go to the superclass.
 */
package app.core;

import app.core.CommonUtils;

public final class ChatCommandHandler extends Button3 {

    public final LifecycleOwnerWrapper wrapper;
    public final String channelName;

    public ChatCommandHandler(LifecycleOwnerWrapper lifecycleOwnerWrapper, String str, String str2) {
        super(str);
        wrapper = lifecycleOwnerWrapper;
        this.channelName = str2;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        if (ConversionUtils.isDisplayCode(event.type)) {
            ChatState state = wrapper.owner;
            String channelName = this.channelName;
            // An empty name, or one with a space, leaves the event unhandled by returning false.
            if (channelName.isEmpty() || channelName.contains(" ")) {
                return false;
            }
            // Modifier bit 4 on any event, or bit 32 on a type-3 event, inserts the name into the
            // input field and skips the button logic.
            if ((event.modifiers & 4) != 0 || ((event.modifiers & 32) != 0 && event.type == 3)) {
                state.inputField.insertText(channelName);
                return true;
            }
            // Button 0: type 3 schedules a pending task with delay 0.8. A type 4 that arrives
            // while it is still pending cancels it and switches to whisper at this name. If the
            // task is already cleared, type 4 does nothing but is still consumed.
            int phase = event.button;
            if (phase == 0) {
                if (event.type == 3) {
                    AppState.initPlatform();
                    state.pendingTask = new TaskRunnable6(
                            new DispatchRunnable2(state, channelName, event, 12));
                    TaskScheduler3.schedule(state.pendingTask, 0.8f);
                } else if (event.type == 4) {
                    AppState.initPlatform();
                    ScheduledTask2 task = state.pendingTask;
                    if (task == null) {
                        return true;
                    }
                    task.cancel();
                    state.pendingTask = null;
                    state.target = channelName;
                    state.setChannel(MessageType.WHISPER);
                }
                return true;
            } else if (phase == 1) {
                if (event.type == 3) {
                    App app = App.instance;
                    ServiceRegistry2.soundPool.post(new ResultDispatchTask(app, channelName, event.x, event.y, 1));
                }
                return true;
            }
            // Events from any other button are not consumed.
            return false;
        }
        return super.handleInput(event);
    }
}
