/*
 * Base node: subclasses resolve a schema index and write themselves out.
 */
package app.core;

public abstract class Expression {
   protected int memoizedHashCode;

   public abstract int resolveIndex(ObjectSchema schema);

   public abstract void visitNode(ProtoWriter writer);
}
