/*
 * Logger singleton that does nothing. getName reports NOP, and each info, warn and error overload
 * here, including those taking a Throwable or a Marker, has an empty body. Each level check
 * returns false, so callers that test isInfoEnabled or similar before formatting a message skip
 * that work entirely.
 */
package app.core;

public final class NopLogger2 extends NopLogger {

   private static final long serialVersionUID = -517220405410904473L;
   /**
    * Shared instance; the class keeps no per-object state, so one object serves every caller.
    */
   public static final NopLogger2 INSTANCE = new NopLogger2();

@Override
public final String getName() {
      return "NOP";
 }

    @Override
    public final void info(String msg) {
    }

    @Override
    public final void info(String format, Object arg) {
    }

    @Override
    public final void info(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void info(String format, Object... arguments) {
    }

    @Override
    public final void info(String msg, Throwable t) {
    }

    @Override
    public final void warn(String msg) {
    }

    @Override
    public final void warn(String format, Object arg) {
    }

    @Override
    public final void warn(String format, Object... arguments) {
    }

    @Override
    public final void warn(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void warn(String msg, Throwable t) {
    }

    @Override
    public final void error(String msg) {
    }

    @Override
    public final void error(String format, Object arg) {
    }

    @Override
    public final void error(String format, Object arg1, Object arg2) {
    }

    @Override
    public final void error(String format, Object... arguments) {
    }

    @Override
    public final void error(String msg, Throwable t) {
    }

    @Override
    public final void error(Marker marker, String format, Object arg1, Object arg2) {
    }

    @Override
    public final void error(Marker marker, String msg, Throwable t) {
    }

    /**
     * Each is-enabled check returns false, so logging code guarded by these checks never runs at
     * any level.
     */
    @Override
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override
    public final boolean isErrorEnabled() {
        return false;
    }
}
