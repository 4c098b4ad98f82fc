package app.core;

public class TemplateCore {
}
