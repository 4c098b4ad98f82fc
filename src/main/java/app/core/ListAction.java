package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class ListAction implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public ListAction() {
    }

    public ListAction(MultiSelection arg0, PokemonInstance[] arg1, ConfirmDialog8 arg2, int arg3) {
        this.args = new Object[]{arg0, arg1, arg2, arg3};
        this.action = arg3;
    }

    /**
     * 11, the trade summary's list button (1984): each member's card (MultiSelection's
     * createCreatureCard) in a window over the HUD, closed by its button. Other actions are not
     * known from their construction sites.
     */
    @Override
    public void run() {
        if (this.action == 11) {
            TableWidget2 cards = new TableWidget2();
            for (PokemonInstance member : (PokemonInstance[]) this.args[1]) {
                if (member != null) {
                    cards.model.add(MultiSelection.createCreatureCard(member, (ConfirmDialog8) this.args[2])).setPadding(5.0F);
                }
            }
            WidgetBase2 window = new WidgetBase2();
            window.setTitle(Strings2.get(1984));
            window.setContent(new ScrollPane(cards));
            window.setCloseListener((Runnable) () -> MainHud.instance.removeChild(window));
            MainHud.instance.addChild(window);
        }
    }
}
