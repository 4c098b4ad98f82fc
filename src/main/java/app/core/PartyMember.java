package app.core;

public class PartyMember {
    public Object entity;
}
