/*
 * Receives the result of a permission request, with one grant result for each requested
 * permission.
 */
package app.core;

public interface PermissionCallback {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
