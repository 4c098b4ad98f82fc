package app.core;

public final class ReleaseHandler implements Callback8 {

    public final Fragment owner;

    /**
     * owner is not checked here; a null owner fails only when run2 is called.
     */
    public ReleaseHandler(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void run2() {
        // Only checks that the owner is non-null.
        this.owner.getClass();
    }

}
