package app.core;

/**
 * The emoji metadata list's root table in its flat buffer; the field reads come from TableBase.
 */
public final class ByteTable extends TableBase {}
