// Stand-in of the shop's web service (stubs/shop-server), not the real server: checkout, placing orders, and stand-in payment gateways that answer unpaid.
package shopserver;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

import static shopserver.ShopServer.NEW;
import static shopserver.ShopServer.OLD;
import static shopserver.ShopServer.data;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.gate;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.row;

/**
 * Checkout and payment: the delivery, billing and gift records of an order (tables "ship", "bill",
 * "gift"), placing orders (tables "order", "orderline"), the gateway switches, the calls that
 * complete or fail a payment, and stand-ins of the payment gateways (CCAvenue, PayU, PayPal,
 * Cashfree) on their own paths. The gateway stand-ins answer unpaid; only a test sets paid.
 */
public final class PaymentApi {
    /** Set by tests only: the gateways then answer paid and completing an order succeeds. */
    public static boolean paid;
    private final Store s;
    private final CartApi cart;
    private KeyPair rsa;

    PaymentApi(ShopServer srv) {
        s = srv.store;
        paid = false;
        cart = srv.cart;
        srv.route(NEW + "cart/getoccasion", r -> data(gate(occasions())));
        srv.route(NEW + "cart/getGiftMessageByType", r -> data(gate(messages(r.p("gift_occasionId")))));
        srv.route(NEW + "cart/lastorderDetail", this::lastOrder);
        srv.route(NEW + "product/getcakestatus", r -> ok("iscake", hasCake(r.p("customerId")) ? "yes" : "no"));
        // R.string.allbillinfopaymentbilling = "cart/paymentbilling?customerId=".
        srv.route(NEW + "cart/paymentbilling", this::billing);
        srv.route(NEW + "cart/cartDetailByCustomerId", this::review);
        srv.route(NEW + "home/paymentmoethodwork", r -> ok("ccavenue", on("ccavenue"), "payumoney", on("payumoney"),
                "cashfree", on("cashfree"), "razorpayinter", on("razorpayinter"), "paypal", on("paypal")));
        srv.route(NEW + "product/priceconverter", this::usd);
        srv.route(NEW + "login/placeOrder", this::placeOrder);
        srv.route(NEW + "login/getToken", this::token);
        // R.string.payumonycompletorder, razropaycompletorder, payumonyfailorder, razropayfailorder.
        srv.route(NEW + "login/payumoneycomplete", this::complete);
        srv.route(NEW + "login/razorpaycomplete", this::complete);
        srv.route(NEW + "login/payumoneyfail", this::failed);
        srv.route(NEW + "login/razorpayfail", this::failed);
        srv.route(NEW + "product/payuthankyouImg", r -> ok("image", r.img("thankyou")));
        srv.route(NEW + "PHP/GetRSA.php", this::rsaKey);
        srv.route(OLD + "PHP/GetRSA.php", this::rsaKey);
        // The older checkout: billing, shipping and gift steps, and the one-page order.
        srv.route(OLD + "new_address_bill.php", r -> last("bill", r.p("customerId"), "billing_firstname", "bfirstname",
                "billing_lastname", "blastname", "billing_street", "baddress", "billing_city", "bcity",
                "billing_state", "bstate", "billing_pincode", "bpostcode", "billing_country", "bcountry",
                "billing_telephone", "bphoneno"));
        srv.route(OLD + "new_address_ship.php", r -> last("ship", r.p("customerId"), "shipping_firstname", "firstname",
                "shipping_lastname", "lastname", "shipping_street", "address", "shipping_city", "city",
                "shipping_state", "state", "shipping_pincode", "postcode", "shipping_telephone", "phoneno"));
        srv.route(OLD + "paymentbilling.php", r -> ok("bill_id", save("bill", "bill_id", r).get("bill_id")));
        srv.route(OLD + "paymentshipping.php", r -> ok("ship_id", save("ship", "ship_id", r).get("ship_id")));
        srv.route(OLD + "paymentgift.php", r -> ok("gift_id", save("gift", "gift_id", r).get("gift_id")));
        srv.route(OLD + "usershipbill.php", this::oneStepOrder);
        // The gateways' own addresses, as Utility.Constants.gatewayUrl maps them onto this server.
        srv.route("/transaction/initTrans", this::ccavenue);
        srv.route("/_payment", r -> new ShopServer.Html("<p>status=" + (paid ? "success" : "failure") + "</p>"));
        srv.route("/cgi-bin/webscr", r -> new ShopServer.Html("<p>payment_status=" + (paid ? "Completed" : "Failed") + "</p>"));
        srv.route("/pg/orders/pay", r -> row("order_token", r.p("order_token"), "order_status", paid ? "PAID" : "ACTIVE"));
    }

    private List<Map<String, Object>> occasions() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> o : s.where("sub", "kind", "occasion"))
            out.add(row("gift_occasionId", o.get("id"), "occasion_name", o.get("name")));
        return out;
    }

    /** The occasion's messages after "write your own" (messageId 0000). */
    private List<Map<String, Object>> messages(String occasion) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> m : s.rows("giftmsg"))
            if (m.get("occasion").equals("*") || m.get("occasion").equals(occasion))
                out.add(row("messageId", m.get("messageId"), "message", m.get("message")));
        return out;
    }

    private boolean hasCake(String customerId) {
        for (Map<String, String> line : s.where("cart", "customerId", customerId))
            if (Store.flag(s.product(line.get("productId")), 'C'))
                return true;
        return false;
    }

    /** A new row of the table from the request's parameters, under the next id. */
    private Map<String, String> save(String table, String idCol, Req r) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(idCol, s.nextId(table, idCol));
        m.putAll(r.params);
        return s.add(table, m);
    }

    /** The customer's latest row of the table, as reply key, column, key, column... */
    private Object last(String table, String customerId, String... keyCol) {
        List<Map<String, String>> rows = s.where(table, "customerId", customerId);
        if (rows.isEmpty())
            return fail("No saved address");
        Map<String, String> m = rows.get(rows.size() - 1);
        Object[] kv = new Object[keyCol.length];
        for (int i = 0; i < kv.length; i += 2) {
            kv[i] = keyCol[i];
            kv[i + 1] = m.getOrDefault(keyCol[i + 1], "");
        }
        return ok(kv);
    }

    /** The delivery address and gift message of one step; all named fields are required. */
    private Object billing(Req r) {
        for (String k : new String[]{"firstname", "address", "city", "state", "postcode", "phoneno", "bfirstname",
                "bemail", "bphoneno", "gift_message_to", "gift_message_from", "gift_message"})
            if (r.p(k).isBlank())
                return data(List.of(row("result", "fail", "ship_id", "", "gift_id", "", "msg", "Please fill in " + k)));
        if (s.where("cart", "customerId", r.p("customerId")).isEmpty())
            return data(List.of(row("result", "fail", "ship_id", "", "gift_id", "", "msg", "Your cart is empty")));
        Map<String, String> gift = save("gift", "gift_id", r);
        Map<String, String> ship = save("ship", "ship_id", r);
        ship.put("gift_id", gift.get("gift_id"));
        return ok("ship_id", ship.get("ship_id"), "gift_id", gift.get("gift_id"), "msg", "");
    }

    /** The order-wide fields of a delivery record, as the review and the last-order prefill read them. */
    private Map<String, Object> shipFields(Map<String, String> ship, Map<String, String> gift) {
        if (gift == null)
            gift = Map.of();
        return row("shipping_firstname", ship.get("firstname"), "shipping_address", ship.get("address"),
                "shipping_city", ship.get("city"), "shipping_state", ship.get("state"),
                "shipping_country", ship.get("country"), "shipping_pincode", ship.get("postcode"),
                "shipping_telephone", ship.get("phoneno"), "shipping_telephonealt", ship.getOrDefault("phonenoalt", ""),
                "recipient", gift.getOrDefault("gift_message_to", ""), "sender", gift.getOrDefault("gift_message_from", ""),
                "giftMessage", gift.getOrDefault("gift_message", ""), "messageOnCake", gift.getOrDefault("messageoncake", ""),
                "specialInstration", gift.getOrDefault("special_instuction", ""), "hideinfo", gift.getOrDefault("hideinfo", "0"));
    }

    private Object lastOrder(Req r) {
        List<Map<String, String>> orders = s.where("order", "customerId", r.p("customerId"));
        if (orders.isEmpty())
            return fail("No earlier order");
        Map<String, String> o = orders.get(orders.size() - 1);
        Map<String, Object> m = row("result", "success");
        m.putAll(shipFields(s.find("ship", "ship_id", o.get("ship_id")), s.find("gift", "gift_id", o.get("gift_id"))));
        return data(List.of(m));
    }

    /** The cart as the cart page gets it, with the delivery record and gift message on every row. */
    @SuppressWarnings("unchecked")
    private Object review(Req r) {
        Map<String, String> ship = s.find("ship", "ship_id", r.p("ship_id"));
        Map<String, String> gift = s.find("gift", "gift_id", r.p("gift_id"));
        if (ship == null || gift == null || !ship.get("customerId").equals(r.p("customerId")))
            return fail("No such delivery address");
        Map<String, Object> reply = (Map<String, Object>) cart.cart(r, r.p("customerId"));
        for (Map<String, Object> m : (List<Map<String, Object>>) reply.get("DATA"))
            m.putAll(shipFields(ship, gift));
        return reply;
    }

    /** Rupees to US dollars at the setting usdrate, two decimals. */
    private Object usd(Req r) {
        int inr = num(r.p("price"), -1);
        if (inr < 0)
            return fail("No price");
        return ok("price", String.format(Locale.ROOT, "%.2f", inr / Double.parseDouble(s.setting("usdrate"))));
    }

    /** The grand total of the customer's cart, in whole rupees. */
    @SuppressWarnings("unchecked")
    private String total(Req r, String customerId) {
        Map<String, Object> c = (Map<String, Object>) cart.cart(r, customerId);
        return String.valueOf(((List<Map<String, Object>>) c.get("DATA")).get(0).get("grandTotal"));
    }

    /** An unpaid ("Pending") order of the cart to the delivery record, its lines copied from the cart. */
    private Map<String, String> order(Req r, Map<String, String> ship, String giftId, String pymethod) {
        String customerId = ship.get("customerId");
        Map<String, String> o = new LinkedHashMap<>();
        o.put("orderId", s.nextId("order", "orderId"));
        o.put("customerId", customerId);
        o.put("ship_id", ship.get("ship_id"));
        o.put("gift_id", giftId == null ? "" : giftId);
        o.put("pymethod", pymethod);
        o.put("status", "Pending");
        o.put("total", total(r, customerId));
        o.put("date", LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        o.put("orderType", "Regular");
        o.put("edtstatus", "0");
        for (Map<String, String> line : s.where("cart", "customerId", customerId)) {
            Map<String, String> l = new LinkedHashMap<>(line);
            l.put("orderId", o.get("orderId"));
            s.add("orderline", l);
        }
        return s.add("order", o);
    }

    private Object placeOrder(Req r) {
        Map<String, String> ship = s.find("ship", "ship_id", r.p("ship_id"));
        if (ship == null)
            return fail("No such delivery address");
        if (s.where("cart", "customerId", ship.get("customerId")).isEmpty())
            return fail("Your cart is empty");
        Map<String, String> o = order(r, ship, ship.get("gift_id"), r.p("pymethod"));
        return ok("orderId", o.get("orderId"), "billing_firstname", ship.getOrDefault("bfirstname", ""),
                "billing_phoneno", ship.getOrDefault("bphoneno", ""), "billing_email", ship.getOrDefault("bemail", ""),
                "billing_zipcode", ship.get("postcode"), "shipping_firstname", ship.get("firstname"),
                "shipping_address", ship.get("address"), "shipping_city", ship.get("city"),
                "shipping_state", ship.get("state"), "shipping_country", ship.get("country"),
                "shipping_phoneno", ship.get("phoneno"), "shipping_zipcode", ship.get("postcode"));
    }

    /** Cashfree's order token for an unpaid order of the customer (top-level, not in DATA). */
    private Object token(Req r) {
        Map<String, String> o = s.find("order", "orderId", r.p("orderid"));
        if (o == null || !o.get("customerId").equals(r.p("customerId")) || !o.get("status").equals("Pending"))
            return row("message", "No such unpaid order");
        o.put("token", "standin-token-" + o.get("orderId"));
        return row("order_token", o.get("token"));
    }

    /** A paid order starts processing and empties the cart; an unpaid one stays as it is. */
    private Object complete(Req r) {
        Map<String, String> o = s.find("order", "orderId", r.p("orderId"));
        if (o == null || !o.get("customerId").equals(r.p("userId")))
            return fail("No such order");
        if (!paid)
            return fail("Payment not received");
        o.put("status", "Processing");
        s.rows("cart").removeIf(l -> l.get("customerId").equals(o.get("customerId")));
        return ok("msg", "Order placed");
    }

    private Object failed(Req r) {
        Map<String, String> o = s.find("order", "orderId", r.p("orderId"));
        if (o == null || !o.get("customerId").equals(r.p("userId")))
            return fail("No such order");
        o.put("payment", "failed");
        return ok("msg", "Payment failed");
    }

    /** The old one-page checkout: billing, delivery and gift message in one call, then the order. */
    private Object oneStepOrder(Req r) {
        if (s.where("cart", "customerId", r.p("customerId")).isEmpty())
            return fail("Your cart is empty");
        Map<String, String> ship = save("ship", "ship_id", r);
        Map<String, String> o = order(r, ship, save("gift", "gift_id", r).get("gift_id"), r.p("paymethod"));
        return ok("order_id", o.get("orderId"));
    }

    private synchronized KeyPair rsa() throws Exception {
        if (rsa == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            rsa = g.generateKeyPair();
        }
        return rsa;
    }

    /** CCAvenue's merchant key: Base64 of the X.509 public key, as text. */
    private Object rsaKey(Req r) throws Exception {
        if (s.find("order", "orderId", r.p("order_id")) == null)
            return new ShopServer.Html("ERROR: no such order");
        return new ShopServer.Html(Base64.getEncoder().encodeToString(rsa().getPublic().getEncoded()));
    }

    /** The CCAvenue stand-in: enc_val must hold the amount, encrypted with the merchant key. */
    private Object ccavenue(Req r) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, rsa().getPrivate());
        String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(r.p("enc_val"))), "UTF-8");
        if (!plain.startsWith("amount="))
            return new ShopServer.Html("<p>Invalid request</p>");
        return new ShopServer.Html("<p>order_id=" + r.p("order_id") + "&order_status=" + (paid ? "Success" : "Failure") + "</p>");
    }

    /** "1" when the gateway is listed in the setting "gateways" (the switches of the payment choice), else "0". */
    private String on(String gateway) {
        return java.util.Arrays.asList(s.setting("gateways").split(",")).contains(gateway) ? "1" : "0";
    }
}
