package app.core;

/**
 * The graphics settings the settings screen applies (AppState.graphics): it keeps the MSAA sample
 * count chosen, and run, posted to the GL thread once the settings are saved, hands it to the
 * platform as the console's config change does (AndroidPlatform.setUpdateRate).
 */
public final class GraphicsSettings implements Runnable {
    /** The MSAA samples chosen last. */
    public int msaaSamples;

    public void setMsaaSamples(int samples) {
        this.msaaSamples = samples;
    }

    @Override
    public void run() {
        AndroidPlatform platform = AppState.dataManager;
        if (platform != null) {
            platform.setUpdateRate(this.msaaSamples);
        }
    }
}
