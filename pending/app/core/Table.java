package app.core;

public class Table {
    public void setName(String arg0) {
    }

    public Object getPrefHeight() {
        return null;
    }

    public Object model;

    public Table() {
    }

    public Table(TeamListPanel arg0) {
    }
}
