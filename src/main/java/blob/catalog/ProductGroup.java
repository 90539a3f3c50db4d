package blob.catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the catalog; the app fills its items.
 */
public final class ProductGroup {
    public final List<ProductRegistry> items = new ArrayList<>();
}
