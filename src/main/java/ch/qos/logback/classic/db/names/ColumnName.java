package ch.qos.logback.classic.db.names;

/**
 * The columns of the logging tables a database appender writes.
 */
public enum ColumnName {
    EVENT_ID,
    TIMESTMP,
    FORMATTED_MESSAGE,
    LOGGER_NAME,
    LEVEL_STRING,
    THREAD_NAME,
    REFERENCE_FLAG,
    ARG0,
    ARG1,
    ARG2,
    ARG3,
    CALLER_FILENAME,
    CALLER_CLASS,
    CALLER_METHOD,
    CALLER_LINE,
    MAPPED_KEY,
    MAPPED_VALUE,
    I,
    TRACE_LINE
}
