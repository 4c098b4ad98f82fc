package app.core;

/**
 * The context a Resolver2 resolves in; the resolvers bring their own members.
 */
public interface ResolverContext {
}
