/*
 * Supplies, on each getPayload call, a data store file for the held context. Kind 0 selects the
 * primary file name and any other kind selects the secondary one.
 */
package app.core;

import android.content.Context;

import java.io.File;

public final class CacheDirSupplier extends FunctionBase implements ValueSource3 {
    public final int kind;
    public final Context context;

    public CacheDirSupplier(Context context, int kind) {
        super(0);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object getPayload() {
        Context ctx = this.context;

        // Both outer branches hold the same inner switch, so only kind decides the result. For
        // example, kind 0 yields the primary file, and kind 1 or 7 yields the secondary file.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        return CompatHelpers.getDataStoreFile(ctx, FileNames.PRIMARY_FILE_NAME);
                    default:
                        return CompatHelpers.getDataStoreFile(ctx, FileNames.SECONDARY_FILE_NAME);
                }
            default:
                switch (kind) {
                    case 0:
                        return CompatHelpers.getDataStoreFile(ctx, FileNames.PRIMARY_FILE_NAME);
                    default:
                        return CompatHelpers.getDataStoreFile(ctx, FileNames.SECONDARY_FILE_NAME);
                }
        }
    }
}
