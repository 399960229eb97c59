/*
 * Writes a number and then the text into the caller's builder; the returned string also holds
 * whatever the builder held before.
 */
package text;

public class StringAppender {

    /** The number followed by the text, appended to the builder. */
    public static String append(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }
}
