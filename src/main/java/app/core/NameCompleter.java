package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Completes a field's typed prefix from a set of names (the mail's recipient: the group's, the
 * friends' and the guild's), as SuggestionProvider does in the mode given.
 */
public class NameCompleter implements StyleProvider {
    /** The mode, as SuggestionProvider's (1: names starting with what is typed). */
    public int mode;

    /** The names, in order. */
    public final ArrayList<String> names = new ArrayList<>();

    public NameCompleter() {
    }

    public NameCompleter(int arg0, HashSet arg1) {
        this.mode = arg0;
        this.names.addAll(arg1);
        Collections.sort(this.names);
    }

    @Override
    public StringArrayOptions createStyle(String prefix, int position) {
        return new SuggestionProvider(this.mode, this.names).createStyle(prefix, position);
    }
}
