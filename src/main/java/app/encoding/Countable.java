/*
 * Declares one method, count(), for types that report a count.
 */
package app.encoding;

public interface Countable {
    int count();
}
