/*
 * Returns the signatures of the named package. Flag 64 is PackageManager.GET_SIGNATURES, and an
 * unknown package throws NameNotFoundException.
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class SignatureReader extends BaseWidget2 {
    @Override
    public final Signature[] getSignatures(PackageManager packageManager, String itemType) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(itemType, 64).signatures;
    }
}
