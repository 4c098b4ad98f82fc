package app.core;

public class NoticeTables {
    public static int KIND_BY_CODE;
}
