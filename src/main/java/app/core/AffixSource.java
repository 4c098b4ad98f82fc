package app.core;

/** Gives the text put before and after a unit name, chosen by the neighbouring word. */
public interface AffixSource {

    String getPrefix(String following);

    String getSuffix(String preceding);
}
