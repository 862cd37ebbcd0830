/*
 * Declares a public class in ui.list with no fields or methods.
 */
package ui.list;

public class GestureEvent {
}
