package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

// Submits when the editor reports the "done" action; every editor action is reported as handled.
public final class SearchSubmitListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction( TextView view, int actionId, KeyEvent keyEvent ) {
        if ( actionId == 6 ) { // IME_ACTION_DONE
            ServiceRegistry2.dataStore.setActive( true, null );
        }
        // Returning true consumes every editor action, not only "done", so no default action
        // handling runs.
        return true;
    }
}
