package app.core;

/**
 * The logger type most of the program holds; LoggerFactory hands these out.
 */
public interface Logger2 extends Logger3 {
}
