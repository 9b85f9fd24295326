// Stand-in of the app's remote servers (medosport, the 203.0.113.x APIs, the exam portal, the
// trade search, the forum, juhe and the mock API), none of which can be reached here. It runs in
// this JVM, serves the items of data.json beside it, and is reached through the JVM's proxy
// settings, which start() points at it: plain requests arrive in absolute form, https ones as
// CONNECT and are piped to a local TLS server whose certificate keytool makes for those hosts.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIn {
    private static final String[] HTTPS_HOSTS = {"www.exam-portal.example", "mip.hqjm.cn", "client.xsdsport.com", "v.juhe.cn", "mock-api.com"};
    private static final String PASSWORD = "standin";
    private static StandIn running;

    private final JsonObject data;
    /** Comments published through the article API, by article id. */
    private final Map<String, JsonArray> published = new HashMap<>();
    /** The headers of each request to the juhe and mock bases, in order. */
    public final List<Headers> baseRequests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Paths that a test has answered with an error status and no body, as a server in trouble answers. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** Answers wait until a test opens this, as on a slow network. */
    public volatile CountDownLatch held = new CountDownLatch(0);

    private StandIn() throws Exception {
        try (InputStream in = StandIn.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts the stand-in once per JVM and points the proxy and trust settings at it. */
    public static synchronized StandIn start() throws Exception {
        if (running != null) return running;
        StandIn standIn = new StandIn();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer plain = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        plain.createContext("/", standIn::serve);
        plain.start();
        File store = keyStore();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        secure.createContext("/", standIn::serve);
        secure.start();
        ServerSocket connect = new ServerSocket(0, 50, loopback);
        Thread tunnel = new Thread(() -> acceptConnects(connect, secure.getAddress().getPort()), "standin-connect");
        tunnel.setDaemon(true);
        tunnel.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(plain.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(connect.getLocalPort()));
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        running = standIn;
        return standIn;
    }

    /** The certificate for the https hosts, made once with the JDK's keytool. */
    private static File keyStore() throws Exception {
        File store = new File("target/standin.p12");
        if (store.exists()) return store;
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : HTTPS_HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=standin", "-ext", san.toString(), "-keystore", store.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("keytool failed");
        return store;
    }

    private static void acceptConnects(ServerSocket server, int tlsPort) {
        while (true) {
            try {
                Socket client = server.accept();
                new Thread(() -> tunnel(client, tlsPort), "standin-tunnel").start();
            } catch (Exception e) {
                return;
            }
        }
    }

    /** Answers CONNECT with 200 and pipes the socket to the local TLS server. */
    private static void tunnel(Socket client, int tlsPort) {
        try (Socket c = client; Socket tls = new Socket(InetAddress.getLoopbackAddress(), tlsPort)) {
            InputStream in = c.getInputStream();
            int last4 = 0;
            while (last4 != 0x0d0a0d0a) {
                int b = in.read();
                if (b < 0) return;
                last4 = (last4 << 8) | b;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            c.getOutputStream().flush();
            Thread up = new Thread(() -> pipe(in, tls));
            up.start();
            pipe(tls.getInputStream(), c);
            up.join();
        } catch (Exception ignored) {
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (Exception ignored) {
        }
    }

    private void serve(HttpExchange exchange) {
        try (exchange) {
            held.await();
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // A multipart body is read byte for byte, so that a file part keeps its size.
            String body = new String(exchange.getRequestBody().readAllBytes(), type != null && type.startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
            Map<String, String> params = parse(uri.getRawQuery());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(parse(body));
            if (type != null && type.startsWith("application/json")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
            }
            if (host.equals("v.juhe.cn") || host.equals("mock-api.com")) baseRequests.add(exchange.getRequestHeaders());
            Object answer = failing.contains(uri.getPath()) ? null : answer(host, uri.getPath(), params, body, type, exchange.getRequestHeaders().getFirst("token"));
            byte[] bytes;
            String contentType;
            if (answer instanceof byte[]) {
                bytes = (byte[]) answer;
                contentType = "image/png";
            } else if (answer instanceof String) {
                bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
                contentType = "text/html; charset=utf-8";
            } else {
                bytes = answer == null ? new byte[0] : new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
                contentType = "application/json; charset=utf-8";
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The answer to one request: a JSON element, an HTML page, image bytes, or null for 404. */
    private synchronized Object answer(String host, String path, Map<String, String> p, String body, String type, String token) throws Exception {
        if (path.endsWith(".png") || path.endsWith(".jpg")) return image(path);
        switch (host) {
            case "www.medosport.cn":
                return medosport(p);
            case "203.0.113.10":
                return rest(path, p);
            case "203.0.113.20":
                return article(path, p);
            case "www.exam-portal.example":
                return grading(p);
            case "mip.hqjm.cn":
                return path.equals("/index.php/api/customer/search") ? trades(p) : null;
            case "client.xsdsport.com":
                return posts(path, p);
            case "v.juhe.cn":
            case "mock-api.com":
                return juhe(path, p, body, type, token);
            default:
                return null;
        }
    }

    private Object medosport(Map<String, String> p) {
        if ("m".equals(p.get("m"))) return page("medosport " + p.get("a"), p.toString());
        String a = p.getOrDefault("a", "");
        switch (a) {
            case "index":
                return obj("data", obj("tj_list", list("home")));
            case "get_provence":
                return obj("data", obj("province_data", list("provinces")));
            case "winter_summer_camp_search":
                return obj("data", data.get("camp_search"));
            case "winter_summer_camp_index":
                JsonArray camps = filter(list("camps"), item -> matches(item, "province", p.get("province")) && matches(item, "item_number", p.get("item_number")));
                return obj("data", obj("tj_list", page(camps, p.get("page"), p.get("page_size"))));
            case "activity_detail":
                JsonElement detail = data.getAsJsonObject("camp_details").get(p.getOrDefault("activity_id", ""));
                return detail == null ? null : obj("data", detail);
            case "baoming_list":
                return obj("data", obj("list_data", page(list("events"), p.get("page"), p.get("page_size"))));
            default:
                return null;
        }
    }

    private Object rest(String path, Map<String, String> p) {
        switch (path) {
            case "/appgetstadiumlist1_3_9.rest":
            case "/getappschoollist2.rest":
                JsonArray places = nearest(list(path.startsWith("/app") ? "stadiums" : "schools"), p.get("lat"), p.get("lng"));
                return obj("res", page(places, p.get("pageNumber"), p.get("pageCount")));
            case "/appgetstadiuminfonew3.rest":
                JsonArray place = where("stadiums", "id", p.get("id"));
                place.addAll(where("schools", "id", p.get("id")));
                return place.size() == 0 ? null : obj("res", obj("stadiuminfo", place.get(0)));
            case "/getappvideoclasslist.rest":
                return obj("res", list("video_classes"));
            case "/getappsportroomlist.rest":
                JsonArray videos = where("videos", "ctype", p.get("ctype"));
                return obj("res", page(videos, p.get("pageNumber"), p.get("pageCount")));
            case "/getappsocietymaininfo.rest":
                return byId("societies", p.get("id"), society -> {
                    JsonObject res = society.deepCopy();
                    Period age = Period.between(LocalDate.parse(res.remove("founded").getAsString()), LocalDate.now());
                    JsonObject between = new JsonObject();
                    between.addProperty("timestr", String.valueOf(age.getYears() > 0 ? age.getYears() : age.getMonths()));
                    between.addProperty("unit", age.getYears() > 0 ? "年" : "个月");
                    res.add("betweenYM", between);
                    return obj("res", res);
                });
            case "/getappteamsportuserreportinfo.rest":
                return byId("team_sports", p.get("id"), sport -> obj("res", sport));
            case "/getappnewsbyclassidlist.rest":
                JsonArray news = where("news", "classid", p.get("id"));
                return obj("res", page(news, p.get("pageNumber"), p.get("pageCount")));
            default:
                return null;
        }
    }

    private Object article(String path, Map<String, String> p) {
        String id = p.getOrDefault(path.endsWith("publishComment") ? "articleId" : "id", "");
        JsonElement article = data.getAsJsonObject("articles").get(id);
        if (article == null) return null;
        JsonArray comments = published.computeIfAbsent(id, k -> new JsonArray());
        if (path.equals("/api/comment/publishComment")) {
            JsonObject comment = new JsonObject();
            comment.addProperty("nickName", "用户" + p.get("userId"));
            comment.addProperty("content", p.get("content"));
            comment.addProperty("createTime", LocalDate.now().toString());
            comments.add(comment);
            return obj("code", new Gson().toJsonTree(200));
        }
        if (!path.equals("/api/article/getArticleDetails")) return null;
        JsonObject result = article.getAsJsonObject().deepCopy();
        result.getAsJsonArray("commentVOS").addAll(comments);
        return obj("data", result);
    }

    private Object grading(Map<String, String> p) {
        JsonObject grading = data.getAsJsonObject("grading");
        if ("baoming_list".equals(p.get("a"))) return obj("data", grading.get("list"));
        if (!"baoming".equals(p.get("a"))) return null;
        JsonElement places = grading.getAsJsonObject("places").get(p.getOrDefault("apply_id", ""));
        return obj("data", obj("kaodian_data", places == null ? new JsonArray() : places));
    }

    private Object trades(Map<String, String> p) {
        JsonArray entries = where("trades", "tradeid", p.get("tradeid"));
        JsonObject result = new JsonObject();
        result.addProperty("title", "trade " + p.get("tradeid"));
        result.add("commentVOS", page(entries, p.get("p"), "10"));
        return obj("data", result);
    }

    private Object posts(String path, Map<String, String> p) {
        if (path.endsWith("/posts/detail")) {
            JsonArray post = where("posts", "postId", p.get("postId"));
            return post.size() == 0 ? null : page(post.get(0).getAsJsonObject().get("title").getAsString(), "post " + p.get("postId"));
        }
        if (!path.endsWith("/posts/list")) return null;
        JsonArray posts = where("posts", "labelId", p.get("labelId"));
        return obj("item", obj("list", page(posts, p.get("page_num"), p.get("page_size"))));
    }

    private Object juhe(String path, Map<String, String> p, String body, String type, String token) throws Exception {
        JsonObject answer = new JsonObject();
        if (token != null) {
            answer.addProperty("error_code", "202");
            answer.addProperty("reason", "token not issued here");
        } else if (type != null && type.startsWith("multipart/form-data")) {
            String name = new String(body.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String part = body.substring(body.indexOf("\r\n\r\n", body.indexOf("filename=")) + 4);
            long size = part.indexOf("\r\n--");
            JsonObject file = new JsonObject();
            file.addProperty("name", name);
            file.addProperty("size", size);
            answer.addProperty("error_code", "0");
            answer.add("result", file);
        } else if (!path.endsWith("/toutiao/index")) {
            return null;
        } else if (p.get("key") == null || p.get("key").isEmpty()) {
            answer.addProperty("error_code", "10001");
            answer.addProperty("reason", "KEY ERROR!");
        } else {
            answer.addProperty("error_code", "0");
            answer.addProperty("reason", "success");
            answer.add("result", obj("data", where("toutiao", "type", p.get("type"))));
        }
        return answer;
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The items of a list whose field equals the value. */
    private JsonArray where(String name, String key, String value) {
        return filter(list(name), item -> item.get(key).getAsString().equals(value));
    }

    private Object byId(String table, String id, java.util.function.Function<JsonObject, JsonObject> answer) {
        JsonElement item = data.getAsJsonObject(table).get(id == null ? "" : id);
        return item == null ? null : answer.apply(item.getAsJsonObject());
    }

    private static boolean matches(JsonObject item, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || item.get(key).getAsString().equals(wanted);
    }

    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) if (keep.test(item.getAsJsonObject())) kept.add(item);
        return kept;
    }

    /** One page, numbered from 1, of the given size. */
    private static JsonArray page(JsonArray items, String number, String size) {
        int n = number == null || number.isEmpty() ? 1 : Integer.parseInt(number);
        int s = size == null || size.isEmpty() ? 10 : Integer.parseInt(size);
        JsonArray page = new JsonArray();
        for (int i = (n - 1) * s; i < Math.min(items.size(), n * s); i++) page.add(items.get(i));
        return page;
    }

    /** The places ordered by their distance from lat/lng, each with that distance as text. */
    private static JsonArray nearest(JsonArray places, String lat, String lng) {
        double la = Double.parseDouble(lat), ln = Double.parseDouble(lng);
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject().deepCopy();
            double km = distance(la, ln, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            place.addProperty("km", km);
            place.addProperty("distance", String.format("%.1fkm", km));
            sorted.add(place);
        }
        sorted.sort(Comparator.comparingDouble(place -> place.get("km").getAsDouble()));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** A small one-colour PNG, its colour taken from the path. */
    private static byte[] image(String path) throws Exception {
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        int color = 0x404040 | (path.hashCode() & 0xbfbfbf);
        for (int y = 0; y < 24; y++) for (int x = 0; x < 32; x++) image.setRGB(x, y, color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
