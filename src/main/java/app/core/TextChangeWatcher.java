package app.core;

import android.text.Editable;

public final class TextChangeWatcher extends SimpleTextWatcher {
    public final EndIconLayout presenterHost;

    public TextChangeWatcher(EndIconLayout presenterHost) {
        this.presenterHost = presenterHost;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The delegate is fetched on every call, so a changed end icon takes effect at once.
        presenterHost.getEndIconDelegate().onStop();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Each edit is bracketed: beforeEdit runs before the change and onStop after it.
        presenterHost.getEndIconDelegate().beforeEdit();
    }
}
