package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MailWindow {
    public Object recipientId;

    public Object replyMail;

    public Object forwardMail;

    public Object draftMail;

    public void setStyleName(String arg0) {
        
    }

    public void setTitle(String arg0) {
        
    }

    public void setFrameType(int arg0) {
        
    }

    public Object tabs;

    public Object rootPanel;

    public Object itemsEnabled;

    public Object inbox;

    public Object outbox;

    public void prepare() {
        
    }

    public Background composePanel;

    public Widget recipientField;

    public BaseChildGroup subjectField;

    public Object bodyField;

    public BaseChildGroup moneyField;

    public int itemSlots;

    public int monsterSlots;

    public Object sendButton;

    public Object costField;

    public void updateCost() {
        
    }

    public void setSize(int arg0, int arg1) {
        
    }

    public void setPreferredSize(int arg0, int arg1) {
        
    }

    public double width;

    public void alignTo(Alignment2 arg0) {
        
    }
    public MailWindow() {
    }
    public MailWindow(boolean arg0, boolean arg1) {
    }
    public void setCloseListener(MailAction arg0) {
        
    }

    public void addChild(Object arg0) {
        
    }
    public void setPosition(int arg0, int arg1) {
        
    }
}
