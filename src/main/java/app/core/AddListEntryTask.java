package app.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reads a name and a value; adds the pair to the stored list, or removes
 * the stored entry for the name when the value is empty, then posts a
 * task for the session.
 */
public final class AddListEntryTask extends SafeRunnable {

    /** Name of the entry */
    public String listName;

    /** Value to add; an empty value removes the entry stored for listName */
    public String entryName;

    /**
     * The name is read before the value; this order must match the incoming data.
     */
    @Override
    public final void skipInt() {
        this.listName = this.readString();
        this.entryName = this.readString();
    }

    @Override
    public final void apply() {
        if (!entryName.isEmpty()) {
            NamedData newEntry = new NamedData(listName, entryName);
            ArrayList entries = CredentialStore.loadCredentials();
            boolean missing = true;

            Iterator iter = entries.iterator();
            while (iter.hasNext()) {
                NamedData entry = (NamedData) iter.next();
                // An entry equal to one already stored leaves the list unchanged, and nothing is
                // saved.
                if (entry.equals(newEntry)) {
                    missing = false;
                    break;
                }
            }

            if (missing) {
                entries.add(newEntry);

                // The failure message appears only when an App instance exists. Otherwise the
                // failed save goes unreported.
                if (!CredentialStore.saveCredentials(entries)) {
                    String message = Strings2.get(87);
                    App app = App.instance;
                    if (app != null) {
                        app.showMessage(message);
                    }
                }
            }
        } else {
            CredentialStore.removeCredential(listName);
        }

        // Task 23 is posted after both add and remove, even when nothing changed.
        HashedPasswordLogin session = (HashedPasswordLogin) ((ClientSession) this.connection).session;

        ServiceRegistry2.soundPool.post(new TaskRunnable3(23, session));
    }
}
