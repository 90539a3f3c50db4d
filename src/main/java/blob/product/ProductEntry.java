package blob.product;

/**
 * A catalog entry that stands for one licence feature.
 */
public interface ProductEntry {
    boolean matchesTypeId(int typeId);

    boolean matchesFeature(String feature);

    boolean matchesProduct(String product);
}
