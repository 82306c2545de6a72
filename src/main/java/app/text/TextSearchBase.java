/*
 * Abstract base that adds nothing to CharSequenceBase beyond a public no-argument constructor.
 */
package app.text;

import base.CharSequenceBase;

public abstract class TextSearchBase extends CharSequenceBase {

    public TextSearchBase() {
    }
}
