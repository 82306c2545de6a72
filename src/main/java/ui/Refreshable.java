/*
 * Declares a single refresh method that takes an int named what.
 */
package ui;

public interface Refreshable {
    void refresh(int what);
}
