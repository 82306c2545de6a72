/*
 * A mutable holder for a single colour int.
 */
package core;

public class ColorHolder {
    public int color;
}
