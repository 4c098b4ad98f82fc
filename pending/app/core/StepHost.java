package app.core;

public class StepHost {
}
