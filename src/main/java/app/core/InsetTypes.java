package app.core;

import android.view.WindowInsets;

/**
 * Maps the compat inset type bits (1 status bars, 2 navigation bars, 4 caption bar, 8 ime,
 * 16 system gestures, 32 mandatory system gestures, 64 tappable element, 128 display cutout,
 * 256 system overlays) to the platform's WindowInsets.Type mask.
 */
public final class InsetTypes {
    private InsetTypes() {
    }

    public static int toPlatformType(int type) {
        int result = 0;
        for (int bit = 1; bit <= 256; bit <<= 1) {
            if ((type & bit) == 0) {
                continue;
            }
            switch (bit) {
                case 1: result |= WindowInsets.Type.statusBars(); break;
                case 2: result |= WindowInsets.Type.navigationBars(); break;
                case 4: result |= WindowInsets.Type.captionBar(); break;
                case 8: result |= WindowInsets.Type.ime(); break;
                case 16: result |= WindowInsets.Type.systemGestures(); break;
                case 32: result |= WindowInsets.Type.mandatorySystemGestures(); break;
                case 64: result |= WindowInsets.Type.tappableElement(); break;
                case 128: result |= WindowInsets.Type.displayCutout(); break;
                default: result |= WindowInsets.Type.systemOverlays(); break;
            }
        }
        return result;
    }
}
