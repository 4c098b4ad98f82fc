package app.core;

public interface ResultHandler2 {
    /**
     * Single abstract method, so a lambda can implement this interface.
     */
    void handle(Supplier2 supplier2);
}
