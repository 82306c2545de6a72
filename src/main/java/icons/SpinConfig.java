/*
 * Adds only the angle field; the constructor passes everything to IconConfig unchanged.
 */
package icons;

/** The style whose arc turns by a quarter at each draw (shape 19). */
public class SpinConfig extends IconConfig {
    public int angle;

    public SpinConfig(int shapeType, String backgroundColor, float padding) {
        super(shapeType, backgroundColor, padding);
    }
}
