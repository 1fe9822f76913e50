/*
 * Declares an empty final class with no members.
 */
package gesture.screenlock_free;

public final class EmptyHolder {
}
