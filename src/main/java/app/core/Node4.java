/*
 * Doubly linked node holding an Object value and an int count.
 */
package app.core;

public final class Node4 {

	public int count;
	public Node4 next;
	public Node4 prev;

	public Object value;
}
