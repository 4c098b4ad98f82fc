package app.core;

public class EnemySlot {
    public MemoizedCache entry;

    public void assign(PokemonInstance arg0) {
    }
}
