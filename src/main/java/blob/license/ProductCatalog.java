/*
 * Static lookups over a list of product entries that buildProducts rebuilds on every call:
 * numbered entries keyed by type id, one named entry, then four pack entries. findProducts,
 * findProduct and findProductsByName filter that list by type id, feature and product name, while
 * findEntries goes the other way and walks the registry's catalog groups to collect the items a
 * single entry covers. The feature strings are produced by StringDecoder as the list is built, and
 * the list order decides which entry findProduct returns first.
 */
package blob.license;

import blob.text.StringDecoder;
import blob.annotation.Marker;
import blob.product.NamedProduct;
import blob.product.NumberedProduct;
import blob.product.PackProduct;
import blob.product.ProductEntry;
import blob.catalog.Product;
import blob.catalog.ProductGroup;
import blob.catalog.ProductRegistry;
import java.util.ArrayList;
import java.util.List;

/**
 * Lookups between product entries and the catalog products they cover.
 */
@Marker
public final class ProductCatalog {
    public static List<Product> findEntries(ProductEntry entry) {
        final List<Product> list = new ArrayList<>();
        // A null entry yields an empty list rather than an exception.
        if (entry == null) return list;
        // Scans every item of every catalog group, so the result keeps catalog order and holds
        // each matching item once per occurrence.
        for (final ProductGroup group : ProductRegistry.getCatalog().groups)
            for (final ProductRegistry item : group.items)
                if (entry.matchesTypeId(item.getTypeId()))
                    list.add(item);
        return list;
    }

    /**
     * Returns every entry whose type id matches, or an empty list. One type id can give several
     * entries, since 8 is listed twice below.
     */
    public static List<ProductEntry> findProducts(int typeId) {
        List<ProductEntry> results = new ArrayList<>();
        // The list is built fresh for each call, so the returned entries are never shared with
        // earlier results.
        for (final ProductEntry p : buildProducts())
            if (p.matchesTypeId(typeId))
                results.add(p);
        return results;
    }

    public static ProductEntry findProduct(String name) {
        // Returns the first entry whose feature matches, so numbered entries win over the named
        // entry and the packs; null when nothing matches.
        for (final ProductEntry p : buildProducts())
            if (p.matchesFeature(name))
                return p;
        return null;
    }

    public static List<ProductEntry> findProductsByName(String name) {
        final List<ProductEntry> results = new ArrayList<>();
        // Unlike findProduct, this collects every entry matching the product name.
        for (final ProductEntry product : buildProducts())
            if (product.matchesProduct(name))
                results.add(product);
        return results;
    }

    private static List<ProductEntry> buildPacks() {
        final List<ProductEntry> packs = new ArrayList<>();

        // The four packs share the display name, first decoded string and description, and differ
        // only in the suffix added to the second string, so each suffix becomes a separate entry
        // that matchesFeature can hit.
        packs.add(new PackProduct("Everything Pack",
                StringDecoder.decode("fhonyy", -13),
                StringDecoder.decode("ag.gipozz", -14) + StringDecoder.decode(".4v", -23),
                "All mixers")
        );

        packs.add(new PackProduct("Everything Pack",
                StringDecoder.decode("fhonyy", -13),
                StringDecoder.decode("ag.gipozz", -14) + StringDecoder.decode(".0a", -14),
                "All mixers")
        );

        packs.add(new PackProduct("Everything Pack",
                StringDecoder.decode("fhonyy", -13),
                StringDecoder.decode("ag.gipozz", -14) + StringDecoder.decode(".6p", -3),
                "All mixers")
        );

        packs.add(new PackProduct("Everything Pack",
                StringDecoder.decode("fhonyy", -13),
                StringDecoder.decode("ag.gipozz", -14) + StringDecoder.decode(".1w", -10),
                "All mixers")
        );

        return packs;
    }

    /**
     * Order matters: findProduct stops at the first feature match, and type id 8 appears twice, so
     * findProducts(8) returns both of those entries.
     */
    private static List<ProductEntry> buildProducts() {
        List<ProductEntry> serials = new ArrayList<>();
        serials.add(new NumberedProduct(StringDecoder.decode("bq76", -4), 0));
        serials.add(new NumberedProduct(StringDecoder.decode("fiqz", -8), 2));
        serials.add(new NumberedProduct(StringDecoder.decode("afx", -20), 4));
        serials.add(new NumberedProduct(StringDecoder.decode("ko", -20), 1));
        serials.add(new NumberedProduct(StringDecoder.decode("eluy9", -4), 24));
        serials.add(new NumberedProduct(StringDecoder.decode("nl", -21), 5));
        serials.add(new NumberedProduct(StringDecoder.decode("bitrq", -1), 28));
        serials.add(new NumberedProduct(StringDecoder.decode("uk", -2), 3));
        serials.add(new NumberedProduct(StringDecoder.decode("na", -18), 8));
        serials.add(new NumberedProduct(StringDecoder.decode("fpiv", -13), 8));
        serials.add(new NumberedProduct(StringDecoder.decode("fphv", -13), 12));
        serials.add(new NumberedProduct(StringDecoder.decode("zlqj", -3), 6));
        serials.add(new NumberedProduct(StringDecoder.decode("fwe", -19), 9));
        serials.add(new NumberedProduct(StringDecoder.decode("iqnaj", -5), 11));
        serials.add(new NumberedProduct(StringDecoder.decode("avantis", 0), 10));
        serials.add(new NumberedProduct(StringDecoder.decode("fbwtlaw", -19), 13));
        serials.add(new NumberedProduct(StringDecoder.decode("uwizi5", -22), 14));
        serials.add(new NumberedProduct(StringDecoder.decode("ceqhq1", -4), 20));
        serials.add(new NumberedProduct(StringDecoder.decode("kmyfr", -12), 15));
        serials.add(new NumberedProduct(StringDecoder.decode("lnzpy", -13), 25));
        serials.add(new NumberedProduct(StringDecoder.decode("uwimh", -22), 26));
        serials.add(new NumberedProduct(StringDecoder.decode("qxsg", -16), 16));
        serials.add(new NumberedProduct(StringDecoder.decode("wdehera", -22), 17));
        serials.add(new NumberedProduct(StringDecoder.decode("dfsgz", -14), 18));
        serials.add(new NumberedProduct(StringDecoder.decode("gisjc", -16), 19));
        serials.add(new NumberedProduct(StringDecoder.decode("bgqb", -24), 21));
        serials.add(new NumberedProduct(StringDecoder.decode("hzke", -13), 22));
        serials.add(new NumberedProduct(StringDecoder.decode("ajzc", -7), 23));
        serials.add(new NumberedProduct(StringDecoder.decode("vgzf", -20), 27));
        // The single named entry is tied to a product name rather than a type id.
        serials.add(new NamedProduct(StringDecoder.decode("es", -13),"RF Integration"));

        // Packs are appended last, so they are reached only after every numbered and named entry.
        serials.addAll(buildPacks());

        return serials;
    }
}
