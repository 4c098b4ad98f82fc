package app.core;

public class IntPairMap {
}
