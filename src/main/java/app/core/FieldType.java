package app.core;

/**
 * Sorts name fields into kinds: month, day and era in several widths, zone and metazone names, or
 * OTHER.
 */
public enum FieldType {
    OTHER,
    MONTH_FORMAT,
    MONTH_STANDALONE,
    MONTH_NARROW,
    DAY_FORMAT,
    DAY_STANDALONE,
    DAY_NARROW,
    ERA_WIDE,
    ERA_ABBREV,
    ERA_NARROW,
    ZONE_LONG,
    ZONE_SHORT,
    METAZONE_LONG,
    METAZONE_SHORT;
}
