package app.core;

public class DifficultyIndexMap {
    public static short[] indices;
}
