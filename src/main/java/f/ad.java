package f;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Holds the autoStoreLocales meta-data in the manifest; it is never bound or started.
 */
public class ad extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
