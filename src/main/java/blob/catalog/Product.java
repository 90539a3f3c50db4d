package blob.catalog;

/**
 * A product of the app, known by its type id.
 */
public interface Product {
    int getTypeId();
}
