/*
 * Five scope values in ordinal order: none, all, table, cell, actor.
 */
package app.core;

public enum Scope {

	none,
	all,
	table,
	cell,
	actor
}
