/*
 * Static string helpers: a substring search over any CharSequence that can ignore case, and a cut
 * that keeps the text after the last dot. The search hands case-sensitive String input straight to
 * String.indexOf. Every other call clamps startIndex and tries each start position up to the input
 * length in turn. It uses regionMatches for Strings and a char-by-char comparison for other
 * sequences.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class TextSearchKt extends StringBase {

    // Index of str in charSequence at or after startIndex, optionally ignoring case; -1 if absent.
    public static final int indexOf(CharSequence charSequence, String str, int startIndex, boolean ignoreCase) {
        // Only case-sensitive String input takes this shortcut, so the String branch below always
        // runs with ignoreCase true.
        if (!ignoreCase && (charSequence instanceof String)) {
            return ((String) charSequence).indexOf(str, startIndex);
        }
        int length = charSequence.length();
        // A negative start is treated as 0, so the search begins at the first character.
        if (startIndex < 0) {
            startIndex = 0;
        }
        if (length > charSequence.length()) {
            length = charSequence.length();
        }
        // IntRange is inclusive, so start positions run from startIndex through length itself; a
        // start past length yields -1 without any comparison.
        IntProgression intRange = new IntRange(startIndex, length);
        if (charSequence instanceof String) {
            int i = intRange.getLast();
            if (startIndex <= i) {
                while (true) {
                    String str2 = (String) charSequence;
                    int length2 = str.length();
                    // regionMatches is false whenever the pattern would run past the end, so late
                    // positions simply fail. Example: searching "Hello" for "LL" fails at 0 and 1
                    // and matches at 2.
                    if (!ignoreCase ? !str.regionMatches(0, str2, startIndex, length2) : !str.regionMatches(ignoreCase, 0, str2, startIndex, length2)) {
                        if (startIndex == i) {
                            return -1;
                        }
                        startIndex++;
                    } else {
                        return startIndex;
                    }
                }
            } else {
                return -1;
            }
        } else {
            int lastIndex = intRange.getLast();
            if (startIndex <= lastIndex) {
                while (true) {
                    int length3 = str.length();
                    matching:
                    if (startIndex >= 0) {
                        if (str.length() - length3 >= 0) {
                            // The pattern must fit between startIndex and the end; an empty
                            // pattern always fits and matches at the first position tried.
                            if (startIndex <= charSequence.length() - length3) {
                                for (int offset = 0; offset < length3; offset++) {
                                    char charAt = str.charAt(offset);
                                    char charAt2 = charSequence.charAt(startIndex + offset);
                                    if (charAt != charAt2) {
                                        if (!ignoreCase) {
                                            // A mismatch abandons this start position and falls
                                            // through to try the next one.
                                            break matching;
                                        }
                                        // Characters that differ are still equal when their upper
                                        // cases match or, failing that, when the lower cases of
                                        // those upper cases match.
                                        char upperCase = Character.toUpperCase(charAt);
                                        char upperCase2 = Character.toUpperCase(charAt2);
                                        if (upperCase != upperCase2 && Character.toLowerCase(upperCase) != Character.toLowerCase(upperCase2)) {
                                            break matching;
                                        }
                                    }
                                }
                                return startIndex;
                            }
                        }
                    }
                    if (startIndex == lastIndex) {
                        return -1;
                    }
                    startIndex++;
                }
            } else {
                return -1;
            }
        }
    }

    // Part after the last '.', or the whole string when there is none.
    public static String substringAfterLast(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str, "missingDelimiterValue");
        // Code 46 is '.'. Example: "com.example.App" gives "App", "a." gives an empty string, and
        // "abc" is returned unchanged.
        int lastIndexOf = str.lastIndexOf(46, str.length() - 1);
        String substring = str;
        if (lastIndexOf != -1) {
            substring = str.substring(lastIndexOf + 1, str.length());
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        return substring;
    }

}
