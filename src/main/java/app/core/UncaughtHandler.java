/*
 * Forwards an uncaught throwable to the handler returned by Thread's static
 * getUncaughtExceptionPreHandler, on Android 8.0 and 8.1 only. The method is looked up by
 * reflection once and cached in _preHandler.
 */
package app.core;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtHandler extends AbstractCoroutine implements Updatable2 {

    /**
     * The looked-up {@code getUncaughtExceptionPreHandler} method (or null), or this handler while not looked up yet.
     */
    private volatile Object _preHandler;

    public UncaughtHandler() {
        super(HolderDefault.INSTANCE);
        // Storing this marks the method as not yet looked up, which is distinct from null, meaning
        // the lookup found nothing.
        this._preHandler = this;
    }

    /**
     * On Android 8.x, passes the throwable to the thread's uncaught exception pre-handler, if there is one.
     */
    public void handleUncaught(ContextElement thread, Throwable throwable)
        throws IllegalAccessException, InvocationTargetException {
        // SDK_INT 26 and 27 pass the check; from API 28 on nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Method method = null;
            Object preHandler = this._preHandler;
            if (preHandler instanceof Method) {
                method = (Method)preHandler;
            } else if (preHandler != this) {
                method = null;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A method that is not both public and static is rejected. The cached null
                    // then stops the lookup from being retried.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) method = null;
                } catch (final Throwable ignored) { method = null; }
                this._preHandler = method;
            }
            Object preHandlerResult;
            // The static method is invoked with a null receiver; no method means no handler.
            if (method != null) preHandlerResult = method.invoke((Object)null);
            else preHandlerResult = null;
            Thread.UncaughtExceptionHandler handler = null;
            // The instanceof test also covers a null result, leaving nothing to call.
            if (preHandlerResult instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler)preHandlerResult;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
