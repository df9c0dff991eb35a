// Stand-in of the shop's web service (stubs/shop-server), not the real server: log-in, sign-up, profile, address book, wishlist and newsletter endpoints.
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.NEW;
import static shopserver.ShopServer.OLD;
import static shopserver.ShopServer.data;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.row;

/**
 * Accounts: log-in, sign-up, forgotten password, profile, address book (table "addressbook"),
 * wishlist (table "wishlist", which ProductApi fills) and newsletter, for the users of table
 * "user" (plain passwords, as the app sends them).
 */
final class AccountApi {
    private static final String[] ADDRESS = {"firstname", "lastname", "street", "city", "state", "pincode",
            "country", "telephone", "telephone_alt"};
    private final Store s;

    AccountApi(ShopServer srv) {
        s = srv.store;
        // R.string.mainapi and mainapi2 = "login.php?email=".
        srv.route(OLD + "login.php", this::login);
        // R.string.signuppage, register and register1 = "register.php?email=".
        srv.route(OLD + "register.php", this::register);
        // NewPass.
        srv.route(NEW + "login/forgotpassword", r -> user(r.p("email").trim(), "email") == null
                ? fail("No account with this e-mail address")
                : ok("msg", "We have e-mailed you a link to reset your password"));
        srv.route(NEW + "login/accountinfo", r -> {
            Map<String, String> u = user(r.p("customerId"), "id");
            return u == null ? fail("No such customer")
                    : ok("name", (u.get("firstname") + " " + u.get("lastname")).trim(), "email", u.get("email"),
                    "phone", u.get("phone"), "otherphone", u.getOrDefault("otherphone", ""));
        });
        srv.route(NEW + "login/updateaccountinfo", this::updateInfo);
        srv.route(NEW + "login/changepassword", r -> {
            Map<String, String> u = user(r.p("customerId"), "id");
            if (u == null || r.p("password").isEmpty())
                return fail("Your password could not be changed");
            u.put("password", r.p("password"));
            return ok("message", "Your password has been changed");
        });
        srv.route(OLD + "accountinfo.php", r -> {
            Map<String, String> u = user(r.p("userId"), "id");
            return u == null ? fail("No such customer")
                    : ok("firstname", u.get("firstname"), "lastname", u.get("lastname"), "email", u.get("email"));
        });
        srv.route(OLD + "newsletterDisplay.php", r -> {
            Map<String, String> u = user(r.p("userId"), "id");
            boolean on = u != null && "true".equals(u.get("newsletter"));
            return ok("flag", String.valueOf(on), "msg", on ? "You are subscribed to our newsletter"
                    : "You are not subscribed to our newsletter");
        });
        srv.route(OLD + "newsletterSubscribe.php", r -> {
            Map<String, String> u = user(r.p("userId"), "id");
            if (u == null)
                return fail("Please log in to subscribe");
            u.put("newsletter", "true");
            return ok("msg", "You have subscribed to our newsletter");
        });
        // Dashboard: the newest five orders (table "order", which PaymentApi fills).
        srv.route(OLD + "recentorder.php", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> o : s.where("order", "customerId", r.p("userId")))
                rows.add(0, row("order_id", o.get("orderId"), "date", o.get("date")));
            return data(rows.subList(0, Math.min(5, rows.size())));
        });
        srv.route(OLD + "addressBook1.php", r -> address(r, true));
        srv.route(OLD + "addressBook.php", r -> address(r, false));
        srv.route(OLD + "editaddressBook.php", this::editAddress);
        srv.route(NEW + "login/myWishlist", this::wishlist);
        srv.route(NEW + "login/deleteWishlist", r ->
                s.rows("wishlist").remove(s.find("wishlist", "wishlistId", r.p("wishlistId")))
                        ? ok("msg", "Removed from your wishlist") : fail("Not in your wishlist"));
    }

    private Map<String, String> user(String value, String col) {
        return value.isEmpty() ? null : s.find("user", col, value);
    }

    /** login_with=0: e-mail and password; login_with=1: social log-in, the e-mail alone. */
    private Object login(Req r) {
        Map<String, String> u = user(r.p("email").trim(), "email");
        if (u == null)
            return fail("No account with this e-mail address");
        if (!r.p("login_with").equals("1") && !u.get("password").equals(r.p("password")))
            return fail("Wrong password");
        return ok("id", u.get("id"), "email", u.get("email"), "firstname", u.get("firstname"),
                "lastname", u.get("lastname"));
    }

    /** A new user; an e-mail that is taken is refused (social log-ins ignore that reply). */
    private Object register(Req r) {
        String email = r.p("email").trim();
        if (email.isEmpty() || r.p("password").isEmpty())
            return fail("Please give an e-mail address and a password");
        if (user(email, "email") != null)
            return fail("An account with this e-mail address already exists");
        Map<String, String> u = new LinkedHashMap<>();
        u.put("id", s.nextId("user", "id"));
        u.put("email", email);
        u.put("password", r.p("password"));
        u.put("firstname", r.p("firstname"));
        u.put("lastname", r.p("lastname"));
        u.put("phone", "");
        s.add("user", u);
        return ok("msg", "Your account has been created", "id", u.get("id"), "firstname", u.get("firstname"),
                "lastname", u.get("lastname"));
    }

    /** Info's one name field: its first word is the first name, the rest the last name. */
    private Object updateInfo(Req r) {
        Map<String, String> u = user(r.p("customerId"), "id");
        String name = r.p("name").trim();
        if (u == null || name.isEmpty())
            return fail("Your details could not be saved");
        int sp = name.indexOf(' ');
        u.put("firstname", sp < 0 ? name : name.substring(0, sp));
        u.put("lastname", sp < 0 ? "" : name.substring(sp + 1).trim());
        u.put("otherphone", r.p("otherphone"));
        return ok("message", "Your details have been saved");
    }

    /** AddressBook (full=true, with the alternate phones) and Dashboard (billing_available). */
    private Object address(Req r, boolean full) {
        Map<String, String> a = s.find("addressbook", "customerId", r.p("customerId"));
        if (a == null)
            return full ? fail("No address saved") : ok("billing_available", "false");
        Map<String, Object> m = row("result", "success");
        if (!full)
            m.put("billing_available", "true");
        for (String side : new String[]{"billing_", "shipping_"})
            for (String f : ADDRESS)
                if (full || !f.equals("telephone_alt"))
                    m.put(side + f, a.get(side + f));
        return data(List.of(m));
    }

    private Object editAddress(Req r) {
        if (user(r.p("customerId"), "id") == null)
            return fail("No such customer");
        Map<String, String> a = s.find("addressbook", "customerId", r.p("customerId"));
        if (a == null)
            a = s.add("addressbook", new LinkedHashMap<>(Map.of("customerId", r.p("customerId"))));
        for (String side : new String[]{"billing_", "shipping_"})
            for (String f : ADDRESS)
                a.put(side + f, r.p(side + f));
        return ok("msg", "Address updated successfully");
    }

    /** The customer's wishlist; empty DATA when there is none (Wish shows its empty view). */
    private Object wishlist(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> w : s.where("wishlist", "customerId", r.p("customerId"))) {
            Map<String, String> p = s.product(w.get("productId"));
            rows.add(row("product_name", p.get("name"), "price", p.get("price"), "productId", p.get("id"),
                    "wishlistId", w.get("wishlistId"), "image", r.img("product-" + p.get("id")),
                    "description", "<ul><li>" + p.get("name") + "</li></ul>",
                    "isGift", Store.flag(p, 'G') ? "yes" : "no"));
        }
        return data(rows);
    }
}
