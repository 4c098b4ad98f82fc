/*
 * Abstract strategy that maps a context and an input to a result.
 */
package app.core;

public abstract class Resolver2 {

   public abstract Object resolve(ResolverContext context, ResolverInput input);
}
