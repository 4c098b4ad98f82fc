package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class MainThreadHelper {
	public static final int DEFAULT_MODE = 0;
    
    static {
        // reading the field makes sure MathUtil is initialised first
        LinearInterpolator interpolator = MathUtil.linearInterpolator;
        // Binding to the main looper lets this run on any thread that loads the class.
        new Handler(Looper.getMainLooper(), new ErrorMessageHandler());
    }
}
