/*
 * A single task type that runs one action on its payload, chosen by kind; the payload must be of
 * the type that kind casts to. Kind 1 turns the BuyPanelView refresh button back on after
 * DispatchTask21 disables it for a purchase. Kind 3 sends the account name with its type byte. The
 * Runnable constructor sets kind 6, which falls to the default and runs the payload.
 */
package app.core;

public final class TaskRunnable6 extends ScheduledTask2 {
    public final int kind;
    public final Object payload;

    public TaskRunnable6(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GestureDetector state = (GestureDetector) payload;
                // fired holds the handler's result: once a long press is accepted, later runs skip
                // it, while a declined press can fire again.
                if (!state.fired) {
                    float x = state.point.x, y = state.point.y;
                    state.fired = state.handler.onLongPress(x, y);
                }
                break;
            }
            case 1: {
                ((BuyPanelView) payload).refreshButton.setEnabled(true);
                break;
            }
            case 2: {
                ((AuctionScreen) payload).reloadItems();
                break;
            }
            case 3: {
                GameSession session = AppState.licenseState;
                AccountSearch story = (AccountSearch) payload;
                byte b = story.type;
                String accountName = story.record.account.name;

                session.connection.sendPacket(new TypedStringWriter(b, accountName));
                break;
            }
            case 4: {
                ((NetCommand) payload).apply();
                break;
            }
            case 5: {
                ((InputRecorder) payload).stopRecording();
                break;
            }
            default: {
                ((Runnable) payload).run();
                break;
            }
        }
    }

    public TaskRunnable6(Runnable runnable) {
        this.kind = 6;
        this.payload = runnable;
    }
}
