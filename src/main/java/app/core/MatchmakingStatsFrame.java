/*
 * Dialog frame that shows one selectable item per episode type and reacts to input while a match
 * is active. The constructor builds each StateItem and its ActionTarget, links them through an
 * ActionCallback3 and records the pair in sessionMap. handleInput and paintContent change behavior
 * only when activeMatch is non-null. While a match is set, a cancel press dismisses the host's
 * popup, and every paint posts a CleanupRunnable2 to the sound pool.
 */
package app.core;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Lists one entry per EpisodeType in EpisodeType.ALL, in that array's order; sessionMap
 * resolves each list item to its ActionTarget.
 */
public final class MatchmakingStatsFrame extends ViewBase2 implements DialogListener
{
    public final MainHud host;
    public final CardPanel sessionList;
    public final HashMap sessionMap;
    public ActionTarget activeMatch;
    /**
     * Formats with at least one integer digit and exactly two decimals, for example 3.14159
     * becomes "3.14" and 0.5 becomes "0.50".
     */
    public static final DecimalFormat SCORE_FORMAT;
    
    public MatchmakingStatsFrame(final MainHud host, final byte b, final SortableEntry[] array) {
        super(true, true);
        this.sessionList = new CardPanel();
        this.sessionMap = new HashMap<>();
        AppState.initPlatform();
        // The same runnable class is built with mode 0 here as the close action and with mode 1 in
        // paintContent.
        final CleanupRunnable2 content = new CleanupRunnable2(this, 0);
        this.host = host;
        this.setName("matchmaking-stats-frame");
        this.setTitle(Strings2.get(5670));
        this.setCloseAction(content);
        this.setMode(1);
        // Iterates over a fresh list copied from EpisodeType.ALL, so the loop never walks the
        // shared array itself.
        for (final EpisodeType next : new ArrayList<>(Arrays.asList(EpisodeType.ALL))) {
            final ActivityHolder dispatcher2 = new ActivityHolder(15, next);
            final StateItem stateItem = new StateItem(this.sessionList);
            stateItem.store.setText(dispatcher2.toString());
            final ActionTarget beginSession = new ActionTarget(stateItem, dispatcher2, b, array);
            // The callback receives this frame, the target, the holder and the item, so selecting
            // the item can reach all four.
            stateItem.callback = new ActionCallback3(this, beginSession, dispatcher2, stateItem, 12);
            // The map is keyed by the StateItem instance, so a lookup needs the same item object
            // that was added to the list.
            this.sessionMap.put(stateItem, beginSession);
            this.sessionList.addItem(stateItem);
        }
        this.setContent(this.sessionList);
    }
    
    @Override
    public final void refreshLayout() {
        AppState.initPlatform();
        this.pack();
        this.setPreferredSize(FrameSizes.WIDTH, FrameSizes.HEIGHT);
    }
    
    @Override
    public final boolean handleInput(final KeyEvent2 event2) {
        if (this.activeMatch == null) {
            return super.handleInput(event2);
        }
        // Only presses whose event type passes the flag check are inspected; releases and other
        // types fall through to the superclass.
        if (ConversionUtils.isFlagEnabled(event2.type) && event2.isPressed()) {
            final MainHud host = this.host;
            // While the host is busy, input is not intercepted and goes to the superclass.
            if (App.isBusy(host)) {
                return super.handleInput(event2);
            }
            // A cancel input closes the host's popup and is consumed
            if (DateFormats.matchesInput(event2.keyCode, ActionTypes.CANCEL) && !this.activeMatch.state.isActive()) {
                final Popup popup = host.popup;
                if (popup != null) {
                    popup.dismiss();
                    // Clearing the host's popup field means a second cancel finds null and only
                    // returns true.
                    host.popup = null;
                }
                // The event is consumed even when the host had no popup to dismiss.
                return true;
            }
        }
        return super.handleInput(event2);
    }

    @Override
    public final void paintContent(final DrawContext drawContext) {
        super.paintContent(drawContext);
        if (this.activeMatch != null) {
            // A new runnable is posted on every paint for as long as activeMatch is set.
            ServiceRegistry2.soundPool.post(new CleanupRunnable2(this, 1));
        }
    }
    
    static {
        SCORE_FORMAT = new DecimalFormat("#0.00");
    }
}
