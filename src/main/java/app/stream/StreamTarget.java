/*
 * Empty marker interface that every stream class here implements.
 */
package app.stream;

public interface StreamTarget {
}
