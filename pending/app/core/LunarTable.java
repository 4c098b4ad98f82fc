package app.core;

public class LunarTable {
}
