package app.core;

public interface MenuDataFilter
{
    /**
     * Single abstract method, so a lambda can implement this interface.
     */
    boolean accept(MenuData menuData);
}
