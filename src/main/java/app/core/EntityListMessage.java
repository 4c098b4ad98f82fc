package app.core;

import java.util.ArrayList;

public class EntityListMessage {
    public ArrayList entities;
}
