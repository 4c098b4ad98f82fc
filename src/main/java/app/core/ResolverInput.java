package app.core;

/**
 * The input a Resolver2 maps to a result; the resolvers bring their own members.
 */
public interface ResolverInput {
}
