package app.core;

/**
 * A headshot menu's button: the player's headshot with the menu's label; picking it opens the
 * menu's page as a submenu of the menu it stands in (as BindableLabel does for sprite menus).
 */
public final class HeadshotButton extends SpriteLabel2 implements Runnable {
    public final HeadshotMenuFactory source;
    public final MenuManager host;
    public final int index;

    public HeadshotButton(HeadshotMenuFactory source, MenuManager host, int index, Job2 player) {
        super(source.label, 2, player);
        this.source = source;
        this.host = host;
        this.index = index;
        // The button is its own click action: run opens the submenu.
        this.addListener(this);
    }

    @Override
    public final void run() {
        Widget submenu = this.host.openSubmenu(this.index, this.source, this, true);
        if (submenu != null) {
            submenu.requestFocus();
        }
    }
}
