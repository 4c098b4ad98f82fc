/*
 * On each activity creation, checks the activity argument, then hands the activity to
 * AppHelper.registerLifecycleReporter.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCallbacks extends ActivityCallbacksAdapter {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        GameDataKt.checkNotNullParam(activity, "activity");
        int value = LifecycleState.value;
        AppHelper.registerLifecycleReporter(activity);
    }
}
