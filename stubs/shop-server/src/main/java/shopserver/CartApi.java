// Stand-in of the shop's web service (stubs/shop-server), not the real server: add to cart, add-ons, the cart, coupons and extra delivery charges.
package shopserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.ShopServer.Html;
import static shopserver.ShopServer.NEW;
import static shopserver.ShopServer.OLD;
import static shopserver.ShopServer.data;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.gate;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.row;

/**
 * Cart: the cart lines (table "cart") of a customer or guest register id, with their add-ons,
 * photo, totals and coupon ("usedcoupon"); the add-on lists the add-to-cart screens offer.
 */
final class CartApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-M-yyyy");
    /** Optproduct's tabs: script name -> add-on group ("...1.php" = the valentine list, group "Valentine <group>"). */
    private static final Map<String, String> TABS = Map.of("flo", "Flowers", "cake", "Cakes", "card", "Greeting Cards",
            "choco", "Chocolates", "teddy", "Teddy", "dry", "Dry Fruits", "sweet", "Sweets", "fru", "Fruit Basket", "Extra", "Extras");
    private final ShopServer srv;
    private final Store s;

    CartApi(ShopServer srv) {
        this.srv = srv;
        s = srv.store;
        // Also the cart badge: R.string.getcartitem = "cart?register_id=".
        srv.route(NEW + "cart", r -> cart(r, r.p("register_id")));
        srv.route(OLD + "totalitemcart.php", r ->
                ok("totalitem", String.valueOf(s.where("cart", "customerId", r.p("customerId")).size())));
        // Add to cart: Optproduct (R.string.addtocart2 / addtocart3, add-ons by name) and OpcationTest (id=qty list).
        srv.route(OLD + "addTocart.php", r -> add(r, null, false));
        srv.route(OLD + "addphotocart.php", r -> add(r, photo(r), false));
        srv.route(NEW + "cart/addtocart", r -> add(r, null, true));
        srv.route(NEW + "cart/addphotocart", r -> add(r, photo(r), true));
        srv.route(OLD + "popup.php", r -> ok("image", r.img("popup"), "pid", "", "sid", s.setting("popupsid")));
        TABS.forEach((k, g) -> {
            srv.route(OLD + "getoptionalProduct" + k + ".php", r -> data(gate(addons(r, g))));
            srv.route(OLD + "getoptionalProduct" + k + "1.php", r -> data(gate(addons(r, "Valentine " + g))));
        });
        srv.route(NEW + "product/getoptionalproducts", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String g : s.rows("addon").stream().map(a -> a.get("group")).distinct().toList())
                rows.add(row("mainname", g, "item", addons(r, g)));
            return data(rows);
        });
        // The cart screen.
        srv.route(NEW + "product/addoptionalproduct", r -> extra(r, 1));
        srv.route(NEW + "product/removecartoptionalproduct", r -> extra(r, -1));
        srv.route(NEW + "product/deleteoptionalproduct", r -> extra(r, 0));
        srv.route(NEW + "product/removecartproduct", r -> s.rows("cart").removeIf(l -> l.get("cartId").equals(r.p("cartId"))
                && l.get("customerId").equals(r.p("registerId"))) ? ok("msg", "Product removed from your cart") : fail("No such product in your cart"));
        srv.route(NEW + "cart/applycouponcode", this::coupon);
        srv.route(NEW + "cart/removecouponcode", r -> s.rows("usedcoupon").removeIf(u -> u.get("customerId").equals(r.p("customerId")))
                ? ok("msg", "Coupon removed") : fail("No coupon applied"));
        // ExtraDeliveryCharges: an HTML header and footer around the gift items that carry the charges.
        srv.route(OLD + "earliestDeliveryChargeHeader.php", r -> new Html("<h3>Extra Delivery Charges</h3><p>"
                + String.join("<br>", s.rows("delivery").stream().map(d -> d.get("name") + ": " + d.get("details")).toList()) + "</p>"));
        srv.route(OLD + "earliestDeliveryChargeFooter.php", r -> new Html("<p>Gift items below are delivered with extra charges.</p>"));
        srv.route(OLD + "getEarliestdeliverycharge.php", r -> data(gate(s.rows("product").stream().filter(p -> Store.flag(p, 'G'))
                .map(p -> row("product_id", p.get("id"), "image", r.img("product-" + p.get("id")))).toList())));
    }

    private List<Map<String, Object>> addons(Req r, String group) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> a : s.where("addon", "group", group))
            rows.add(row("image", r.img("product-" + a.get("id")), "product_name", a.get("name"),
                    "product_id", a.get("id"), "price", a.get("price")));
        return rows;
    }

    /** A cart line from the product page's choices; the price is the catalogue's (+50 eggless). */
    private Object add(Req r, byte[] photo, boolean byId) {
        Map<String, String> p = s.product(r.p("productId"));
        if (p == null || r.p("customerId").isEmpty())
            return fail("This product could not be added to your cart");
        Map<String, String> city = s.find("city", "name", r.p("shippingCity").trim());
        if (city == null || !Store.deliversTo(p, city.get("id")))
            return data(List.of(row("result", "cityfail", "msg", "This product cannot be delivered to your selected city.")));
        LocalDate day;
        try {
            day = LocalDate.parse(r.p("deliveryDate"), DAY);
        } catch (RuntimeException e) {
            day = null;
        }
        if (day == null || day.isBefore(LocalDate.now().plusDays(Store.flag(p, 'S') ? 0 : 1)))
            return data(List.of(row("result", "datefail", "msg", "Delivery date should be greater than or equal to earliest delivery date")));
        StringBuilder extras = new StringBuilder();
        for (String e : r.p("optionalProduct").split(",")) {
            Map<String, String> a = byId ? s.find("addon", "id", e.split("=")[0]) : s.find("addon", "name", e.trim());
            if (a != null)
                extras.append(a.get("id")).append('=').append(byId && e.contains("=") ? num(e.split("=")[1], 1) : 1).append(',');
        }
        Map<String, String> l = new LinkedHashMap<>();
        l.put("cartId", s.nextId("cart", "cartId"));
        l.put("customerId", r.p("customerId"));
        l.put("productId", p.get("id"));
        l.put("price", String.valueOf(num(p.get("price"), 0) + (r.p("eggornot").equals("Yes") ? 50 : 0)));
        l.put("qty", String.valueOf(Math.max(num(r.p("qty"), 1), 1)));
        l.put("flavour", Store.flag(p, 'C') ? r.p("selectflv") : "");
        l.put("eggornot", Store.flag(p, 'C') ? r.p("eggornot") : "");
        l.put("city", city.get("name"));
        l.put("pincode", r.p("CartZipcode"));
        l.put("state", city.get("state"));
        l.put("option", r.p("shippingOption"));
        l.put("optionId", r.p("shippingOptionId"));
        l.put("date", r.p("deliveryDate"));
        l.put("time", r.p("deliveryTime"));
        l.put("extras", extras.toString());
        l.put("photo", "");
        if (photo != null) {
            // The photo stays with the line: the cart shows it from this address.
            String path = NEW + "cart/photo/" + l.get("cartId");
            srv.route(path, q -> photo);
            l.put("photo", r.base + path.substring(1));
        }
        s.add("cart", l);
        return ok("msg", "Product added to your cart");
    }

    /** The file part of a multipart upload; its text parts go into the request's parameters. */
    private static byte[] photo(Req r) {
        String b = new String(r.body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        if (!b.startsWith("--") || !b.contains("\r\n"))
            return null;
        for (String part : b.split(Pattern.quote(b.substring(0, b.indexOf("\r\n"))))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (h < 0 || !m.find())
                continue;
            byte[] value = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, h).contains("filename="))
                file = value;
            else
                r.params.put(m.group(1), new String(value, StandardCharsets.UTF_8));
        }
        return file;
    }

    private Object extra(Req r, int step) {
        return changeExtra(s, "cart", r, step);
    }

    /**
     * Changes an add-on of a line of the cart table (the cart, or the custom cart "ccart"): step 1
     * adds one, -1 takes one away, 0 removes it.
     */
    static Object changeExtra(Store s, String table, Req r, int step) {
        Map<String, String> l = s.find(table, "cartId", r.p("cartId"));
        String id = r.p("optionalId");
        if (l == null || s.find("addon", "id", id) == null)
            return fail("No such item");
        Map<String, Integer> extras = extras(l);
        int qty = step == 0 ? 0 : extras.getOrDefault(id, 0) + step;
        if (qty > 0)
            extras.put(id, qty);
        else
            extras.remove(id);
        StringBuilder b = new StringBuilder();
        extras.forEach((k, q) -> b.append(k).append('=').append(q).append(','));
        l.put("extras", b.toString());
        return ok("msg", step > 0 ? "Product added" : "Product removed");
    }

    /** A line's add-ons, "id=qty," each, as id to quantity. */
    static Map<String, Integer> extras(Map<String, String> l) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (String e : l.get("extras").split(","))
            if (e.contains("="))
                m.merge(e.split("=")[0], num(e.split("=")[1], 1), Integer::sum);
        return m;
    }

    /** A known code whose minimum the cart's subtotal reaches; the totals are recomputed by cart(). */
    private Object coupon(Req r) {
        Map<String, String> c = s.find("coupon", "code", r.p("coupon").trim());
        if (c == null)
            return fail("Invalid coupon code");
        int sub = subTotal(r.p("customerId"));
        if (sub == 0)
            return fail("Your cart is empty");
        if (sub < num(c.get("minimum"), 0))
            return fail("This coupon needs a cart of Rs. " + c.get("minimum") + " or more");
        s.rows("usedcoupon").removeIf(u -> u.get("customerId").equals(r.p("customerId")));
        s.add("usedcoupon", new LinkedHashMap<>(Map.of("customerId", r.p("customerId"), "code", c.get("code"))));
        return ok("msg", "Coupon applied");
    }

    private int subTotal(String customerId) {
        int sub = 0;
        for (Map<String, String> line : s.where("cart", "customerId", customerId)) {
            sub += num(line.get("price"), 0) * num(line.get("qty"), 1);
            for (String e : line.get("extras").split(","))
                if (e.contains("=") && s.find("addon", "id", e.split("=")[0]) != null)
                    sub += num(s.find("addon", "id", e.split("=")[0]).get("price"), 0) * num(e.split("=")[1], 1);
        }
        return sub;
    }

    /** One row per cart line; the cart-wide fields (address, totals, coupon) ride on every row. */
    Object cart(Req r, String customerId) {
        List<Map<String, String>> lines = s.where("cart", "customerId", customerId);
        if (lines.isEmpty())
            return fail("Your cart is empty");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> line : lines) {
            Map<String, String> p = s.product(line.get("productId"));
            int qty = num(line.get("qty"), 1), price = num(line.get("price"), num(p.get("price"), 0)) * qty;
            List<Map<String, Object>> extras = new ArrayList<>(), offered = new ArrayList<>();
            String chosen = "," + line.get("extras");
            for (String e : line.get("extras").split(",")) {
                Map<String, String> a = e.contains("=") ? s.find("addon", "id", e.split("=")[0]) : null;
                if (a == null)
                    continue;
                int q = num(e.split("=")[1], 1), total = num(a.get("price"), 0) * q;
                extras.add(row("image", r.img("product-" + a.get("id")), "product_name", a.get("name"),
                        "product_id", a.get("id"), "totalqtyprice", String.valueOf(total), "pro_qty", String.valueOf(q)));
            }
            for (Map<String, String> a : s.rows("addon"))
                if (!chosen.contains("," + a.get("id") + "="))
                    offered.add(row("image", r.img("product-" + a.get("id")), "product_name", a.get("name"),
                            "product_id", a.get("id"), "price", a.get("price")));
            rows.add(row("cartId", line.get("cartId"), "isgift", Store.flag(p, 'G') ? "yes" : "no",
                    "product_name", p.get("name"), "product_id", p.get("id"), "image", r.img("product-" + p.get("id")),
                    "finalprice", String.valueOf(price), "proflv", line.get("flavour"), "eggornot", line.get("eggornot"),
                    "qty", String.valueOf(qty), "shipotion", line.get("option"), "shipgdate", line.get("date"),
                    "shiptingtime", line.get("time"), "photoImage", line.get("photo"),
                    "extraitems", gate(extras), "additems", gate(offered)));
        }
        int subTotal = subTotal(customerId);
        Map<String, String> used = s.find("usedcoupon", "customerId", customerId);
        Map<String, String> coupon = used == null ? null : s.find("coupon", "code", used.get("code"));
        // A coupon counts only while the cart still reaches its minimum.
        if (coupon != null && subTotal < num(coupon.get("minimum"), 0))
            coupon = null;
        int discount = coupon == null ? 0 : coupon.get("type").equals("percent")
                ? subTotal * num(coupon.get("value"), 0) / 100 : Math.min(subTotal, num(coupon.get("value"), 0));
        Map<String, String> first = lines.get(0);
        for (Map<String, Object> m : rows)
            m.putAll(row("city_name", first.get("city"), "pincode", first.get("pincode"), "state_name", first.get("state"),
                    "subTotal", String.valueOf(subTotal), "grandTotal", String.valueOf(subTotal - discount),
                    "percentage", coupon == null ? "" : coupon.get("type").equals("percent") ? coupon.get("value") : "0",
                    "discountprice", String.valueOf(discount), "discount", String.valueOf(discount),
                    "cupoon", coupon == null ? "" : coupon.get("code"), "cupoonapplied", coupon == null ? "no" : "yes"));
        return data(gate(rows));
    }
}
