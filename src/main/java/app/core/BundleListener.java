/*
 * Declares a single callback that receives an Android Bundle on restore.
 */
package app.core;

import android.os.Bundle;

public interface BundleListener
{
    void onRestore(Bundle bundle);
}
