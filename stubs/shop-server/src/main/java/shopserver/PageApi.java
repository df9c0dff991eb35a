// Stand-in of the shop's web service (stubs/shop-server), not the real server: text pages, FAQ and feedback.
package shopserver;

import java.time.LocalDateTime;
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

/** Text pages, contact, feedback and the app-update check. */
final class PageApi {
    private final Store s;

    PageApi(ShopServer srv) {
        s = srv.store;
        srv.route(NEW + "login/feedback", this::feedback);
        // Pages shown in MenuPage's WebView (table "page"); the old disclaimer script is page 10.
        srv.route(NEW + "home/getpages", r -> page(r.p("pageId")));
        srv.route(OLD + "getpages.php", r -> page(r.p("pageId")));
        srv.route(OLD + "getDisclaimer.php", r -> page("10"));
        srv.route(NEW + "home/getfaq", r -> faq());
        // DATA[0].result is the newest versionCode of the app.
        srv.route(OLD + "update.php", r -> data(List.of(row("result", s.setting("appversion")))));
    }

    private Object page(String id) {
        Map<String, String> p = s.find("page", "id", id);
        return new ShopServer.Html(p == null ? "<p>No such page</p>" : p.get("html"));
    }

    /** FaqNew reads these five arrays in this order, each of {faq_title, faq_desc}. */
    private Object faq() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String sec : new String[]{"GeneralQueries", "Checkout", "OrderQueries", "Delivery", "ReturningItem"}) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> f : s.where("faq", "section", sec))
                rows.add(row("faq_title", f.get("title"), "faq_desc", f.get("desc")));
            out.put(sec, rows);
        }
        return out;
    }

    /** Kept in table "feedback". */
    private Object feedback(Req r) {
        if (r.p("feedback_text").isBlank())
            return fail("Please write your feedback");
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : new String[]{"Issue_Problem", "Enhancements_Improvements", "feedback_text", "email"})
            f.put(k, r.p(k));
        f.put("time", LocalDateTime.now().toString());
        s.add("feedback", f);
        return ok("msg", "Thank you for your feedback.");
    }
}
