package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MailList {
    public MailList() {
    }
    public MailList(MailWindow arg0, boolean arg1) {
    }
    public void refresh() {
        
    }

    public Object panel;

    public void loadPage(short arg0) {
        
    }
}
