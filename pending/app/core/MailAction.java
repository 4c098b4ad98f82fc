package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MailAction {
    public MailAction() {
    }
    public MailAction(MailWindow arg0, int arg1) {
    }
}
