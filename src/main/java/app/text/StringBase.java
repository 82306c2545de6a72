package app.text;

/**
 * Declares no members of its own: the link between TextSearchKt and TextSearchBase.
 */
public abstract class StringBase extends TextSearchBase {
}
