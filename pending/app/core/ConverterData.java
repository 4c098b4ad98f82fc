package app.core;

public class ConverterData {
}
