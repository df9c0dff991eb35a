// Stand-in of the shop's web service (stubs/shop-server), not the real server: the custom-order (design your own) endpoints.
package shopserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.NEW;
import static shopserver.ShopServer.data;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.gate;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.row;

/**
 * Custom (build-your-own) orders: a bouquet of chosen stems as a bunch, basket or vase, a cake of
 * chosen weight and shape, or both as a combo. Prices follow from the choices (tables cflower,
 * ccontainer, cweight, ccake, addon). State: the custom cart "ccart" and its coupon "ccoupon" per
 * customer, the checkout details "cship", the placed orders "corder" and their gifts "corderline".
 */
final class CustomOrderApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-M-yyyy");
    /** An eggless cake costs this much more per kg. */
    private static final int EGGLESS_PER_KG = 100;
    /** cship columns filled by paymentbilling from these parameters, in pairs. */
    private static final String[] BILLING = {"shipping_firstname", "firstname", "shipping_address", "address",
            "shipping_city", "city", "shipping_state", "state", "shipping_country", "country", "shipping_pincode", "postcode",
            "shipping_telephone", "phoneno", "shipping_telephonealt", "phonenoalt", "name", "bfirstname", "email", "bemail",
            "phone", "bphoneno", "otherphone", "bphonenoalt", "recipient", "gift_message_to", "sender", "gift_message_from",
            "messageOnCake", "messageoncake", "giftMessage", "gift_message", "specialInstration", "special_instuction",
            "hideinfo", "hideinfo"};
    private final Store s;

    CustomOrderApi(ShopServer srv) {
        s = srv.store;
        String c = NEW + "customorder/";
        // Start: pincode, delivery options, times and the date check.
        srv.route(c + "getpincode", this::pincode);
        srv.route(c + "getshippingoptionzip", this::options);
        srv.route(NEW + "home/getnewdeliverytime", this::times);
        srv.route(c + "getcustommidnighttime", r -> {
            List<Map<String, String>> t = s.where("slot", "option", r.p("shipoption"));
            return ok("shiptime", t.isEmpty() ? "" : t.get(0).get("time"));
        });
        srv.route(c + "newgetofferpricebyproductId", r -> {
            String no = dateFail(r.p("date"));
            return no != null ? data(List.of(row("result", "datefail", "msg", no)))
                    : ok("msg", "Delivery on " + r.p("date") + " by " + r.p("shipoption").split(" \\(")[0]);
        });
        // Design: the choices and their prices.
        srv.route(NEW + "customorder", this::flowerChoices);
        srv.route(c + "getflowertotal", r -> ok("priceTotal",
                String.valueOf(flowerPrice(r.p("flowerId"), r.p("variant")))));
        srv.route(c + "customcakes", this::cakeChoices);
        srv.route(c + "getcaketotal", r -> ok("priceTotal", String.valueOf(cakePrice(r.p("cakeId"), r.p("eggornot")))));
        srv.route(c + "optionalproducts", this::addons);
        // The custom cart.
        srv.route(c + "addcustomflower", r -> add(r, "flower"));
        srv.route(c + "addcustomcake", r -> add(r, "cake"));
        srv.route(c + "addcustomcombo", r -> add(r, "combo"));
        srv.route(c + "getcartdetails", r -> cart(r, r.p("register_id"), null));
        srv.route(c + "addoptionalproduct", r -> extra(r, 1));
        srv.route(c + "removecartoptionalproduct", r -> extra(r, -1));
        srv.route(c + "deleteoptionalproduct", r -> extra(r, 0));
        srv.route(c + "applycouponcode", this::coupon);
        srv.route(c + "removecouponcode", r -> {
            s.rows("ccoupon").removeIf(u -> u.get("customerId").equals(r.p("register_id")));
            return ok("msg", "Coupon removed");
        });
        srv.route(c + "removecartproduct", r -> s.rows("ccart").removeIf(l -> l.get("cartId").equals(r.p("cartId"))
                && l.get("customerId").equals(r.p("registerId"))) ? ok("msg", "Gift removed") : fail("No such gift in your cart"));
        // Checkout, then payment: orders stay unpaid ("Pending") unless a test sets PaymentApi.paid.
        srv.route(c + "accountinfo", this::accountInfo);
        srv.route(c + "lastorderDetail", r -> {
            List<Map<String, String>> all = s.where("cship", "customerId", r.p("customerId"));
            return all.isEmpty() ? fail("No earlier order") : data(gate(List.of(shipKeys(all.get(all.size() - 1)))));
        });
        srv.route(c + "paymentbilling", this::billing);
        srv.route(c + "cartDetailByCustomerId", r -> cart(r, r.p("customerId"), s.find("cship", "id", r.p("ship_id"))));
        srv.route(c + "placeOrder", this::place);
        for (String p : new String[]{"payumoneycomplete", "razorpaycomplete"})
            srv.route(c + p, this::complete);
        for (String p : new String[]{"payumoneyfail", "razorpayfail"})
            srv.route(c + p, r -> {
                Map<String, String> o = placed(r);
                if (o != null)
                    o.put("payment", "failed");
                return o == null ? fail("No such order") : ok("msg", "Payment failed");
            });
        // My custom orders.
        srv.route(c + "getOrdersByCustomerId", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> o : s.where("corder", "customerId", r.p("customerId")))
                rows.add(row("order_id", o.get("orderId"), "edtstatus", o.get("edtstatus"), "status", o.get("status"), "date", o.get("date")));
            return data(gate(rows));
        });
        srv.route(c + "getOrderDetailByOrderId", this::orderDetail);
        srv.route(c + "editOrder", this::editOrder);
        srv.route(c + "updateOrder", this::updateOrder);
    }

    private Map<String, String> city(String pincode) {
        Map<String, String> pin = s.find("pincode", "code", pincode);
        return pin == null ? null : s.find("city", "id", pin.get("city"));
    }

    /** The app reads msg on both branches. */
    private Object pincode(Req r) {
        Map<String, String> city = city(r.p("zipcode"));
        return city == null ? fail("Sorry, we do not deliver to pincode " + r.p("zipcode") + " yet")
                : ok("city", city.get("name"), "state", city.get("state"), "msg", "We deliver to " + city.get("name"));
    }

    /** "<Name> (<details>)", as the app splits them. */
    private Object options(Req r) {
        if (city(r.p("zipcode")) == null)
            return fail("Sorry, we do not deliver to this pincode");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> d : s.rows("delivery"))
            rows.add(row("shipping_option", d.get("name") + " (" + d.get("details") + ")"));
        return data(gate(rows));
    }

    /** optionId 1: the standard delivery's time; 2: the fixed-time slots. */
    private Object times(Req r) {
        String no = dateFail(r.p("deliveryDate"));
        if (no != null)
            return fail(no);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> t : s.where("slot", "option", r.p("optionId").equals("1") ? "19" : "21"))
            rows.add(row("deliveryTime", t.get("time")));
        return data(gate(rows));
    }

    /** Why the day (d-M-yyyy) can't be a delivery day, or null when it can. */
    private static String dateFail(String day) {
        try {
            if (!LocalDate.parse(day, DAY).isBefore(LocalDate.now()))
                return null;
        } catch (RuntimeException e) {
            // not a date: refused below
        }
        return "We can't deliver on " + day + ". Please choose today or a later date.";
    }

    private Object flowerChoices(Req r) {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map<String, String> f : s.rows("cflower")) {
            List<Map<String, Object>> colours = new ArrayList<>();
            for (Map<String, String> k : s.where("ccolour", "flower", f.get("id")))
                colours.add(row("color_code", k.get("code"), "color", k.get("name")));
            types.add(row("category", f.get("name") + " (Rs. " + f.get("price") + " a stem)",
                    "image", r.img("cflower-" + f.get("id")), "id", f.get("id"), "item", colours));
        }
        return row("Category", List.of(row("image", r.img("custom-bunch")), row("image", r.img("custom-basket")),
                        row("image", r.img("custom-vase"))), "FlowerType", types,
                "Paperpacking", containers("paper", "paperId"), "flowerBasket", containers("basket", "id"),
                "flowerVase", containers("vase", "id"));
    }

    private List<Map<String, Object>> containers(String kind, String idKey) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> k : s.where("ccontainer", "kind", kind))
            rows.add(row("name", k.get("name"), idKey, k.get("id"), "price", k.get("price"), "color", k.get("color")));
        return gate(rows);
    }

    /** flowers: "<type id>=<colour code>=<stems>," each; variant: a container's name, or "No". */
    private int flowerPrice(String flowers, String variant) {
        int sum = 0;
        for (String e : flowers.split(",")) {
            String[] v = e.split("=");
            Map<String, String> f = v.length == 3 ? s.find("cflower", "id", v[0]) : null;
            if (f != null)
                sum += num(v[2], 0) * num(f.get("price"), 0);
        }
        Map<String, String> k = s.find("ccontainer", "name", variant);
        return sum + (k == null ? 0 : num(k.get("price"), 0));
    }

    private Object cakeChoices(Req r) {
        List<Map<String, Object>> weights = new ArrayList<>();
        for (Map<String, String> w : s.rows("cweight"))
            weights.add(row("name", w.get("name"), "color", w.get("color"), "id", w.get("id")));
        return row("cakeweight", gate(weights), "regularCake", cakes(r, "1"), "hearshapeCake", cakes(r, "2"));
    }

    private List<Map<String, Object>> cakes(Req r, String shape) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> k : s.where("ccake", "shape", shape))
            rows.add(row("name", k.get("name") + " (Rs. " + k.get("perkg") + " a kg)", "id", k.get("id"),
                    "image", r.img("ccake-" + k.get("id"))));
        return gate(rows);
    }

    /** cake: "<weight id>=<cake id>"; eggless ("Yes") costs more per kg. */
    private int cakePrice(String cake, String eggless) {
        String[] v = cake.split("=");
        Map<String, String> w = s.find("cweight", "id", v[0]), k = v.length == 2 ? s.find("ccake", "id", v[1]) : null;
        if (w == null || k == null)
            return 0;
        return num(w.get("grams"), 0) * (num(k.get("perkg"), 0) + (eggless.equals("Yes") ? EGGLESS_PER_KG : 0)) / 1000;
    }

    /** The add-ons, one section per group. */
    private Object addons(Req r) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, String> a : s.rows("addon"))
            groups.computeIfAbsent(a.get("group"), g -> new ArrayList<>()).add(row("image", r.img("product-" + a.get("id")),
                    "product_name", a.get("name"), "product_id", a.get("id"), "price", a.get("price")));
        List<Map<String, Object>> rows = new ArrayList<>();
        groups.forEach((g, items) -> rows.add(row("mainname", g, "item", items)));
        return data(gate(rows));
    }

    private Object add(Req r, String kind) {
        String no = dateFail(r.p("deliveryDate"));
        if (no != null)
            return data(List.of(row("result", "datefail", "msg", no)));
        Map<String, String> city = city(r.p("CartZipcode"));
        if (city == null || r.p("customerId").isEmpty())
            return fail("Please start again with your pincode");
        Map<String, String> l = new LinkedHashMap<>();
        l.put("cartId", s.nextId("ccart", "cartId"));
        l.put("customerId", r.p("customerId"));
        l.put("kind", kind);
        for (String k : new String[]{"flowerId", "flowertypeId", "variant", "cakeId", "caketype", "eggornot"})
            l.put(k, r.p(k));
        l.put("city", city.get("name"));
        l.put("state", city.get("state"));
        l.put("pincode", r.p("CartZipcode"));
        l.put("option", r.p("shippingOption"));
        l.put("date", r.p("deliveryDate"));
        l.put("time", r.p("deliveryTime").equals("none") ? "" : r.p("deliveryTime"));
        l.put("extras", r.p("optionalProduct").equals("No") ? "" : r.p("optionalProduct"));
        s.add("ccart", l);
        return ok("msg", "Added to your custom cart");
    }

    private Object extra(Req r, int step) {
        return CartApi.changeExtra(s, "ccart", r, step);
    }

    private Object coupon(Req r) {
        Map<String, String> c = s.find("coupon", "code", r.p("coupon").trim());
        if (c == null)
            return fail("Invalid coupon code");
        int sub = 0;
        for (Map<String, String> l : s.where("ccart", "customerId", r.p("customerId")))
            sub += price(l) + extrasPrice(l);
        if (sub < num(c.get("minimum"), 0))
            return fail("This coupon needs a cart of Rs. " + c.get("minimum") + " or more");
        s.rows("ccoupon").removeIf(u -> u.get("customerId").equals(r.p("customerId")));
        s.add("ccoupon", new LinkedHashMap<>(Map.of("customerId", r.p("customerId"), "code", c.get("code"))));
        return ok("msg", "Coupon applied");
    }

    /** The gift's own price: its flowers with their container, its cake, or both. */
    private int price(Map<String, String> l) {
        return (l.get("kind").equals("cake") ? 0 : flowerPrice(l.get("flowerId"), l.get("variant")))
                + (l.get("kind").equals("flower") ? 0 : cakePrice(l.get("cakeId"), l.get("eggornot")));
    }

    private int extrasPrice(Map<String, String> l) {
        int sum = 0;
        for (Map.Entry<String, Integer> e : CartApi.extras(l).entrySet())
            sum += e.getValue() * num(s.find("addon", "id", e.getKey()).get("price"), 0);
        return sum;
    }

    /** One row per gift (cart lines, or an order's lines), the totals on every row, ship's details on row 0. */
    private Object cart(Req r, String customerId, Map<String, String> ship) {
        List<Map<String, String>> lines = s.where("ccart", "customerId", customerId);
        if (lines.isEmpty())
            return fail("Your custom cart is empty");
        Map<String, String> used = s.find("ccoupon", "customerId", customerId);
        return data(gifts(r, lines, used == null ? "" : used.get("code"), ship));
    }

    private List<Map<String, Object>> gifts(Req r, List<Map<String, String>> lines, String code, Map<String, String> ship) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int sub = 0;
        for (Map<String, String> l : lines) {
            boolean flowers = !l.get("kind").equals("cake"), cake = !l.get("kind").equals("flower");
            String[] k = l.get("cakeId").split("=");
            Map<String, String> w = s.find("cweight", "id", k[0]), ck = k.length == 2 ? s.find("ccake", "id", k[1]) : null;
            List<Map<String, Object>> chosen = new ArrayList<>(), offered = new ArrayList<>();
            Map<String, Integer> extras = CartApi.extras(l);
            for (Map<String, String> a : s.rows("addon")) {
                Integer q = extras.get(a.get("id"));
                if (q != null)
                    chosen.add(row("image", r.img("product-" + a.get("id")), "product_name", a.get("name"), "product_id", a.get("id"),
                            "totalqtyprice", String.valueOf(q * num(a.get("price"), 0)), "pro_qty", String.valueOf(q)));
                else
                    offered.add(row("image", r.img("product-" + a.get("id")), "product_name", a.get("name"),
                            "product_id", a.get("id"), "price", a.get("price")));
            }
            String price = String.valueOf(price(l));
            sub += price(l) + extrasPrice(l);
            rows.add(row("cartId", l.get("cartId"), "image", r.img("custom-" + l.get("kind")),
                    "product_name", l.get("kind").equals("combo") ? "Custom Flowers and Cake" : flowers
                            ? "Custom Flower " + List.of("Bunch", "Basket", "Vase").get(num(l.get("flowertypeId"), 1) - 1) : "Custom Cake",
                    "flowertype", flowers ? stems(l.get("flowerId")) : "",
                    "varient", flowers && !l.get("variant").equals("No") ? l.get("variant") : "",
                    "cakeType", cake ? (l.get("caketype").equals("2") ? "Heart Shape" : "Regular") : "",
                    "cakeWeight", cake && w != null ? w.get("name") : "", "proflv", cake && ck != null ? ck.get("name") : "",
                    "eggornot", cake ? l.get("eggornot") : "",
                    "price", price, "finalprice", price, "shipotion", l.get("option"), "shipgdate", l.get("date"),
                    "shiptingtime", l.get("time"), "extraitems", gate(chosen), "additems", gate(offered)));
        }
        Map<String, String> c = s.find("coupon", "code", code);
        int off = c == null ? 0 : c.get("type").equals("percent") ? sub * num(c.get("value"), 0) / 100
                : Math.min(sub, num(c.get("value"), 0));
        for (Map<String, Object> m : rows)
            m.putAll(row("subTotal", String.valueOf(sub), "grandTotal", String.valueOf(sub - off),
                    "percentage", c == null ? "" : c.get("type").equals("percent") ? c.get("value") : "0",
                    "discountprice", String.valueOf(off), "discount", String.valueOf(off), "cupoon", c == null ? "" : code));
        if (ship != null)
            rows.get(0).putAll(shipKeys(ship));
        return gate(rows);
    }

    /** "8 Red Roses, 2 White Lilies". */
    private String stems(String flowers) {
        List<String> out = new ArrayList<>();
        for (String e : flowers.split(",")) {
            String[] v = e.split("=");
            Map<String, String> f = v.length == 3 ? s.find("cflower", "id", v[0]) : null;
            if (f == null)
                continue;
            Map<String, String> colour = null;
            for (Map<String, String> k : s.where("ccolour", "flower", v[0]))
                if (k.get("code").equalsIgnoreCase(v[1]))
                    colour = k;
            out.add(v[2] + " " + (colour == null ? "" : colour.get("name") + " ") + f.get("name"));
        }
        return String.join(", ", out);
    }

    /** The cship row without its ids: the keys the review, order and edit screens read. */
    private static Map<String, Object> shipKeys(Map<String, String> ship) {
        Map<String, Object> m = new LinkedHashMap<>(ship);
        m.remove("id");
        m.remove("customerId");
        return m;
    }

    /** Billing contact from the account, the delivery city from the cart, and whether a cake is in it. */
    private Object accountInfo(Req r) {
        Map<String, String> u = s.find("user", "id", r.p("customerId"));
        List<Map<String, String>> lines = s.where("ccart", "customerId", r.p("customerId"));
        if (u == null || lines.isEmpty())
            return fail("Your custom cart is empty");
        Map<String, String> l = lines.get(0);
        return ok("name", u.get("firstname") + " " + u.get("lastname"), "email", u.get("email"), "phone", u.get("phone"),
                "otherphone", "", "city", l.get("city"), "pincode", l.get("pincode"), "state", l.get("state"),
                "iscake", lines.stream().anyMatch(x -> !x.get("kind").equals("flower")) ? "yes" : "no");
    }

    private Object billing(Req r) {
        if (s.where("ccart", "customerId", r.p("customerId")).isEmpty())
            return data(List.of(row("result", "fail", "msg", "Your custom cart is empty", "ship_id", "", "gift_id", "")));
        Map<String, String> ship = new LinkedHashMap<>();
        ship.put("id", s.nextId("cship", "id"));
        ship.put("customerId", r.p("customerId"));
        for (int i = 0; i < BILLING.length; i += 2)
            ship.put(BILLING[i], r.p(BILLING[i + 1]));
        s.add("cship", ship);
        return ok("ship_id", ship.get("id"), "gift_id", ship.get("id"), "msg", "Details saved");
    }

    /** An unpaid ("Pending") order of the cart, its gifts copied to corderline; ids shared with PaymentApi's orders. */
    private Object place(Req r) {
        Map<String, String> ship = s.find("cship", "id", r.p("ship_id"));
        List<Map<String, String>> lines = ship == null ? List.of() : s.where("ccart", "customerId", ship.get("customerId"));
        if (lines.isEmpty())
            return fail("Your custom cart is empty");
        String id = String.valueOf(Math.max(num(s.nextId("corder", "orderId"), 1), num(s.nextId("order", "orderId"), 1)));
        String who = ship.get("customerId");
        Map<String, String> used = s.find("ccoupon", "customerId", who);
        s.add("corder", new LinkedHashMap<>(Map.of("orderId", id, "customerId", who, "date", LocalDate.now().format(DAY),
                "status", "Pending", "edtstatus", "0", "paymentMethod", r.p("pymethod"), "shipId", ship.get("id"),
                "coupon", used == null ? "" : used.get("code"))));
        for (Map<String, String> l : lines) {
            Map<String, String> m = new LinkedHashMap<>(l);
            m.put("orderId", id);
            s.add("corderline", m);
        }
        return ok("orderId", id, "billing_firstname", ship.get("name"), "billing_phoneno", ship.get("phone"),
                "billing_email", ship.get("email"), "billing_zipcode", ship.get("shipping_pincode"),
                "shipping_firstname", ship.get("shipping_firstname"), "shipping_address", ship.get("shipping_address"),
                "shipping_city", ship.get("shipping_city"), "shipping_state", ship.get("shipping_state"),
                "shipping_country", ship.get("shipping_country"), "shipping_phoneno", ship.get("shipping_telephone"),
                "shipping_zipcode", ship.get("shipping_pincode"));
    }

    private Map<String, String> placed(Req r) {
        Map<String, String> o = s.find("corder", "orderId", r.p("orderId"));
        return o != null && o.get("customerId").equals(r.p("userId")) ? o : null;
    }

    /** A paid order starts processing and empties the custom cart; the stand-in's gateways answer unpaid. */
    private Object complete(Req r) {
        Map<String, String> o = placed(r);
        if (o == null)
            return fail("No such order");
        if (!PaymentApi.paid)
            return fail("Payment not received");
        o.put("status", "Processing");
        s.rows("ccart").removeIf(l -> l.get("customerId").equals(o.get("customerId")));
        s.rows("ccoupon").removeIf(u -> u.get("customerId").equals(o.get("customerId")));
        return ok("msg", "Order placed");
    }

    private Object orderDetail(Req r) {
        Map<String, String> o = s.find("corder", "orderId", r.p("orderId"));
        if (o == null)
            return fail("No such order");
        List<Map<String, Object>> rows = gifts(r, s.where("corderline", "orderId", o.get("orderId")), o.get("coupon"),
                s.find("cship", "id", o.get("shipId")));
        rows.get(0).putAll(row("paymentMethod", o.get("paymentMethod"), "orderStatus", o.get("status")));
        return data(rows);
    }

    /** An order can be changed once, while it is still "Processing"; the delivery day only before it comes. */
    private Map<String, String> editable(String orderId) {
        Map<String, String> o = s.find("corder", "orderId", orderId);
        return o != null && o.get("status").equals("Processing") && o.get("edtstatus").equals("0") ? o : null;
    }

    private Object editOrder(Req r) {
        Map<String, String> o = editable(r.p("orderId"));
        if (o == null || !o.get("customerId").equals(r.p("customerId")))
            return fail("This order can't be changed");
        String day = s.where("corderline", "orderId", o.get("orderId")).get(0).get("date");
        Map<String, Object> m = shipKeys(s.find("cship", "id", o.get("shipId")));
        m.putAll(row("deliveryDate", day, "editDate", LocalDate.parse(day, DAY).isAfter(LocalDate.now()) ? "yes" : "no"));
        return data(gate(List.of(m)));
    }

    /** The changes are kept and the order is marked as edited (sent for approval). */
    private Object updateOrder(Req r) {
        Map<String, String> o = editable(r.p("orderId"));
        if (o == null)
            return fail("This order can't be changed");
        Map<String, String> ship = s.find("cship", "id", o.get("shipId"));
        for (String k : ship.keySet())
            if (r.params.containsKey(k))
                ship.put(k, r.p(k));
        ship.put("shipping_address", r.p("shipping_addressess"));
        if (dateFail(r.p("deliveryDate")) == null)
            for (Map<String, String> l : s.where("corderline", "orderId", o.get("orderId")))
                l.put("date", r.p("deliveryDate"));
        o.put("edtstatus", "1");
        return ok("msg", "Your changes have been sent for approval");
    }
}
