/*
 * Wraps a path's text, after it is re-parsed through IslamicCalendar.openSourceFromString, in a
 * SuspendBody. The second argument is only null-checked and otherwise ignored.
 */
package app.core;

public final class PathMapper extends FunctionBase implements Combiner {
    // 单例实例
    public static final PathMapper INSTANCE = new PathMapper(2);

    public PathMapper(int i) {
        super(i);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        // The casts run before the null checks, so an argument of another type fails with
        // ClassCastException rather than the parameter check.
        FilePath path = (FilePath) obj;
        FileSystems dispatchers2 = (FileSystems) obj2;

        GameDataKt.checkNotNullParam(path, "path");
        GameDataKt.checkNotNullParam(dispatchers2, "<anonymous parameter 1>");

        // 重新解析路径字符串，再取回其字符串形式
        String resolved = IslamicCalendar.openSourceFromString(
                path.bytes.utf8(), true
        ).bytes.utf8();

        return new SuspendBody(resolved);
    }
}
