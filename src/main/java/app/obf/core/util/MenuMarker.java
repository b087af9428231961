/*
 * No fields or methods are declared here, so instances carry no state.
 */
package app.obf.core.util;

public final class MenuMarker {
}
