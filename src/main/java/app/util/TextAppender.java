package app.util;

/**
 * Builds texts from pieces.
 */
public class TextAppender {

    /**
     * Concatenates the pieces in order. With no pieces the result is "", and a null piece appends
     * "null".
     */
    public static String join(String... pieces) {
        StringBuilder text = new StringBuilder();
        for (String piece : pieces) {
            text.append(piece);
        }
        return text.toString();
    }

    /**
     * Starts a text builder with the given text.
     */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
