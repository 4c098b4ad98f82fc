package app.core;

public class MemberTableModel {
}
