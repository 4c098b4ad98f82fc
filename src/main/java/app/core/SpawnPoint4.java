package app.core;

/** Where a coded unit comes from, which CodableTag pairs it with; nothing makes one yet. */
public class SpawnPoint4 {
}
