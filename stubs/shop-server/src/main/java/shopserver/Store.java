// Stand-in of the shop's web service (stubs/shop-server), not the real server: the in-memory data seeded from shop-data.txt.
package shopserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data: tables of rows (column -> value), seeded from shop-data.txt (format at the
 * top of that file) and changed by the endpoints. Only the server thread touches it.
 */
final class Store {
    private final Map<String, List<String>> columns = new HashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();

    /** shop-data.txt beside the sources: from the repo root (or a folder below it), or the stub's own folder. */
    static Path dataFile() throws IOException {
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/shop-server/shop-data.txt");
            if (Files.exists(f))
                return f;
        }
        Path f = Path.of("shop-data.txt");
        if (Files.exists(f))
            return f;
        throw new IOException("shop-data.txt not found from " + Path.of("").toAbsolutePath());
    }

    static Store load(Path file) throws IOException {
        Store s = new Store();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#"))
                continue;
            String[] v = line.split("\\|", -1);
            if (v[0].startsWith("@")) {
                s.columns.put(v[0].substring(1), Arrays.asList(v).subList(1, v.length));
                s.rows(v[0].substring(1));
                continue;
            }
            List<String> cols = s.columns.get(v[0]);
            if (cols == null)
                throw new IOException("no @" + v[0] + " line before: " + line);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < cols.size(); i++)
                row.put(cols.get(i), i + 1 < v.length ? v[i + 1] : "");
            s.rows(v[0]).add(row);
        }
        return s;
    }

    /** The live rows of a table (created empty when unknown). */
    List<Map<String, String>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** The first row whose column equals the value (ignoring case), or null. */
    Map<String, String> find(String table, String col, String value) {
        for (Map<String, String> r : rows(table))
            if (value.equalsIgnoreCase(r.getOrDefault(col, "")))
                return r;
        return null;
    }

    List<Map<String, String>> where(String table, String col, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows(table))
            if (value.equalsIgnoreCase(r.getOrDefault(col, "")))
                out.add(r);
        return out;
    }

    /** Adds a row and returns it. */
    Map<String, String> add(String table, Map<String, String> row) {
        rows(table).add(row);
        return row;
    }

    /** One more than the largest number in the column (1 for an empty table). */
    String nextId(String table, String col) {
        int max = 0;
        for (Map<String, String> r : rows(table))
            max = Math.max(max, ShopServer.num(r.getOrDefault(col, ""), 0));
        return String.valueOf(max + 1);
    }

    String setting(String key) {
        Map<String, String> r = find("setting", "key", key);
        return r == null ? "" : r.get("value");
    }

    // Catalogue queries shared by the areas.

    Map<String, String> product(String id) {
        return find("product", "id", id);
    }

    Map<String, String> category(String idOrKey) {
        Map<String, String> c = find("category", "id", idOrKey);
        return c != null ? c : find("category", "key", idOrKey);
    }

    /** The product's flags hold the letter (B bestseller, S same-day, M midnight, C cake, G gift). */
    static boolean flag(Map<String, String> p, char f) {
        return p.get("flags").indexOf(f) >= 0;
    }

    /** The product's main sub-category or one of its tags is this sub-category. */
    static boolean listedUnder(Map<String, String> p, String subId) {
        return p.get("sub").equals(subId) || List.of(p.get("tags").split(",")).contains(subId);
    }

    /** Listed under any sub-category of the category. */
    boolean inCategory(Map<String, String> p, String catId) {
        for (Map<String, String> s : where("sub", "category", catId))
            if (listedUnder(p, s.get("id")))
                return true;
        return false;
    }

    static boolean deliversTo(Map<String, String> p, String cityId) {
        return p.get("cities").equals("*") || List.of(p.get("cities").split(",")).contains(cityId);
    }
}
