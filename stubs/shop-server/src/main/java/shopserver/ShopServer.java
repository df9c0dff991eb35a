// Stand-in of the shop's web service (stubs/shop-server), not the real server: the HTTP server, routing and placeholder images.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's web service, for running and testing the app on 127.0.0.1 only. It
 * answers the paths under /new_fcowebservices/ (old *.php calls) and /fcowebservices/
 * (controller/action calls) from in-memory data seeded from shop-data.txt, and draws plain PNGs
 * for /img/<name>.png. Each area class registers its own paths with route(..).
 */
public final class ShopServer {
    static final String OLD = "/new_fcowebservices/", NEW = "/fcowebservices/";

    /** One endpoint: returns a Map/List (sent as JSON), an Html page, or a Png. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Html(String text) {}

    final Store store;
    /** The cart endpoints; the order review (PaymentApi) answers with the same cart reply. */
    final CartApi cart;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private ShopServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        new CatalogApi(this);
        cart = new CartApi(this);
        new AccountApi(this);
        new OrderApi(this);
        new PageApi(this);
        new CustomOrderApi(this);
        new PaymentApi(this);
        new ProductApi(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port); requests are served one at a time. */
    public static ShopServer start(int port) throws IOException {
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer s = new ShopServer(h, Store.load(Store.dataFile()));
        h.createContext("/", s::serve);
        h.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Shop stand-in at http://127.0.0.1:" + s.port() + "/");
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Req r = new Req(ex, port());
            Handler h = routes.get(r.path);
            if (r.path.startsWith("/img/") && r.path.endsWith(".png")) {
                out = images.computeIfAbsent(r.path, ShopServer::png);
            } else if (h == null) {
                code = 404;
                out = fail("unknown path");
            } else {
                out = h.handle(r);
            }
        } catch (Exception e) {
            code = 500;
            out = fail("server error: " + e);
        }
        byte[] body;
        String type;
        if (out instanceof byte[] b) {
            body = b;
            type = "image/png";
        } else if (out instanceof Html p) {
            body = p.text().getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = Json.write(out).getBytes(StandardCharsets.US_ASCII);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A solid square whose colour follows from the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 120; y++)
            for (int x = 0; x < 120; x++)
                img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }

    // Reply builders shared by the area classes.

    /** An ordered JSON object from key, value, key, value... */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> data(List<?> rows) {
        return row("DATA", rows);
    }

    /** {"DATA":[{"result":"success", ...}]} */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = row("result", "success");
        m.putAll(row(kv));
        return data(List.of(m));
    }

    static Map<String, Object> fail(String msg) {
        return data(List.of(row("result", "fail", "msg", msg)));
    }

    /** A list whose rows carry result "success", or one fail row when empty (callers read [0]). */
    static List<Map<String, Object>> gate(List<Map<String, Object>> rows) {
        if (rows.isEmpty())
            return List.of(row("result", "fail", "msg", "Nothing found"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> m = row("result", "success");
            m.putAll(r);
            out.add(m);
        }
        return out;
    }

    static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
