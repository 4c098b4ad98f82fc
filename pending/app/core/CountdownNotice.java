package app.core;

import java.time.Duration;

public class CountdownNotice extends Widget {
    public int content;

    public CountdownNotice() {
    }

    public CountdownNotice(TimeSpan arg0, Duration arg1, Duration arg2) {
    }
}
