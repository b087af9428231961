/*
 * Empty final class with no members or behavior.
 */
package app.login.misc;

public final class Placeholder {
}
