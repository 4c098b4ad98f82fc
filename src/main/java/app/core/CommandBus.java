package app.core;

import java.util.ArrayList;

public class CommandBus {
    public static CommandBus instance;

    public ArrayList entries;
}
