package app.core;

import android.view.View;
import android.view.Window;

public class SystemUiController
        extends AppHelper {
    public final Window window;
    public final CompatWrapper callback;

    public SystemUiController(Window window, CompatWrapper callback) {
        this.window = window;
        this.callback = callback;
    }

    public final void setSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        // Clears only the given bits and keeps the rest: current 6 with flags 2 gives 4.
        decorView.setSystemUiVisibility(~flags & decorView.getSystemUiVisibility());
    }

    /** Light status bar icons on or off; from API 23 the subclass sets the flag. */
    public void setFullscreen(boolean enable) {
    }

    /** Light navigation bar icons on or off; from API 26 the subclass sets the flag. */
    public void setFullscreen2(boolean checked) {
    }

    @Override
    public final void resetState() {
        for (int i = 1; i <= 512; i <<= 1) {
            if ((8 & i) == 0) continue;
            switch (i) {
                case 1: {
                    this.setSystemUiFlags(4);
                    this.window.clearFlags(1024);
                    break;
                }
                case 2: {
                    this.setSystemUiFlags(2);
                    break;
                }
                case 8: {
                    // callback.target must be a ColorMode, or the cast throws ClassCastException.
                    ColorMode colorMode = (ColorMode) this.callback.target;
                    colorMode.requestFocus();
                }
            }
        }
    }
}
