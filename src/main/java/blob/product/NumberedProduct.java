package blob.product;

/**
 * Entry for a feature that covers the products of one type id.
 */
public final class NumberedProduct implements ProductEntry {
    private final String feature;
    private final int typeId;

    public NumberedProduct(final String feature, final int typeId) {
        this.feature = feature;
        this.typeId = typeId;
    }

    @Override public boolean matchesTypeId(final int typeId) { return this.typeId == typeId; }

    @Override public boolean matchesFeature(final String feature) { return this.feature.equals(feature); }

    @Override public boolean matchesProduct(final String product) { return false; }
}
