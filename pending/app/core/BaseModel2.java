package app.core;

public class BaseModel2 {
}
