/*
 * Requests Android runtime permissions after checking that no entry is null or empty. Below API 33
 * the notification permission is dropped from the request. From API 23 the remaining names go
 * through the compat request; below it, a task is posted to the main thread, but only when the
 * activity implements PermissionCallback.
 */
package app.core;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

public abstract class PermissionHelper extends Clock2 {

  public static void requestPermissions(
      int requestCode, Activity activity, final String[] permissions) {
    String[] permissionsToRequest = permissions;

    HashSet droppedPermissionIndexes = new HashSet();
    for (int i = 0; i < permissions.length; i++) {
      if (TextUtils.isEmpty(permissions[i])) {
        throw new IllegalArgumentException(
            DuelUtils.appendPair(new StringBuilder(
                    "Permission request for permissions "), Arrays.toString(permissions),
                " must not contain null or empty values"));
      }

      // Dropped entries are tracked by index so the copy below can skip them.
      if (Build.VERSION.SDK_INT < 33
          && TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
        // The notification permission is only requested from API 33 on
        droppedPermissionIndexes.add(i);
      }
    }

    int activePermissionsCount = droppedPermissionIndexes.size();
    if (activePermissionsCount > 0) {
      // Room for the permissions that are not dropped
      permissionsToRequest = new String[permissions.length - activePermissionsCount];
    }

    if (activePermissionsCount > 0) {
      // Handle the fully-filtered case
      if (activePermissionsCount == permissions.length) {
        // When every entry is dropped, nothing is requested and no callback is posted.
        return;
      }

      // Copy permissions to request from non-ignored indexes
      int permissionToRequestCount = 0;
      for (int i = 0; i < permissions.length; i++) {
        if (droppedPermissionIndexes.contains(i)) {
          continue;
        }

        permissionsToRequest[permissionToRequestCount] = permissions[i];
        permissionToRequestCount++;
      }
    }

    if (Build.VERSION.SDK_INT >= 23) {
      AndroidCompat3.requestPermissionsCompat(requestCode, activity, permissionsToRequest);
    } else if (activity instanceof PermissionCallback) {
      // Below API 23, post the request to the main thread
      final Handler mainHandler = new Handler(Looper.getMainLooper());
      mainHandler.post(new PermissionTask(requestCode, activity, permissionsToRequest));
    }
  }
}
