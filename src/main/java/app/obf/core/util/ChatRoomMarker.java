/*
 * No fields or methods are declared, so instances carry no state.
 */
package app.obf.core.util;

public final class ChatRoomMarker {
}
