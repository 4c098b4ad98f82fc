package app.core;

/**
 * The screens of the session that server messages update while they are open (App.screens): the
 * shop, the party screen and the board (UnitListMessage), and the listener the toggle message
 * reaches (ToggleStateHolder). Each is null while not open; the shop sets itself (ShopScreen).
 */
public final class OpenScreens {
    public ShopScreen shop;
    public PartyScreen party;
    public BoardView board;
    public ToggleListener toggleListener;
}
