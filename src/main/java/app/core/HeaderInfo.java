package app.core;

/**
 * What a ROM kind reports of its image's header through NdsRom.getHeaderInfo; each kind of ROM
 * gives its own.
 */
public class HeaderInfo {
}
