package app.core;

public class BaseScreen2 extends Widget {

    public CommandRunnable command;

    public void setMessage(String arg0) {
    }

    public Object retryCount;

    public UnitData data;

    public void setPokemon(PokemonInstance arg0) {
        this.pokemon = arg0;
    }

    public Object filterEnabled;

    public Object tier;

    public void addListener(ActionTask arg0) {
    }

    public Object minSize;

    public Object maxSize;

    public Object limits;

    public void setSelection(Object arg0) {
    }

    public Object releaseCallback;

    public TableWidget2 contentView;

    public PokemonInstance selected;

    public void setTooltip(String arg0) {
    }

    public Object item;

    public Object headerView;

    public Widget footerView;
}
