package app.core;

public class DialogManager {
}
