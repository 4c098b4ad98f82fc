package app.core;

public class Panel2 {
}
