package androidx.appcompat.app;

/**
 * The component LocaleSyncTask enables by name once the app's locales are stored; it holds the
 * same meta-data as f.ad.
 */
public final class AppLocalesMetadataHolderService extends f.ad {
}
