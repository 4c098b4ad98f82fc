/*
 * Produces menu items as BindableLabel widgets tied to the given TextureCache, passing this
 * factory, the host, the item index and fixed cols 3 and spacing 3. Each item gets the
 * "sprite-menu-button" label before it is returned.
 */
package app.core;

public final class SpriteMenuButtonFactory extends WrappingFilter {
    public final int rows;
    public final TextureCache menu;
    public final int cols;
    public final int spacing;

    public SpriteMenuButtonFactory(String id, TextureCache menu) {
        super(id);
        // The platform is initialised before any field is set.
        AppState.initPlatform();
        rows = 2;
        this.menu = menu;
        cols = 3;
        spacing = 3;
    }

    @Override
    public final Widget createItem(MenuManager menuHost, int index) {
        BindableLabel button = new BindableLabel(this, menuHost, index, menu, cols, spacing);
        applyLabel(button, "sprite-menu-button");
        return button;
    }
}
