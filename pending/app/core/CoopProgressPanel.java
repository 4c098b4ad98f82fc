package app.core;

public class CoopProgressPanel {
    public MapTimer timer;

    public ProgressBar2 progressBar;

    public Object progressTable;

    public Object progressLabel;

    public Object infoButton;
}
