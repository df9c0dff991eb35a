// Stand-in of the shop's web service (stubs/shop-server), not the real server: my orders, order details, editing and tracking an order.
package shopserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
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

/**
 * Orders: listing, showing, changing and tracking the orders the checkout placed (PaymentApi's tables
 * "order", "orderline", "ship", "gift"); custom orders ("corder") are listed and tracked with them.
 */
final class OrderApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-M-yyyy");
    /** Reply keys and the columns of the delivery record ("ship") they come from, in pairs. */
    private static final String[] SHIP = {"shipping_firstname", "firstname", "shipping_address", "address",
            "shipping_city", "city", "shipping_state", "state", "shipping_country", "country", "shipping_pincode", "postcode",
            "shipping_telephone", "phoneno", "shipping_telephonealt", "phonenoalt", "name", "bfirstname", "email", "bemail",
            "phone", "bphoneno", "otherphone", "bphonenoalt"};
    /** The same for the gift message record ("gift"). */
    private static final String[] GIFT = {"recipient", "gift_message_to", "sender", "gift_message_from",
            "messageOnCake", "messageoncake", "giftMessage", "gift_message", "specialInstration", "special_instuction",
            "hideinfo", "hideinfo"};
    /** The old details page's keys (singleOrder2.php). */
    private static final String[] OLD_SHIP = {"shipping_name", "firstname", "shipping_address", "address",
            "shipping_city", "city", "shipping_state", "state", "shipping_country", "country", "shipping_postalcode", "postcode",
            "shipping_telephone", "phoneno", "shipping_telephone_Alt", "phonenoalt", "billing_name", "bfirstname",
            "billing_address", "baddress", "billing_city", "bcity", "billing_state", "bstate", "billing_country", "bcountry",
            "billing_postalcode", "bpostcode", "billing_telephone", "bphoneno", "billing_telephone_Alt", "bphonenoalt",
            "gstno", "gstno"};
    private static final String[] OLD_GIFT = {"recipient", "gift_message_to", "sender", "gift_message_from",
            "gift_message", "gift_message", "messageoncake", "messageoncake", "special-instruction", "special_instuction"};
    private final Store s;

    OrderApi(ShopServer srv) {
        s = srv.store;
        srv.route(NEW + "login/getOrdersByCustomerId", this::orders);
        srv.route(NEW + "login/getOrderDetailByOrderId", this::detail);
        srv.route(OLD + "singleOrder2.php", this::oldDetail);
        srv.route(NEW + "login/editOrder", this::edit);
        srv.route(NEW + "login/updateOrder", this::update);
        srv.route(NEW + "login/getOrderByTrack", r -> {
            for (String t : new String[]{"order", "corder"}) {
                Map<String, String> o = s.find(t, "orderId", r.p("orderId").trim());
                if (o != null && o.get("customerId").equals(r.p("customerId")))
                    return ok("orderStatus", o.get("status"), "orderType", t.equals("order") ? "Regular" : "Custom");
            }
            return fail("No such order");
        });
        srv.route(NEW + "login/getForgotOrderNumber", r -> {
            Map<String, String> u = s.find("user", "email", r.p("order_email").trim());
            return u != null && !(s.where("order", "customerId", u.get("id")).isEmpty() && s.where("corder", "customerId", u.get("id")).isEmpty())
                    ? ok("message", "We have e-mailed your order numbers to " + u.get("email"))
                    : data(List.of(row("result", "fail", "message", "We found no orders for this e-mail address")));
        });
    }

    /** The customer's orders, newest first; an unpaid one can be paid again from the cart (reorder). */
    private Object orders(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String t : new String[]{"order", "corder"})
            for (Map<String, String> o : s.where(t, "customerId", r.p("customerId")))
                rows.add(row("order_id", o.get("orderId"), "edtstatus", o.get("edtstatus"), "status", o.get("status"),
                        "date", o.get("date"), "orderType", t.equals("order") ? "Regular" : "Custom",
                        "reorder", o.get("status").equals("Pending") ? "yes" : "no"));
        rows.sort(Comparator.comparingInt(m -> -num((String) m.get("order_id"), 0)));
        return data(gate(rows));
    }

    /** The record's columns under the reply keys ("" when missing). */
    private static Map<String, Object> keys(Map<String, Object> m, String[] pairs, Map<String, String> from) {
        for (int i = 0; i < pairs.length; i += 2)
            m.put(pairs[i], from == null ? "" : from.getOrDefault(pairs[i + 1], ""));
        return m;
    }

    private Map<String, String> ship(Map<String, String> o) {
        return s.find("ship", "ship_id", o.get("ship_id"));
    }

    private Map<String, String> gift(Map<String, String> o) {
        return s.find("gift", "gift_id", o.get("gift_id"));
    }

    /** One row per gift with its add-ons; the order's address, message and totals on the first. */
    private Object detail(Req r) {
        Map<String, String> o = s.find("order", "orderId", r.p("orderId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        int sub = 0;
        for (Map<String, String> l : o == null ? List.<Map<String, String>>of() : s.where("orderline", "orderId", o.get("orderId"))) {
            Map<String, String> p = s.product(l.get("productId"));
            int price = num(l.get("price"), 0) * num(l.get("qty"), 1);
            List<Map<String, Object>> extras = new ArrayList<>();
            for (String e : l.get("extras").split(",")) {
                Map<String, String> a = e.contains("=") ? s.find("addon", "id", e.split("=")[0]) : null;
                if (a == null)
                    continue;
                int q = num(e.split("=")[1], 1);
                sub += q * num(a.get("price"), 0);
                extras.add(row("image", r.img("product-" + a.get("id")), "product_name", a.get("name"), "product_id", a.get("id"),
                        "totalqtyprice", String.valueOf(q * num(a.get("price"), 0)), "pro_qty", String.valueOf(q)));
            }
            sub += price;
            rows.add(row("product_name", p.get("name"), "product_id", p.get("id"), "image", r.img("product-" + p.get("id")),
                    "finalprice", String.valueOf(price), "proflv", l.get("flavour"), "eggornot", l.get("eggornot"),
                    "qty", l.get("qty"), "shipotion", l.get("option"), "shipgdate", l.get("date"), "shiptingtime", l.get("time"),
                    "cupoonapplied", "no", "photoImage", l.get("photo"), "extraitems", gate(extras)));
        }
        if (rows.isEmpty())
            return fail("No such order");
        int grand = num(o.get("total"), sub);
        keys(keys(rows.get(0), SHIP, ship(o)), GIFT, gift(o)).putAll(row("paymentMethod", o.get("pymethod"),
                "orderStatus", o.get("status"), "subTotal", String.valueOf(sub), "grandTotal", String.valueOf(grand),
                "percentage", sub > grand ? String.valueOf((sub - grand) * 100 / sub) : "",
                "discount", String.valueOf(sub - grand), "cupoon", ""));
        return data(gate(rows));
    }

    /** The old details page: one row per gift, the order's fields on the first; the customer's own orders only. */
    private Object oldDetail(Req r) {
        Map<String, String> o = s.find("order", "orderId", r.p("orderId"));
        if (o == null || !o.get("customerId").equals(r.p("userid")))
            return fail("No such order");
        List<Map<String, Object>> rows = new ArrayList<>();
        int sub = 0;
        for (Map<String, String> l : s.where("orderline", "orderId", o.get("orderId"))) {
            int price = num(l.get("price"), 0) * num(l.get("qty"), 1);
            sub += price;
            rows.add(row("productName", s.product(l.get("productId")).get("name"), "unit_price", l.get("price"),
                    "image", r.img("product-" + l.get("productId")), "qty", l.get("qty"), "cakeFlavor", l.get("flavour"),
                    "eggless_or_not", l.get("eggornot"), "shippingCity", l.get("city"), "shippingOption", l.get("option"),
                    "deliveryDate", l.get("date"), "deliveryTime", l.get("time"), "optional_product", "",
                    "optional_product_price", "", "sub_total", String.valueOf(price)));
        }
        if (rows.isEmpty())
            return fail("No such order");
        keys(keys(rows.get(0), OLD_SHIP, ship(o)), OLD_GIFT, gift(o)).putAll(row("carttotal", String.valueOf(sub),
                "payment_method", o.get("pymethod"), "status", o.get("status"), "edtstatus", o.get("edtstatus"),
                "grand_total", String.valueOf(num(o.get("total"), sub))));
        return data(rows);
    }

    private static LocalDate day(String d) {
        try {
            return LocalDate.parse(d, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A placed order can be changed once, while it is still "Processing". */
    private Map<String, String> editable(String orderId) {
        Map<String, String> o = s.find("order", "orderId", orderId);
        return o != null && o.get("status").equals("Processing") && o.get("edtstatus").equals("0") ? o : null;
    }

    /** The order's details to change; the delivery day only before it comes. */
    private Object edit(Req r) {
        Map<String, String> o = editable(r.p("orderId"));
        if (o == null || !o.get("customerId").equals(r.p("customerId")))
            return fail("This order can't be changed");
        List<Map<String, String>> lines = s.where("orderline", "orderId", o.get("orderId"));
        String d = lines.isEmpty() ? "" : lines.get(0).get("date");
        Map<String, Object> m = keys(keys(row(), SHIP, ship(o)), GIFT, gift(o));
        m.putAll(row("deliveryDate", d, "editDate", day(d) != null && day(d).isAfter(LocalDate.now()) ? "yes" : "no",
                "iscake", lines.stream().anyMatch(l -> Store.flag(s.product(l.get("productId")), 'C')) ? "yes" : "no"));
        return data(gate(List.of(m)));
    }

    /** The changes go to the order's delivery and gift records (and a new delivery day to its gifts). */
    private Object update(Req r) {
        Map<String, String> o = editable(r.p("orderId"));
        if (o == null)
            return data(List.of(row("result", "fail", "message", "This order can't be changed")));
        if (r.params.containsKey("shipping_addressess"))
            r.params.put("shipping_address", r.p("shipping_addressess"));
        for (String[] t : new String[][]{SHIP, GIFT}) {
            Map<String, String> to = t == SHIP ? ship(o) : gift(o);
            for (int i = 0; to != null && i < t.length; i += 2)
                if (r.params.containsKey(t[i]))
                    to.put(t[i + 1], r.p(t[i]));
        }
        LocalDate d = day(r.p("deliveryDate"));
        if (d != null && !d.isBefore(LocalDate.now()))
            for (Map<String, String> l : s.where("orderline", "orderId", o.get("orderId")))
                l.put("date", r.p("deliveryDate"));
        o.put("edtstatus", "1");
        return ok("message", "Your order has been updated");
    }
}
