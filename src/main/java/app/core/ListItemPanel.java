package app.core;

public class ListItemPanel {
}
