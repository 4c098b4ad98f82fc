package app.core;

public class CharCategoryTable {
}
