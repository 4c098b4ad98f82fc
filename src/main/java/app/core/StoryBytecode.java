package app.core;

/**
 * A GBA ROM's texts as the string dump writes them: the image of a ROM type (0 or 1), its file
 * name and the language its game code names (the code's last letter, as a DS header's).
 */
public final class StoryBytecode {
    public final BufferSource rom;
    public final byte type;
    public final String fileName;
    public final LocaleEntry info;

    public StoryBytecode(BufferSource rom, byte type) {
        this.rom = rom;
        this.type = type;
        this.fileName = rom.key.name();
        String code = rom.code;
        char region = code.isEmpty() ? 'E' : code.charAt(code.length() - 1);
        String lang;
        switch (region) {
            case 'D': lang = "de"; break;
            case 'F': lang = "fr"; break;
            case 'I': lang = "it"; break;
            case 'S': lang = "es"; break;
            case 'J': lang = "ja"; break;
            case 'K': lang = "ko"; break;
            default: lang = "en"; break;
        }
        this.info = new LocaleEntry(Language.parse(lang), false);
    }
}
