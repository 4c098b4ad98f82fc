package app.core;

/**
 * AppCompat-style activity: its window delegate supplies the action bar, action modes and menu
 * panels.
 */
public class BaseActivity extends HostActivity {
    public AppCompatWindowDelegate delegate;

    public final AppCompatWindowDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = new AppCompatWindowDelegate(this);
        }
        return this.delegate;
    }
}
