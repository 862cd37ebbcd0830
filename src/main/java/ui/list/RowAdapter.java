/*
 * Declares a public class in ui.list that has no fields or methods.
 */
package ui.list;

public class RowAdapter {
}
