package app.core;

/** A service over a repository that is made only when first asked for (ServiceFactory index 0). */
public final class RepositoryService {
    public final Supplier2 repository;

    public RepositoryService(Supplier2 repository) {
        this.repository = repository;
    }
}
