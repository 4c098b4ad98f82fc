package app.core;

/**
 * Holds the login screen's account pager, so the steps reach the one the screen shows.
 */
public final class PagerHolder {

    public final Pager pager = new Pager();
}
