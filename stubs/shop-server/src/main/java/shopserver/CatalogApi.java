// Stand-in of the shop's web service (stubs/shop-server), not the real server: menus, landing pages, product lists, cities and the gift finder.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static shopserver.ShopServer.NEW;
import static shopserver.ShopServer.OLD;
import static shopserver.ShopServer.data;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.gate;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.row;

/** Catalogue: header menu, sub-menus, landing pages, cities, gift finder, deals and the product lists they open. */
final class CatalogApi {
    /** Rows per product-list page; "start" is the end of the page asked for (50, 100, ...). */
    static final int PAGE = 50;
    private final Store s;

    CatalogApi(ShopServer srv) {
        s = srv.store;
        srv.route(NEW + "product/getnewheadermenu", this::headerMenu);
        srv.route(NEW + "product/getheadermenu", this::headerMenu);
        srv.route(NEW + "product/getsubcategory", this::subMenu);
        srv.route(NEW + "product/freshflowers", r -> row("FreshFlowerArray", subs(r, "1", "main"),
                "FlowerType", subs(r, "1", "type"), "FlowerColor", subs(r, "1", "color"),
                "FlowerOccasion", occasions(r, "1"), "PriceArray", prices(r, "1"),
                "FlowerCity", cities(r, "1"), "DeliveryArray", banners(r)));
        srv.route(NEW + "product/cakes", r -> row("CakesArray", subs(r, "2", "main"),
                "CakeFlavor", subs(r, "2", "flavor"), "cakeOccasion", occasions(r, "2"),
                "PriceArray", prices(r, "2"), "cakeCity", cities(r, "2"), "DeliveryArray", banners(r)));
        srv.route(NEW + "product/combos", r -> row("CombosArray", subs(r, "3", "main"),
                "combosOccasion", occasions(r, "3"), "PriceArray", prices(r, "3"), "DeliveryArray", banners(r)));
        srv.route(NEW + "product/chocolates", r -> row("ChocolatesArray", subs(r, "4", "main"),
                "chocolateOccasion", occasions(r, "4"), "PriceArray", prices(r, "4"),
                "chocolateCity", cities(r, "4"), "DeliveryArray", banners(r)));
        srv.route(NEW + "product/gifts", r -> row("HandicraftGiftArray", subs(r, "5", "main"),
                "PersonalisedGiftArray", subs(r, "5", "personal"), "GiftByReceipient", subs(r, "5", "recipient"),
                "PriceArray", prices(r, "5")));
        srv.route(NEW + "product/valentinepage", r -> row("valentineDays", subs(r, "7", "day"),
                "valentineCategories", subs(r, "7", "main"), "PriceArray", prices(r, "7"),
                "valentineCity", cities(r, "7"), "DeliveryArray", banners(r)));
        srv.route(NEW + "product/valentinecat", this::valentineCategories);
        srv.route(NEW + "productdata/womensday", r -> row("categoryArray", subs(r, "8", "main"),
                "PriceArray", prices(r, "8"), "womensCity", cities(r, "8"), "DeliveryArray", banners(r)));
        for (String a : new String[]{"getproductbysubcat", "getproductbyattributes", "getgiftproductbysubcat", "getvalproductbysubcat"})
            srv.route(NEW + "product/" + a, this::bySub);
        srv.route(NEW + "product/getproductbyoccasion", this::byOccasion);
        srv.route(NEW + "product/getproductbyprice", this::byPrice);
        srv.route(NEW + "product/getvalproductbyprice", this::byPrice);
        srv.route(NEW + "product/getproductbycity", this::byCity);
        srv.route(NEW + "product/getvalproductbycity", this::byCity);
        srv.route(NEW + "product/getproductbyfilters", this::byFilters);
        srv.route(NEW + "product/getvalproductbyfilters", this::byFilters);
        srv.route(NEW + "product/getgiftproductbyreceipient", r -> {
            Map<String, String> sub = s.find("sub", "slug", r.p("slug"));
            return sub == null ? fail("No products found") : list(r, sub.get("name"), p -> Store.listedUnder(p, sub.get("id")));
        });
        srv.route(NEW + "home/getcities", r -> data(gate(s.rows("city").stream()
                .map(c -> row("city_id", c.get("id"), "city_name", c.get("name"))).toList())));
        srv.route(OLD + "getallCity.php", r -> data(gate(s.rows("citysub").stream()
                .sorted(Comparator.comparingInt(c -> num(c.get("stateno"), 0)))
                .map(c -> row("city_id", c.get("sub"), "city_name", c.get("name"), "category_id", c.get("stateno"),
                        "subcategory_id", c.get("sub"), "subcategory_name", c.get("name"))).toList())));
        srv.route(OLD + "newgiftfilterzipcode.php", r -> {
            Map<String, String> pin = s.find("pincode", "code", r.p("zipcode"));
            Map<String, String> city = pin == null ? null : s.find("city", "id", pin.get("city"));
            return city == null ? fail("Sorry, we do not deliver to this pincode")
                    : ok("city", city.get("name"), "state", city.get("state"), "cityid", city.get("id"));
        });
        srv.route(OLD + "newgiftfiltercategory.php", r -> data(gate(s.where("category", "catType", "0").stream()
                .map(c -> row("catname", c.get("name"), "catid", c.get("id"))).toList())));
        // FindGift reads DATA; SubCategory (given a bare category id) reads Categories.
        srv.route(OLD + "getsubcat.php", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> sub : s.where("sub", "category", r.p("category_id")))
                rows.add(subRow(r, sub));
            Map<String, Object> out = data(gate(rows));
            out.put("Categories", gate(rows.stream().map(m -> row("category_id", m.get("category_id"), "category_name",
                    m.get("subcategory_name"), "subcategory_id", m.get("subcategory_id"), "image", m.get("image"), "others", "others")).toList()));
            return out;
        });
        srv.route(NEW + "login/newgiftfilter", this::giftFinder);
        srv.route(OLD + "getproductbydeal.php", r -> data(gate(s.rows("deal").stream().map(d -> {
            Map<String, String> p = s.product(d.get("product"));
            int price = num(p.get("price"), 0);
            return row("product_id", p.get("id"), "product_name", p.get("name"), "price", p.get("price"),
                    "image", r.img("product-" + p.get("id")), "subcategory_id", p.get("sub"),
                    "discountprice", String.valueOf(price - price * num(d.get("discountper"), 0) / 100),
                    "discountper", d.get("discountper"), "others", p.get("others").isEmpty() ? "others" : p.get("others"));
        }).toList())));
    }

    /** Gift finder bands (PriceID 1-5; 0 = any price), in rupees, min included, max excluded. */
    private static final int[] BAND = {0, 0, 600, 1000, 2000, 4000, Integer.MAX_VALUE};

    /** Products of a category (and sub-category unless "00") delivered to the city, in a price band; paged like list(). */
    private Object giftFinder(Req r) {
        int band = Math.min(Math.max(num(r.p("pricefilter"), 0), 0), 5);
        int lo = band == 0 ? 0 : BAND[band], hi = band == 0 ? Integer.MAX_VALUE : BAND[band + 1];
        String sub = r.p("subcatid");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> p : s.rows("product")) {
            int price = num(p.get("price"), 0);
            if (s.inCategory(p, r.p("catid")) && Store.deliversTo(p, r.p("cityid")) && price >= lo && price < hi
                    && (sub.equals("00") || Store.listedUnder(p, sub)))
                rows.add(row("productId", p.get("id"), "product_name", p.get("name"), "price", p.get("price"),
                        "image", r.img("product-" + p.get("id")), "bestseller", Store.flag(p, 'B') ? "Yes" : "No",
                        "offer", p.get("offer"), "isGift", Store.flag(p, 'G') ? "yes" : "no"));
        }
        int start = Math.max(num(r.p("start"), PAGE), PAGE), from = start - PAGE;
        if (from >= rows.size())
            return fail(rows.isEmpty() ? "No products found" : "No more products");
        return data(gate(rows.subList(from, Math.min(start, rows.size()))));
    }

    /** Top categories (MainMegaMenu) with all their sub-categories in "item" (side drawer). */
    private Object headerMenu(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> c : s.rows("category")) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, String> sub : s.where("sub", "category", c.get("id")))
                items.add(row("subcategory_id", sub.get("id"), "subcategory_name", sub.get("name"),
                        "slug", sub.get("slug"), "kind", sub.get("kind")));
            rows.add(row("catName", c.get("name"), "category_id", c.get("id"), "image", r.img("cat-" + c.get("id")),
                    "catType", c.get("catType"), "slug", c.get("key"), "item", gate(items)));
        }
        return data(gate(rows));
    }

    /** Megasubmenu: one expandable section per kind of sub-category, then two direct sections. */
    private Object subMenu(Req r) {
        Map<String, String> c = s.find("category", "id", r.p("category_id"));
        if (c == null)
            return fail("No such category");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<String> kinds = new ArrayList<>();
        for (Map<String, String> sub : s.where("sub", "category", c.get("id")))
            if (!kinds.contains(sub.get("kind")))
                kinds.add(sub.get("kind"));
        for (String kind : kinds) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, String> sub : s.where("sub", "category", c.get("id")))
                if (sub.get("kind").equals(kind))
                    items.add(row("subcategory_name", sub.get("name"), "subcategory_id", sub.get("id"),
                            "slug", sub.get("slug"), "category_name", c.get("key")));
            rows.add(section(c, kind.equals("main") ? c.get("name") : TITLES.getOrDefault(kind, kind), "Yes", kind, gate(items)));
        }
        rows.add(section(c, "Same Day Delivery", "No", "same-day-delivery", gate(List.of())));
        rows.add(section(c, "Midnight Delivery", "No", "midnight-delivery", gate(List.of())));
        return data(gate(rows));
    }

    private static final Map<String, String> TITLES = Map.of("type", "By Type", "color", "By Colour",
            "flavor", "By Flavour", "occasion", "By Occasion", "personal", "Personalised",
            "recipient", "By Recipient", "day", "Days");

    private static Map<String, Object> section(Map<String, String> c, String title, String isItem, String slug, Object items) {
        return row("categoryName", title, "isItem", isItem, "categoryId", c.get("id"),
                "category_name", c.get("key"), "slug", slug, "item", items);
    }

    // Landing-page sections. Each tile carries the keys any landing page reads for it.

    private Map<String, Object> subRow(Req r, Map<String, String> sub) {
        Map<String, String> c = s.category(sub.get("category"));
        return row("subcategory_id", sub.get("id"), "subcategory_name", sub.get("name"), "subcateName", sub.get("name"),
                "slug", sub.get("slug"), "image", r.img("sub-" + sub.get("id")), "category_id", c.get("id"),
                "subcateId", c.get("id"), "category_name", c.get("name"), "others", "others");
    }

    private List<Map<String, Object>> subs(Req r, String catId, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> sub : s.where("sub", "category", catId))
            if (sub.get("kind").equals(kind))
                rows.add(subRow(r, sub));
        return gate(rows);
    }

    /** Occasions under which the category has products. */
    private List<Map<String, Object>> occasions(Req r, String catId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> occ : s.where("sub", "kind", "occasion"))
            if (any(p -> Store.listedUnder(p, occ.get("id")) && s.inCategory(p, catId))) {
                Map<String, Object> m = subRow(r, occ);
                m.put("subcateId", catId);
                rows.add(m);
            }
        return gate(rows);
    }

    /** Price bands in which the category has products; subcateId is the band's id. */
    private List<Map<String, Object>> prices(Req r, String catId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> band : s.rows("price"))
            if (any(p -> s.inCategory(p, catId) && inBand(p, band)))
                rows.add(row("subcategory_name", band.get("name"), "image", r.img("price-" + band.get("id")),
                        "subcateId", band.get("id"), "subcategory_id", catId, "category_name", "Shop by Price",
                        "others", "others"));
        return gate(rows);
    }

    /** Cities to which the category has products. */
    private List<Map<String, Object>> cities(Req r, String catId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> city : s.rows("city"))
            if (any(p -> s.inCategory(p, catId) && Store.deliversTo(p, city.get("id"))))
                rows.add(row("city_name", city.get("name"), "image", r.img("city-" + city.get("id")),
                        "city_id", city.get("id"), "category_name", "Shop by City", "others", "others"));
        return gate(rows);
    }

    /** [0] same-day banner, [1] midnight banner. */
    private static List<Map<String, Object>> banners(Req r) {
        return gate(List.of(row("image", r.img("same-day-delivery"), "slug", "same-day-delivery"),
                row("image", r.img("midnight-delivery"), "slug", "midnight-delivery")));
    }

    /** SubCategory screen: tiles under "Categories", named by category_name. */
    private Object valentineCategories(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> sub : s.where("sub", "category", "7"))
            if (sub.get("kind").equals("main")) {
                Map<String, Object> m = subRow(r, sub);
                m.put("category_name", sub.get("name"));
                rows.add(m);
            }
        return row("Categories", gate(rows));
    }

    // Product lists (SubCat_Products appends &start=<n>&sort=<s>).

    /** A sub-category, or a city's sub-category (getallCity.php): the products delivered to its city. */
    private Object bySub(Req r) {
        Map<String, String> sub = s.find("sub", "id", r.p("subcategory_id"));
        Map<String, String> cs = s.find("citysub", "sub", r.p("subcategory_id"));
        if (sub == null && cs != null)
            return list(r, cs.get("name"), p -> !cs.get("city").isEmpty() && Store.deliversTo(p, cs.get("city")));
        return sub == null ? fail("No products found") : list(r, sub.get("name"), p -> Store.listedUnder(p, sub.get("id")));
    }

    private Object byOccasion(Req r) {
        Map<String, String> occ = s.find("sub", "id", r.p("subcategory_id"));
        Map<String, String> c = s.category(r.p("slug"));
        if (occ == null || c == null)
            return fail("No products found");
        return list(r, occ.get("name") + " " + c.get("name"), p -> Store.listedUnder(p, occ.get("id")) && s.inCategory(p, c.get("id")));
    }

    private Object byPrice(Req r) {
        Map<String, String> band = s.find("price", "id", r.p("subcategory_id"));
        Map<String, String> c = s.category(r.p("slug"));
        if (band == null || c == null)
            return fail("No products found");
        return list(r, c.get("name") + " " + band.get("name"), p -> s.inCategory(p, c.get("id")) && inBand(p, band));
    }

    private Object byCity(Req r) {
        Map<String, String> city = s.find("city", "id", r.p("subcategory_id"));
        Map<String, String> c = s.category(r.p("slug"));
        if (city == null || c == null)
            return fail("No products found");
        return list(r, c.get("name") + " in " + city.get("name"), p -> s.inCategory(p, c.get("id")) && Store.deliversTo(p, city.get("id")));
    }

    /** category_name = category key (any case); slug = same-day-delivery, midnight-delivery or a sub-category slug. */
    private Object byFilters(Req r) {
        Map<String, String> c = s.category(r.p("category_name"));
        String slug = r.p("slug");
        if (c != null && (slug.equals("same-day-delivery") || slug.equals("midnight-delivery"))) {
            char f = slug.startsWith("same") ? 'S' : 'M';
            return list(r, c.get("name") + (f == 'S' ? " - Same Day Delivery" : " - Midnight Delivery"),
                    p -> s.inCategory(p, c.get("id")) && Store.flag(p, f));
        }
        Map<String, String> sub = s.find("sub", "slug", slug);
        if (sub == null)
            return fail("No products found");
        boolean narrow = c != null && !c.get("id").equals(sub.get("category"));
        return list(r, sub.get("name"), p -> Store.listedUnder(p, sub.get("id")) && (!narrow || s.inCategory(p, c.get("id"))));
    }

    /** One page of the matching products, sorted as asked (popularity = data order). */
    private Object list(Req r, String title, Predicate<Map<String, String>> match) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> p : s.rows("product"))
            if (match.test(p))
                found.add(p);
        Comparator<Map<String, String>> byPrice = Comparator.comparingInt(p -> num(p.get("price"), 0));
        switch (r.p("sort")) {
            case "LowToHigh" -> found.sort(byPrice);
            case "HighToLow" -> found.sort(byPrice.reversed());
            case "bestseller" -> found.sort(Comparator.comparing(p -> !Store.flag(p, 'B')));
            default -> { }
        }
        int start = Math.max(num(r.p("start"), PAGE), PAGE), from = start - PAGE;
        if (from >= found.size())
            return fail(found.isEmpty() ? "No products found" : "No more products");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> p : found.subList(from, Math.min(start, found.size())))
            rows.add(productRow(r, p, title));
        return data(gate(rows));
    }

    /** A product tile as SubCat_Products reads it. */
    static Map<String, Object> productRow(Req r, Map<String, String> p, String title) {
        return row("product_id", p.get("id"), "product_name", p.get("name"), "price", p.get("price"),
                "image", r.img("product-" + p.get("id")), "subcategory_id", p.get("sub"), "subcategory_name", title,
                "others", p.get("others").isEmpty() ? "others" : p.get("others"),
                "isgift", Store.flag(p, 'G') ? "yes" : "no", "bestseller", Store.flag(p, 'B') ? "Yes" : "No",
                "offer", p.get("offer"));
    }

    private static boolean inBand(Map<String, String> p, Map<String, String> band) {
        int price = num(p.get("price"), -1);
        return price >= num(band.get("min"), 0) && price <= num(band.get("max"), 0);
    }

    private boolean any(Predicate<Map<String, String>> match) {
        return s.rows("product").stream().anyMatch(match);
    }
}
