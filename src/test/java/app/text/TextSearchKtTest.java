/*
 * Unit tests of TextSearchKt. indexOf takes the text, the pattern, a start index and an
 * ignore-case flag, and substringAfterLast returns what follows the last dot, or the whole string
 * when there is no dot.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextSearchKtTest {

    @Test
    public void indexOfFindsWithAndWithoutCase() {
        assertEquals(2, TextSearchKt.indexOf("Hello", "ll", 0, false));
        assertEquals(2, TextSearchKt.indexOf("Hello", "LL", 0, true));
        assertEquals(-1, TextSearchKt.indexOf("Hello", "LL", 0, false));
        // A negative start is accepted and the search begins at 0. Case-sensitive "AB" is found at
        // 3, while ignoring case it already matches "ab" at 0.
        assertEquals(3, TextSearchKt.indexOf(new StringBuilder("abcABC"), "AB", -4, false));
        assertEquals(0, TextSearchKt.indexOf(new StringBuilder("abcABC"), "AB", -4, true));
        // A pattern that runs past the end of the text gives -1.
        assertEquals(-1, TextSearchKt.indexOf(new StringBuilder("abc"), "cd", 0, true));
    }

    @Test
    public void substringAfterLastSplitsOnTheLastDot() {
        assertEquals("c", TextSearchKt.substringAfterLast("a.b.c"));
        assertEquals("", TextSearchKt.substringAfterLast("abc."));
        assertEquals("abc", TextSearchKt.substringAfterLast("abc"));
    }
}
