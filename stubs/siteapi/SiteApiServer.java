// Stand-in for the content site's API server that the app's Retrofit service (app.config.ApiService) calls.
// It answers from a data file (stubs/siteapi/site.json): a master token issued for a known client id and secret and
// checked on every call, settings, init, posts (filtered, searched, sorted and paged by the query), post and page
// details, pages, categories, tags and tag search, and the admin logout. "${BASE_URL}" in the data file is replaced
// by the server's own address. Under /media/ it serves a placeholder image per kind of media the data names (menu
// icons, posts, authors, pages, categories, flags: media-<kind>.png beside the data file).
package siteapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class SiteApiServer {
    private static final String API = "/api/v1/";
    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject data;
    private final Path mediaDir;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** Port 0 takes a free port. */
    public SiteApiServer(int port, Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        data = JsonParser.parseString(Files.readString(dataFile).replace("${BASE_URL}", baseUrl)).getAsJsonObject();
        mediaDir = dataFile.toAbsolutePath().getParent();
        server.createContext("/", this::handle);
    }

    public String baseUrl() { return baseUrl; }
    public SiteApiServer start() { server.start(); return this; }
    public void stop() { server.stop(0); }

    /** Arguments: [port, default 8085] [data file, default stubs/siteapi/site.json]. */
    public static void main(String[] args) throws IOException {
        SiteApiServer s = new SiteApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8085,
                Paths.get(args.length > 1 ? args[1] : "stubs/siteapi/site.json")).start();
        System.out.println("Site API stand-in on " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if (path.startsWith("/web/")) { send(ex, 200, "text/html", "<html><body><h1>" + path.substring(5) + "</h1></body></html>"); return; }
            if (path.startsWith("/media/")) { media(ex, path.substring(7)); return; }
            if (!path.startsWith(API)) { send(ex, 404, message("Not found.")); return; }
            String route = path.substring(API.length());
            if (route.equals("master-token") && method.equals("POST")) { send(ex, 200, issueToken(ex)); return; }
            if (route.equals("admin/logout") && method.equals("POST")) { send(ex, 200, logout(ex)); return; }
            if (route.equals("admin/apps") && method.equals("POST")) { send(ex, 200, apps(ex)); return; }
            if (!tokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("AmsMasterToken")))) {
                send(ex, 419, message("Unauthenticated. Invalid Master token."));
                return;
            }
            JsonElement body = answer(route, q);
            send(ex, body == null ? 404 : 200, body == null ? message("Not found.") : body);
        } catch (HttpError e) {
            send(ex, e.code, message(e.getMessage()));
        } catch (RuntimeException e) {
            send(ex, 500, message(String.valueOf(e)));
        }
    }

    /** An icon (any path with an "icons" folder) or a file under posts/, authors/, pages/, categories/ or flags/. */
    private void media(HttpExchange ex, String path) throws IOException {
        List<String> parts = Arrays.asList(path.split("/"));
        String kind = parts.contains("icons") ? "icons" : parts.size() > 1 ? parts.get(0) : "";
        if (!Set.of("icons", "posts", "authors", "pages", "categories", "flags").contains(kind)) { send(ex, 404, message("Not found.")); return; }
        send(ex, 200, "image/png", Files.readAllBytes(mediaDir.resolve("media-" + kind + ".png")));
    }

    private JsonElement issueToken(HttpExchange ex) {
        String id = ex.getRequestHeaders().getFirst("AmsClientID"), secret = ex.getRequestHeaders().getFirst("AmsClientSecret");
        boolean known = objects(data.getAsJsonArray("clients")).anyMatch(c -> str(c, "client_id").equals(id) && str(c, "client_secret").equals(secret));
        if (!known) throw new HttpError(401, "Invalid client credentials.");
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "Bearer");
        return o;
    }

    /** Checks the admin's bearer token, as the logout and the apps list need one. */
    private JsonElement logout(HttpExchange ex) {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        if (!auth.startsWith("Bearer ") || auth.substring(7).isBlank() || auth.substring(7).equals("0"))
            throw new HttpError(401, "Unauthenticated.");
        return message("Logged out.");
    }

    /** The signed-in admin's apps: the body's search_field filters by name, page (from 1) and limit page them. */
    private JsonElement apps(HttpExchange ex) throws IOException {
        logout(ex);
        JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String search = str(body, "search_field").toLowerCase();
        int limit = number(str(body, "limit").isEmpty() ? null : str(body, "limit"), 20);
        int page = Math.max(1, number(str(body, "page").isEmpty() ? null : str(body, "page"), 1));
        return array(objects(data.getAsJsonArray("apps")).filter(a -> str(a, "appName").toLowerCase().contains(search))
                .skip((long) (page - 1) * limit).limit(limit));
    }

    private JsonElement answer(String route, Map<String, String> q) {
        String[] part = route.split("/", 2);
        String id = part.length > 1 ? part[1] : null;
        switch (part[0]) {
            case "settings": return id == null ? data.get("settings") : null;
            case "init": {
                JsonObject o = new JsonObject();
                o.add("implementationVersion", data.getAsJsonObject("settings").get("implementationVersion"));
                return id == null ? o : null;
            }
            case "posts": return id == null ? posts(q) : byId("posts", id);
            case "pages": return id == null ? data.get("pages") : byId("pages", id);
            case "categories": return id == null ? data.get("categories") : null;
            case "tags": {
                String search = q.getOrDefault("search", "").toLowerCase();
                Stream<JsonObject> found = objects(data.getAsJsonArray("tags")).filter(t -> str(t, "name").toLowerCase().contains(search));
                if ("search".equals(id)) return array(found);
                if (id != null) return null;
                JsonObject o = new JsonObject();
                o.add("tagsList", array(page(found, q, 100)));
                return o;
            }
            default: return null;
        }
    }

    /** Posts filtered by filter[category|post_tag|is_featured|attribute id], author and search, sorted by "sorting", paged by skip and limit. */
    private JsonElement posts(Map<String, String> q) {
        Stream<JsonObject> posts = objects(data.getAsJsonArray("posts"));
        for (Map.Entry<String, String> e : q.entrySet()) {
            String key = e.getKey();
            if (!key.startsWith("filter[") || e.getValue().isEmpty()) continue;
            String name = key.substring(7, key.length() - 1);
            Set<String> wanted = Arrays.stream(e.getValue().split(",")).map(String::trim).collect(Collectors.toSet());
            if (name.equals("is_featured")) posts = posts.filter(p -> p.get("isFeatured").getAsBoolean() == wanted.contains("1"));
            else if (name.equals("category")) posts = posts.filter(p -> objects(p.getAsJsonArray("categories")).anyMatch(c -> wanted.contains(str(c, "id"))));
            else if (name.equals("post_tag")) posts = posts.filter(p -> objects(p.getAsJsonArray("tags")).anyMatch(t -> wanted.contains(str(t, "id"))));
            else posts = posts.filter(p -> objects(p.getAsJsonArray("attributesData")).anyMatch(a -> str(a, "id").equals(name)
                    && objects(a.getAsJsonArray("terms")).anyMatch(t -> wanted.contains(str(t, "id")))));
        }
        String author = q.getOrDefault("author", "");
        if (!author.isEmpty()) posts = posts.filter(p -> p.has("authorData") && author.equals(str(p.getAsJsonObject("authorData"), "userId")));
        String search = q.getOrDefault("search", "").toLowerCase();
        if (!search.isEmpty()) posts = posts.filter(p -> (str(p, "title") + " " + str(p, "description")).toLowerCase().contains(search));
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject p) -> str(p, "createdAt")).reversed();
        String sorting = q.getOrDefault("sorting", "desc");
        posts = posts.sorted(sorting.equals("asc") ? newest.reversed() : sorting.equals("featured")
                ? Comparator.comparing((JsonObject p) -> !p.get("isFeatured").getAsBoolean()).thenComparing(newest) : newest);
        JsonObject o = new JsonObject();
        o.add("listposts", array(page(posts, q, 20)));
        JsonArray attributes = new JsonArray();
        attributes.add(attribute("category", "Categories", "categories"));
        attributes.add(attribute("post_tag", "Tags", "tags"));
        o.add("attributes", attributes);
        return o;
    }

    private JsonObject attribute(String id, String label, String from) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("label", label);
        a.addProperty("icon_name", "");
        a.add("values", array(objects(data.getAsJsonArray(from)).map(v -> {
            JsonObject value = new JsonObject();
            value.addProperty("id", str(v, "id"));
            value.addProperty("name", str(v, "name"));
            return value;
        })));
        return a;
    }

    private static Stream<JsonObject> page(Stream<JsonObject> items, Map<String, String> q, int defaultLimit) {
        return items.skip(number(q.get("skip"), 0)).limit(number(q.get("limit"), defaultLimit));
    }

    private JsonElement byId(String list, String id) {
        return objects(data.getAsJsonArray(list)).filter(o -> str(o, "id").equals(id)).findFirst().orElse(null);
    }

    private static int number(String s, int fallback) {
        try { return s == null ? fallback : Math.max(0, Integer.parseInt(s)); } catch (NumberFormatException e) { throw new HttpError(422, "Invalid number: " + s); }
    }

    private static Stream<JsonObject> objects(JsonArray a) {
        return a == null ? Stream.empty() : StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private static JsonArray array(Stream<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json", new Gson().toJson(body));
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static class HttpError extends RuntimeException {
        final int code;
        HttpError(int code, String message) { super(message); this.code = code; }
    }
}
