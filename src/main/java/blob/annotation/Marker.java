package blob.annotation;

/**
 * Marks a class; it has no members.
 */
public @interface Marker {
}
