package app.core;

public class PropertyValueSet {
}
