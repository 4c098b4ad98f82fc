package app.core;

public class NoticeKind {
    public int index;

    public static int ANNOUNCE;
}
