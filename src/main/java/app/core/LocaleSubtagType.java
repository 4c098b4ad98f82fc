package app.core;

/**
 * Kinds of locale subtag, each with its own validator.
 */
public enum LocaleSubtagType {
    CODEPOINTS(new CodepointValidator()),

    REORDER_CODE(new LocaleTagValidator()),

    RG_KEY_VALUE(new LocaleTagValidator2()),

    SCRIPT_CODE(new LanguageTagValidator()),

    SUBDIVISION_CODE(new SubdivisionValidator()),

    PRIVATE_USE(new LanguageTagChecker());

    /** The validator for this subtag type */
    public final Clock2 parser;

    /**
     * Each constant holds one validator, created when the enum class initializes and shared by
     * every use of that constant.
     */
    LocaleSubtagType(Clock2 parser) {
        this.parser = parser; // Store the validator for this subtag type
    }
}
