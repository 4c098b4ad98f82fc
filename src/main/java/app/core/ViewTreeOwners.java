package app.core;

import android.view.View;

import com.pokejia.client.R;

/**
 * Puts a lifecycle owner and a saved-state owner on a view as tags, so code under that view
 * can find the owners by walking up the view tree.
 */
public final class ViewTreeOwners {
    private ViewTreeOwners() {
    }

    public static void setViewTreeLifecycleOwner(View view, Object owner) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    public static void setViewTreeSavedStateRegistryOwner(View view, Object owner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }
}
