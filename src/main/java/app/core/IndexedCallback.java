package app.core;

/**
 * Takes the file names a ResourceHandler lists. Kind 22 keeps, in its ResourceScanner's results,
 * the name of each resource bundle (a name ending in ".res"), without the ending.
 */
public final class IndexedCallback {
    public final int kind;
    public final ResourceScanner scanner;

    public IndexedCallback(int kind, ResourceScanner scanner) {
        this.kind = kind;
        this.scanner = scanner;
    }

    public void visit(String name) {
        if (name.endsWith(".res")) {
            this.scanner.results.add(name.substring(0, name.length() - 4));
        }
    }
}
