package app.core;

public class AttributeSet2 {
}
