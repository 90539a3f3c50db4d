/*
 * Checks lookups in the static product catalog by type id, feature and name, and how an entry maps
 * back to the app's registered products.
 */
package blob.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import blob.catalog.ProductGroup;
import blob.catalog.ProductRegistry;
import java.util.List;
import org.junit.jupiter.api.Test;

final class ProductCatalogTest {
    @Test
    void findsEntriesBySerialFeatureAndName() {
        assertEquals(2, ProductCatalog.findProducts(8).size());
        assertTrue(ProductCatalog.findProducts(999).isEmpty());
        assertTrue(ProductCatalog.findProduct("na").matchesTypeId(8));
        // findProduct keys by feature: the entry found has product fhonyy, yet fhonyy itself finds
        // nothing.
        assertTrue(ProductCatalog.findProduct("ag.gipozz.0a").matchesProduct("fhonyy"));
        assertNull(ProductCatalog.findProduct("fhonyy"));
        assertEquals(1, ProductCatalog.findProductsByName("RF Integration").size());
    }

    @Test
    void findEntriesGivesTheRegisteredProductsOfAnEntry() {
        final ProductGroup group = new ProductGroup();
        final ProductRegistry eight = new ProductRegistry(8);
        group.items.add(eight);
        group.items.add(new ProductRegistry(9));
        // The group goes into the shared static catalog, so the finally block takes it out again
        // for later tests.
        ProductRegistry.getCatalog().groups.add(group);
        try {
            // Of the registered type ids 8 and 9, only 8 matches the entry found for na.
            assertEquals(List.of(eight), ProductCatalog.findEntries(ProductCatalog.findProduct("na")));
            assertTrue(ProductCatalog.findEntries(null).isEmpty());
        } finally {
            ProductRegistry.getCatalog().groups.remove(group);
        }
    }
}
