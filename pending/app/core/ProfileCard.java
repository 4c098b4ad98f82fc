package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ProfileCard {
    public void pack() {
        
    }

    public void alignWithOffset(Alignment2 arg0, int arg1, int arg2) {
        
    }
    public ProfileCard() {
    }
    public ProfileCard(ProfileRequest arg0) {
    }
}
