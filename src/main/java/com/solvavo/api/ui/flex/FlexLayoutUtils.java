package com.solvavo.api.ui.flex;

public class FlexLayoutUtils {

    /**
     * Takes a Number or numeric text; other text throws NumberFormatException.
     */
    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Double.parseDouble(value.toString());
    }

    /**
     * Reads the value as a percentage of the page width in dp and turns it into pixels.
     */
    public static double toPixels(double value, double pageWidth, float scaleFactor) {
        return value * pageWidth / 100.0d * scaleFactor;
    }
}
