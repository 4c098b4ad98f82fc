package app.core;

/**
 * What ResultRegistry.register hands back for a key: the registry, the key and the contract that
 * turns the launched activity's result into the callback's value.
 */
public final class ResultLauncher {
    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public ResultLauncher(ResultRegistry registry, String key, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }
}
