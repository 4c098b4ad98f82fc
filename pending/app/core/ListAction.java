package app.core;

public class ListAction {
    public ListAction() {
    }

    public ListAction(MultiSelection arg0, PokemonInstance[] arg1, ConfirmDialog8 arg2, int arg3) {
    }
}
