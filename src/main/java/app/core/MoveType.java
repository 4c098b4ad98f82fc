package app.core;

public class MoveType {
    public static int QUESTIONQUESTIONQUESTION;
}
