package app.core;

public class MemberSearchCallback {
    public MemberSearchCallback() {
    }

    public MemberSearchCallback(SocialWindow arg0, ToggleButtonWidget arg1) {
    }
}
