package app.core;

import java.util.Locale;

/**
 * The client's language settings: the languages its text can be shown in (the Language codes),
 * their names, and the locale the client started in.
 */
public class LocaleConfig {
    public static Logger2 defaultLogger = LoggerFactory.getLogger(LocaleConfig.class);

    public static Logger2 logger = defaultLogger;

    /** The settings in use; DEFAULT and languages name the same settings. */
    public static LocaleConfig current = new LocaleConfig(Locale.getDefault());

    public static LocaleConfig DEFAULT = current;

    public static LocaleConfig languages = current;

    public final Locale locale;

    /**
     * The languages' text files, one per language, made when read so that the language chosen
     * now is the primary one.
     */
    public static final java.util.List<LocaleEntry> entries = new java.util.AbstractList<LocaleEntry>() {
        @Override
        public LocaleEntry get(int index) {
            Language language = Language.ALL[index];
            return new LocaleEntry(language, language.code.equalsIgnoreCase(DateFormats.language));
        }

        @Override
        public int size() {
            return Language.ALL.length;
        }
    };

    /** The locale's BCP 47 tag, e.g. "en-US". */
    public String localeTag;

    public LocaleConfig(Locale locale) {
        this.locale = locale;
        this.localeTag = locale.toLanguageTag();
    }

    /**
     * Writes a ROM text archive into a string dump: a "table" element per text table (id, its
     * index) holding a "string" element per text (id, its row), each newline written as the two
     * characters backslash and n, as the other dumps write them.
     */
    public static void writeArchive(NdsRom rom, TextTable table, XmlElementHolder holder) {
        for (int index = 0; index < table.strings.length; index++) {
            org.w3c.dom.Element tableElement = holder.document.createElement("table");
            tableElement.setAttribute("id", "" + index);
            String[] lines = table.getStrings(index);
            for (int row = 0; row < lines.length; row++) {
                org.w3c.dom.Element element = holder.document.createElement("string");
                element.setAttribute("id", "" + row);
                element.setTextContent(lines[row] == null ? "" : lines[row].replace("\n", "\\n"));
                tableElement.appendChild(element);
            }
            holder.element.appendChild(tableElement);
        }
    }

    /**
     * Writes a GBA ROM's texts into a string dump: a "string" element per text the ROM's table
     * holds in Strings2 (bank and id, its index), newlines written as backslash and n.
     */
    public static void writeEntries(StoryBytecode story, XmlElementHolder holder) {
        java.util.TreeMap<Long, String> texts = new java.util.TreeMap<>();
        for (java.util.Map.Entry<Long, String> entry : Strings2.romTable.entrySet()) {
            if ((byte) (entry.getKey() >>> 48) == story.type) {
                texts.put(entry.getKey(), entry.getValue());
            }
        }
        for (java.util.Map.Entry<Long, String> entry : texts.entrySet()) {
            long key = entry.getKey();
            org.w3c.dom.Element element = holder.document.createElement("string");
            element.setAttribute("bank", "" + ((key >>> 24) & 0xffffff));
            element.setAttribute("id", "" + (key & 0xffffff));
            element.setTextContent(entry.getValue().replace("\n", "\\n"));
            holder.element.appendChild(element);
        }
    }

    /** The codes of every language the client knows, in Language order. */
    public String[] getLocaleCodes() {
        String[] codes = new String[Language.ALL.length];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = Language.ALL[i].code;
        }
        return codes;
    }

    /** The language's name; an unknown code shows as itself. */
    public String getDisplayName(String code) {
        Language language = Language.forCode(code);
        return language == null ? code : language.displayName;
    }

    public boolean isSupported(String code) {
        return Language.forCode(code) != null;
    }

    public boolean isAvailable(String code) {
        return isSupported(code);
    }
}
