package app.core;

public class DerivedMeasureUnit {
}
