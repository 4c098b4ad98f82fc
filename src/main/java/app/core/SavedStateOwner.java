package app.core;

/**
 * An owner whose view models are created with extras it supplies, such as its saved state.
 */
public interface SavedStateOwner {
    ExtrasMap getDefaultViewModelCreationExtras();
}
