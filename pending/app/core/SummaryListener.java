package app.core;

public class SummaryListener {
    public SummaryListener() {
    }

    public SummaryListener(ReportScreen arg0, int arg1) {
    }
}
