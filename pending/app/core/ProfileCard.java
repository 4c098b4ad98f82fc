package app.core;

public class ProfileCard extends Widget {

    public ProfileCard() {
    }

    public ProfileCard(ProfileRequest arg0) {
    }
}
