package app.core;

public class ClassFile {
}
