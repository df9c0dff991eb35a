// Stand-in of the shop's web service (stubs/shop-server), not the real server: search, filters and the product page.
package shopserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.Html;
import static shopserver.ShopServer.NEW;
import static shopserver.ShopServer.OLD;
import static shopserver.ShopServer.data;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.gate;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.row;

/** Products: search, the product-list filter, and the product page (delivery, wishlist, share). */
final class ProductApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-M-yyyy");
    private final Store s;

    ProductApi(ShopServer srv) {
        s = srv.store;
        srv.route(NEW + "login/searchProducts", this::search);
        srv.route(OLD + "filtercategorynew.php", this::filterCategories);
        srv.route(OLD + "filterproductnew.php", this::filterProducts);
        srv.route(OLD + "getparProduct.php", this::product);
        srv.route(OLD + "getShippingcity.php", r -> data(cities(r.p("product_id"))));
        srv.route(OLD + "getZipcode.php", this::zipcode);
        srv.route(OLD + "getshippingoptionzip.php", this::options);
        srv.route(OLD + "carttimeaccordingdate.php", this::times);
        srv.route(OLD + "wishlistAdd.php", this::wish);
        srv.route(OLD + "share.php", r -> s.product(r.p("product_id")) == null ? fail("No such product")
                : ok("url", "product/" + r.p("product_id")));
        srv.route(OLD + "availability.php", r -> new Html("<p>Delivered to: " + String.join(", ",
                cities(r.p("product_id")).stream().map(c -> (String) c.get("shipping_city")).toList()) + "</p>"));
        srv.route(OLD + "productdisclamer.php", r -> new Html(r.p("id").equals("2")
                ? "<p>Keep flowers in fresh water and cakes in a refrigerator.</p>"
                : "<p>The product may differ slightly from its picture.</p>"));
    }

    /** Products whose name, sub-category or category holds the keyword; "start" ends the page (50, 100...). */
    private Object search(Req r) {
        String k = r.p("keyword").trim().toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> p : s.rows("product")) {
            Map<String, String> sub = s.find("sub", "id", p.get("sub"));
            String text = p.get("name") + " " + sub.get("name") + " " + s.category(sub.get("category")).get("name");
            if (!k.isEmpty() && text.toLowerCase().contains(k))
                rows.add(row("productId", p.get("id"), "product_name", p.get("name"), "price", p.get("price"),
                        "image", r.img("product-" + p.get("id")), "isGift", Store.flag(p, 'G') ? "yes" : "no",
                        "bestseller", Store.flag(p, 'B') ? "Yes" : "No", "offer", p.get("offer")));
        }
        int start = Math.max(num(r.p("start"), CatalogApi.PAGE), CatalogApi.PAGE), from = start - CatalogApi.PAGE;
        if (from >= rows.size())
            return fail(rows.isEmpty() ? "No products found for \"" + r.p("keyword").trim() + "\"" : "No more products");
        return data(gate(rows.subList(from, Math.min(start, rows.size()))));
    }

    /** Filter groups of a sub-category's products: "Price" (bands) and the kinds of their other sub-categories. */
    private Object filterCategories(Req r) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        groups.put("Price", new ArrayList<>());
        for (Map<String, String> band : s.rows("price"))
            if (listed(r.p("subcategory_id")).stream().anyMatch(p -> inBand(p, band)))
                groups.get("Price").add(row("key", band.get("name")));
        for (Map<String, String> p : listed(r.p("subcategory_id")))
            for (String tag : p.get("tags").split(",")) {
                Map<String, String> sub = s.find("sub", "id", tag);
                if (sub == null || sub.get("id").equals(r.p("subcategory_id")))
                    continue;
                List<Map<String, Object>> g = groups.computeIfAbsent(group(sub), x -> new ArrayList<>());
                if (!g.contains(row("key", sub.get("name"))))
                    g.add(row("key", sub.get("name")));
            }
        Map<String, Object> out = row("DATA", groups.keySet().stream().map(k -> row("key", k)).toList());
        out.putAll(groups);
        return out;
    }

    /** filterby = ":Group=value,value,:Group=..."; a product must match one value of every group with values. */
    private Object filterProducts(Req r) {
        Map<String, String> sub = s.find("sub", "id", r.p("subcategory_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> p : listed(r.p("subcategory_id"))) {
            List<String> has = new ArrayList<>();
            for (Map<String, String> band : s.rows("price"))
                if (inBand(p, band))
                    has.add("Price=" + band.get("name"));
            for (String tag : p.get("tags").split(","))
                if (s.find("sub", "id", tag) != null)
                    has.add(group(s.find("sub", "id", tag)) + "=" + s.find("sub", "id", tag).get("name"));
            boolean all = true;
            for (String g : r.p("filterby").split(":")) {
                if (!g.contains("=") || g.endsWith("="))
                    continue;
                boolean any = false;
                for (String v : g.substring(g.indexOf('=') + 1).split(","))
                    any |= has.contains(g.substring(0, g.indexOf('=') + 1) + v);
                all &= any;
            }
            if (all)
                rows.add(row("subcategory_name", sub.get("name"), "product_name", p.get("name"), "product_price", p.get("price"),
                        "product_image", r.img("product-" + p.get("id")), "product_id", p.get("id"), "subcategory_id", p.get("sub"),
                        "others", p.get("others").isEmpty() ? "others" : p.get("others"), "isgift", Store.flag(p, 'G') ? "yes" : "no"));
        }
        return data(rows);
    }

    /** The product page; a cake also carries its flavours in "TYPE". */
    private Object product(Req r) {
        Map<String, String> p = s.product(r.p("product_id"));
        if (p == null)
            return fail("No such product");
        boolean cake = Store.flag(p, 'C');
        List<Map<String, Object>> types = new ArrayList<>();
        String selected = "";
        for (Map<String, String> f : s.where("sub", "kind", "flavor")) {
            types.add(row("type", f.get("name")));
            if (selected.isEmpty() && Store.listedUnder(p, f.get("id")))
                selected = f.get("name");
        }
        if (selected.isEmpty() && !types.isEmpty())
            selected = (String) types.get(0).get("type");
        Map<String, Object> m = ok("product_id", p.get("id"), "product_name", p.get("name"), "price", p.get("price"),
                "image", r.img("product-" + p.get("id")), "decription", p.get("name") + " &amp; a card with your message.",
                "earliest_delivery_date", LocalDate.now().plusDays(Store.flag(p, 'S') ? 0 : 1).format(DAY),
                "sku", "SKU" + p.get("id"), "iscake", String.valueOf(cake), "eggornot", true, "selected", selected);
        if (cake)
            m.put("TYPE", types);
        return m;
    }

    private Object zipcode(Req r) {
        Map<String, String> pin = s.find("pincode", "code", r.p("zipcode"));
        Map<String, String> p = s.product(r.p("product_id"));
        // The app shows "result" in the city field when it is not "success".
        if (pin == null || p == null)
            return data(List.of(row("result", "Sorry, we do not deliver to this pincode")));
        Map<String, String> city = s.find("city", "id", pin.get("city"));
        if (!Store.deliversTo(p, city.get("id")))
            return data(List.of(row("result", "Sorry, this product is not delivered in " + city.get("name"))));
        return ok("city", city.get("name"), "state", city.get("state"));
    }

    /** "<Name> (<details>)": midnight delivery only for products that have it. */
    private Object options(Req r) {
        Map<String, String> p = s.product(r.p("product_id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> d : s.rows("delivery"))
            if (p != null && (!d.get("id").equals("20") || Store.flag(p, 'M')))
                rows.add(row("shipping_option", d.get("name") + " (" + d.get("details") + ")"));
        return data(gate(rows));
    }

    private Object times(Req r) {
        LocalDate day;
        try {
            day = LocalDate.parse(r.p("deliveryDate"), DAY);
        } catch (RuntimeException e) {
            return fail("Please select delivery date");
        }
        if (day.isBefore(LocalDate.now()))
            return fail("Please select a later delivery date");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> t : s.where("slot", "option", r.p("optionId")))
            rows.add(row("deliveryTime", t.get("time")));
        return rows.isEmpty() ? fail("No delivery time for this option") : data(gate(rows));
    }

    /** Table "wishlist": wishlistId, customerId, productId. */
    private Object wish(Req r) {
        if (s.product(r.p("product_id")) == null || r.p("customerId").isEmpty())
            return fail("Could not add to your wishlist");
        for (Map<String, String> w : s.where("wishlist", "customerId", r.p("customerId")))
            if (w.get("productId").equals(r.p("product_id")))
                return ok("msg", "Already in your wishlist");
        Map<String, String> w = new LinkedHashMap<>();
        w.put("wishlistId", s.nextId("wishlist", "wishlistId"));
        w.put("customerId", r.p("customerId"));
        w.put("productId", r.p("product_id"));
        s.add("wishlist", w);
        return ok("msg", "Added to your wishlist");
    }

    private List<Map<String, Object>> cities(String productId) {
        Map<String, String> p = s.product(productId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> c : s.rows("city"))
            if (p != null && Store.deliversTo(p, c.get("id")))
                rows.add(row("shipping_city", c.get("name")));
        return rows;
    }

    private List<Map<String, String>> listed(String subId) {
        return s.rows("product").stream().filter(p -> Store.listedUnder(p, subId)).toList();
    }

    /** A filter group's name: the sub-category's kind, "main" ones as "Category". */
    private static String group(Map<String, String> sub) {
        String k = sub.get("kind");
        return k.equals("main") ? "Category" : Character.toUpperCase(k.charAt(0)) + k.substring(1);
    }

    private static boolean inBand(Map<String, String> p, Map<String, String> band) {
        int price = num(p.get("price"), -1);
        return price >= num(band.get("min"), 0) && price <= num(band.get("max"), 0);
    }
}
