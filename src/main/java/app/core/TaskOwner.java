package app.core;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A popup of language boxes (CleanupRunnable closes it): the languages checked are the ones the
 * player takes chat in; mode 0 also tells the server of them.
 */
public class TaskOwner extends Widget {
    public static int ownerId;

    /** One box per language of Language.ALL, in that order; nothing sets them yet. */
    public ToggleButtonWidget[] checkBoxes = new ToggleButtonWidget[0];

    /** The languages whose box is checked. */
    public ArrayList<Language> collectItems() {
        ArrayList<Language> checked = new ArrayList<>();
        for (int i = 0; i < this.checkBoxes.length && i < Language.ALL.length; i++) {
            if (this.checkBoxes[i].state.isChecked()) {
                checked.add(Language.ALL[i]);
            }
        }
        return checked;
    }

    /** Keeps the languages given as the chat languages: every other language is ignored (DateFormats.setIgnoredLanguages). */
    public static void releaseAll(ArrayList<Language> languages) {
        HashSet<Language> ignored = new HashSet<>();
        for (Language language : Language.ALL) {
            if (!languages.contains(language)) {
                ignored.add(language);
            }
        }
        DateFormats.setIgnoredLanguages(ignored);
    }
}
