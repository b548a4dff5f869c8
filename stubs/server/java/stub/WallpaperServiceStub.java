/*
 * Stand-in for the wallpaper web service (wallpaper.php, best.php), the more-apps service
 * (moreapp.php) and the image host, none of which can be reached here. It runs on loopback on a
 * free port and answers from stubs/server/catalogue.json (override: -Dwallpaper.stub.catalogue).
 *
 * wallpaper.php?param=P: P is decoded as WallpaperParamCodec.encodeParams builds it; method 1
 * newest (date), 2 popular and 3 best (downloads), 4 category (cate_id = category id or name),
 * 5 search (search, in name or tags), 6 featured (views), 7 recent (updated), 8 category list;
 * 10 per page from page 1. best.php answers [{"thumbnail": url}]. Both answers are encoded so that
 * WallpaperParamCodec.decodeParams returns the JSON. moreapp.php answers plain {"moreapp": path}.
 * /img/ID.png, /thumb/ID.png and /cat/ID.png are solid-colour PNGs. Bad requests get 400 or 404.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public class WallpaperServiceStub {

    public static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /** catalogue.json: categories and wallpapers; colour is the solid colour of its images. */
    static class Catalogue { List<Cat> categories; List<Wall> wallpapers; }
    static class Cat { int id; String name, colour; }
    static class Wall { String id, name, category_id, date, updated, colour; int downloads, views, width, height; long file_size; String[] tags; }

    /** A request that gets an error status instead of an answer. */
    static class Bad extends RuntimeException {
        final int status;
        Bad(int status, String message) { super(message); this.status = status; }
    }

    private final Catalogue catalogue;
    private final HttpServer server;
    private final Random random = new Random();

    private WallpaperServiceStub() throws IOException {
        String file = System.getProperty("wallpaper.stub.catalogue", "stubs/server/catalogue.json");
        catalogue = GSON.fromJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Catalogue.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static WallpaperServiceStub start() {
        try {
            WallpaperServiceStub stub = new WallpaperServiceStub();
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    /** Points the app's service base URLs (read from these system properties) at this server. */
    public void useAsAppServices() {
        System.setProperty("wallpaper.service.url", baseUrl());
        System.setProperty("moreapps.service.url", baseUrl() + "moreapp.php");
        System.setProperty("alphacoders.service.url", baseUrl() + "alphacoders/");
    }

    public static void main(String[] args) { System.out.println(start().baseUrl()); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Matcher image = Pattern.compile("/(img|thumb|cat)/([^/]+)\\.png").matcher(path);
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        int status = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        try {
            if (!"GET".equals(ex.getRequestMethod())) throw new Bad(405, "GET only");
            if (path.equals("/wallpaper.php")) {
                body = encode(wallpapers(decodeParam(query.get("param")))).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/best.php")) {
                required(decodeParam(query.get("param")), "app_id");
                JsonArray best = new JsonArray();
                for (Wall w : page(sorted("downloads"), 1)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("thumbnail", baseUrl() + "thumb/" + w.id + ".png");
                    best.add(o);
                }
                body = encode(best.toString()).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/moreapp.php")) {
                required(query, "app_id");
                type = "application/json";
                body = "{\"moreapp\":\"developer?id=Stub+Apps\"}".getBytes(StandardCharsets.UTF_8);
            } else if (image.matches()) {
                type = "image/png";
                body = image(image.group(1), image.group(2));
            } else throw new Bad(404, "no such path");
        } catch (Bad e) {
            status = e.status;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private String wallpapers(Map<String, String> p) {
        int page;
        String method = p.get("method");
        try {
            page = Integer.parseInt(p.getOrDefault("page", "1").trim());
            if (page < 1) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new Bad(400, "bad page");
        }
        List<Wall> list;
        if ("1".equals(method)) list = sorted("date");
        else if ("2".equals(method) || "3".equals(method)) list = sorted("downloads");
        else if ("6".equals(method)) list = sorted("views");
        else if ("7".equals(method)) list = sorted("updated");
        else if ("4".equals(method)) {
            String cate = required(p, "cate_id");
            list = sorted("date").stream().filter(w -> w.category_id.equals(cate)
                    || category(w).name.equalsIgnoreCase(cate)).collect(Collectors.toList());
        } else if ("5".equals(method)) {
            String q = required(p, "search").trim().toLowerCase();
            list = sorted("date").stream().filter(w -> !q.isEmpty() && (w.name.toLowerCase().contains(q)
                    || Arrays.stream(w.tags).anyMatch(t -> t.toLowerCase().contains(q)))).collect(Collectors.toList());
        } else if ("8".equals(method)) {
            JsonArray out = new JsonArray();
            for (Cat c : page(catalogue.categories, page)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("name", c.name);
                o.addProperty("thumbnail", baseUrl() + "cat/" + c.id + ".png");
                o.addProperty("count", catalogue.wallpapers.stream().filter(w -> w.category_id.equals(String.valueOf(c.id))).count());
                out.add(o);
            }
            return out.toString();
        } else throw new Bad(400, "unknown method " + method);
        JsonArray out = new JsonArray();
        for (Wall w : page(list, page)) {
            JsonObject o = GSON.toJsonTree(w).getAsJsonObject();
            o.remove("colour");
            o.addProperty("category", category(w).name);
            o.addProperty("user_id", "1");
            o.addProperty("user_name", "Stub Studio");
            o.addProperty("file_type", "png");
            o.addProperty("url_page", baseUrl() + "img/" + w.id + ".png");
            o.addProperty("url_image", baseUrl() + "img/" + w.id + ".png");
            o.addProperty("url_thumb", baseUrl() + "thumb/" + w.id + ".png");
            out.add(o);
        }
        return out.toString();
    }

    private List<Wall> sorted(String key) {
        Comparator<Wall> by = key.equals("date") ? Comparator.comparing(w -> w.date)
                : key.equals("updated") ? Comparator.comparing(w -> w.updated)
                : key.equals("views") ? Comparator.comparingInt(w -> w.views) : Comparator.comparingInt(w -> w.downloads);
        List<Wall> list = new ArrayList<>(catalogue.wallpapers);
        list.sort(by.reversed());
        return list;
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private Cat category(Wall w) {
        for (Cat c : catalogue.categories) if (String.valueOf(c.id).equals(w.category_id)) return c;
        throw new IllegalStateException("wallpaper " + w.id + " has no category");
    }

    private static String required(Map<String, String> p, String key) {
        if (p.get(key) != null) return p.get(key);
        throw new Bad(400, "no " + key);
    }

    private byte[] image(String kind, String id) throws IOException {
        int w = 270, h = 480;
        String colour = null;
        if (kind.equals("cat")) {
            for (Cat c : catalogue.categories) if (String.valueOf(c.id).equals(id)) { colour = c.colour; w = 160; h = 90; }
        } else {
            for (Wall x : catalogue.wallpapers) if (x.id.equals(id)) { colour = x.colour; w = x.width; h = x.height; }
            if (kind.equals("thumb")) { w /= 5; h /= 5; }
        }
        if (colour == null) throw new Bad(404, "no such image");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Reverses WallpaperParamCodec.encodeParams: URL-decode, drop the padding, Base64, gunzip. */
    static Map<String, String> decodeParam(String param) {
        try {
            String s = URLDecoder.decode(param, "UTF-8");
            s = s.substring(5, s.length() - 5);
            s = s.substring(0, 10) + s.substring(15);
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(s)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return parseQuery(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new Bad(400, "cannot decode param");
        }
    }

    /** What WallpaperParamCodec.decodeParams turns back into json: padded base64(gzip(urlencode(json))). */
    String encode(String json) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
                gz.write(URLEncoder.encode(json, "UTF-8").getBytes(StandardCharsets.UTF_8));
            }
            String b = Base64.getEncoder().encodeToString(bytes.toByteArray());
            return pad() + b.substring(0, 10) + pad() + b.substring(10) + pad();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String pad() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }

    /** Splits a=b&c=d; values are URL-decoded where they can be, else kept as sent. */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            if (key.equals("param")) { map.put(key, value); continue; }
            try { value = URLDecoder.decode(value, "UTF-8"); } catch (Exception ignored) { }
            map.put(key, value);
        }
        return map;
    }
}
