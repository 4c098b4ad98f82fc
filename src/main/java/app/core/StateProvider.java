package app.core;

import android.os.Bundle;

/**
 * Supplies the state to keep when the owner is saved, as a Bundle.
 */
public interface StateProvider {
    Bundle saveState();
}
