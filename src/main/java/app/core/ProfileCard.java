package app.core;

public class ProfileCard extends Widget {

    public ProfileCard() {
    }

    public ProfileCard(TimedRecord arg0) {
    }
}
