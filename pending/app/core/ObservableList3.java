package app.core;

public class ObservableList3 {
}
