package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MemberSearchCallback {
    public MemberSearchCallback() {
    }
    public MemberSearchCallback(SocialWindow arg0, ToggleButtonWidget arg1) {
    }
}
