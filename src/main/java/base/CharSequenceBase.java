package base;

/**
 * Declares no members of its own: the root of the app.text chain.
 */
public abstract class CharSequenceBase {
}
