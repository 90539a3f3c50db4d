package blob.product;

/**
 * Entry for a pack: a feature that covers one product, with a name and description of its own.
 */
public final class PackProduct implements ProductEntry {
    public final String name;
    private final String product;
    private final String feature;
    public final String description;

    public PackProduct(final String name, final String product, final String feature, final String description) {
        this.name = name;
        this.product = product;
        this.feature = feature;
        this.description = description;
    }

    @Override public boolean matchesTypeId(final int typeId) { return false; }

    @Override public boolean matchesFeature(final String feature) { return this.feature.equals(feature); }

    @Override public boolean matchesProduct(final String product) { return this.product.equals(product); }
}
