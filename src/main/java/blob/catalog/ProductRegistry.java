package blob.catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * A registered product of the app with its type id, and the one catalog that holds them.
 */
public final class ProductRegistry implements Product {
    private static final Catalog CATALOG = new Catalog();
    private final int typeId;

    public ProductRegistry(final int typeId) { this.typeId = typeId; }

    @Override public int getTypeId() { return typeId; }

    public static Catalog getCatalog() { return CATALOG; }

    /** The app's catalog: its groups of registered products. */
    public static final class Catalog {
        public final List<ProductGroup> groups = new ArrayList<>();
    }
}
