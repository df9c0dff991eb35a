package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.NEW;
import static shopserver.ShopServer.OLD;
import static shopserver.ShopServer.data;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.gate;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.row;

/** Cart: the customer's cart lines (table "cart") with their add-ons, totals and coupon. */
final class CartApi {
    private final Store s;

    CartApi(ShopServer srv) {
        s = srv.store;
        // Also the cart badge: R.string.getcartitem = "cart?register_id=".
        srv.route(NEW + "cart", r -> cart(r, r.p("register_id")));
        srv.route(OLD + "totalitemcart.php", r ->
                ok("totalitem", String.valueOf(s.where("cart", "customerId", r.p("customerId")).size())));
    }

    /** One row per cart line; the cart-wide fields (address, totals, coupon) ride on every row. */
    Object cart(Req r, String customerId) {
        List<Map<String, String>> lines = s.where("cart", "customerId", customerId);
        if (lines.isEmpty())
            return fail("Your cart is empty");
        List<Map<String, Object>> rows = new ArrayList<>();
        int subTotal = 0;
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
                subTotal += total;
            }
            for (Map<String, String> a : s.rows("addon"))
                if (!chosen.contains("," + a.get("id") + "="))
                    offered.add(row("image", r.img("product-" + a.get("id")), "product_name", a.get("name"),
                            "product_id", a.get("id"), "price", a.get("price")));
            subTotal += price;
            rows.add(row("cartId", line.get("cartId"), "isgift", Store.flag(p, 'G') ? "yes" : "no",
                    "product_name", p.get("name"), "product_id", p.get("id"), "image", r.img("product-" + p.get("id")),
                    "finalprice", String.valueOf(price), "proflv", line.get("flavour"), "eggornot", line.get("eggornot"),
                    "qty", String.valueOf(qty), "shipotion", line.get("option"), "shipgdate", line.get("date"),
                    "shiptingtime", line.get("time"), "photoImage", line.get("photo"),
                    "extraitems", gate(extras), "additems", gate(offered)));
        }
        Map<String, String> used = s.find("usedcoupon", "customerId", customerId);
        Map<String, String> coupon = used == null ? null : s.find("coupon", "code", used.get("code"));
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
