/*
 * A catalog entry that matches by feature and by product name, and never by type id.
 */
package blob.product;

/**
 * Entry for a feature that covers one named product.
 */
public final class NamedProduct implements ProductEntry {
    private final String feature;
    private final String product;

    public NamedProduct(final String feature, final String product) {
        this.feature = feature;
        this.product = product;
    }

    @Override public boolean matchesTypeId(final int typeId) { return false; }

    /**
     * Both matchers use equals, so a null argument gives false.
     */
    @Override public boolean matchesFeature(final String feature) { return this.feature.equals(feature); }

    @Override public boolean matchesProduct(final String product) { return this.product.equals(product); }
}
