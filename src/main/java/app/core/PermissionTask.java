package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Answers a permission request below API 23, where permissions are granted at install: posted to
 * the main thread, it reports each permission's current state to the activity's callback.
 */
public final class PermissionTask implements Runnable {
    public final int requestCode;
    public final Activity activity;
    public final String[] permissions;

    public PermissionTask(int requestCode, Activity activity, String[] permissions) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void run() {
        int[] grantResults = new int[permissions.length];
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = pm.checkPermission(permissions[i], packageName);
        }
        ((PermissionCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
