package ch.qos.logback.classic.db.names;

/**
 * Gives the names a database appender uses for its tables and columns.
 */
public interface DBNameResolver {
    String getTableName(Enum tableName);

    String getColumnName(Enum columnName);
}
