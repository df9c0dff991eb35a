// Stand-in of the shop's web service (stubs/shop-server), not the real server: one request's parameters and body.
package shopserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: its normalised path, its parameters (query, then a form body) and its base URL. */
final class Req {
    final String method, path, base;
    final Map<String, String> params = new LinkedHashMap<>();
    /** The raw body (a multipart upload is read from it by its endpoint). */
    final byte[] body;

    Req(HttpExchange ex, int port) throws IOException {
        method = ex.getRequestMethod();
        // "a//b" and "a/b/" (both sent by the app) mean "a/b".
        String p = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        parse(ex.getRequestURI().getRawQuery());
        body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            parse(new String(body, StandardCharsets.UTF_8));
        String host = ex.getRequestHeaders().getFirst("Host");
        base = "http://" + (host != null ? host : "127.0.0.1:" + port) + "/";
    }

    private void parse(String q) {
        if (q == null || q.isEmpty())
            return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** The parameter's value, "" when absent. */
    String p(String name) {
        return params.getOrDefault(name, "");
    }

    /** Address of the placeholder picture with this name, on this server. */
    String img(String name) {
        return base + "img/" + name + ".png";
    }
}
