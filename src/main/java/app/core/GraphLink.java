package app.core;

/**
 * A link between two widgets in a TaskGraph (an edge, or a pair of edges): it adds itself to the
 * graph, runs actions when traversed, can be made strong, and can be reversed.
 */
public interface GraphLink {
    void writeTo(TaskGraph graph);

    void post(Runnable runnable);

    void disable();

    GraphLink reversed();
}
