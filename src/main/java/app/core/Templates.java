package app.core;

/**
 * Fills {0}, {1}, ... placeholders of a template with the given arguments.
 */
public final class Templates {
    private Templates() {
    }

    /**
     * Appends text to sb with each {n} replaced by args[n]; placeholders with no argument stay as written.
     */
    public static void expand(String text, StringBuilder sb, String[] args) {
        int i = 0;
        int length = text.length();
        while (i < length) {
            char c = text.charAt(i);
            if (c == '{') {
                int close = text.indexOf('}', i + 1);
                if (close > i + 1) {
                    String digits = text.substring(i + 1, close);
                    boolean numeric = true;
                    for (int k = 0; k < digits.length(); k++) {
                        if (!Character.isDigit(digits.charAt(k))) {
                            numeric = false;
                            break;
                        }
                    }
                    if (numeric && digits.length() < 9) {
                        int index = Integer.parseInt(digits);
                        if (args != null && index < args.length) {
                            sb.append(args[index]);
                            i = close + 1;
                            continue;
                        }
                    }
                }
            }
            sb.append(c);
            i++;
        }
    }
}
