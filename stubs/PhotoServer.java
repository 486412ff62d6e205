/*
 * A stand-in for the app's photo server, which can't be had here. It serves a folder of photos,
 * one photo per image file under <folder>/<splashfrontend_id>/ (ids in order, the file name without
 * its ending as image_desc), keeps the like and unlike counts in memory, prints a line for each
 * connect trace and registration, and answers 404 for what it does not hold.
 * Run alone: java stubs/PhotoServer.java stubs/photos (port 80).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PhotoServer {
    static final String BASE = "/gcm_server_php/kb_greetings/";

    /** The lines printed for connect traces and registrations. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<File> photos = new ArrayList<>();
    private final Map<String, String> likes = new HashMap<>();
    private final Map<String, String> unlikes = new HashMap<>();
    private final HttpServer server;

    public PhotoServer(File folder) throws IOException {
        File[] galleries = folder.listFiles(File::isDirectory);
        Arrays.sort(galleries);
        for (File gallery : galleries) {
            File[] files = gallery.listFiles(File::isFile);
            Arrays.sort(files);
            photos.addAll(Arrays.asList(files));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] body = null;
        if (path.equals(BASE + "get_photos.php")) {
            StringBuilder json = new StringBuilder("[");
            for (int i = 0; i < photos.size(); i++) {
                String id = String.valueOf(i + 1), name = photos.get(i).getName();
                json.append(i == 0 ? "" : ",").append(String.format(
                        "{\"id\":\"%s\",\"image_desc\":\"%s\",\"image_like\":\"%s\",\"image_unlike\":\"%s\","
                                + "\"image_large\":\"%s\",\"splashfrontend_id\":\"%s\"}",
                        id, name.replaceFirst("\\.[^.]*$", ""), likes.getOrDefault(id, "0"),
                        unlikes.getOrDefault(id, "0"), name, photos.get(i).getParentFile().getName()));
            }
            body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/files/splashfrontend/")) {
            String[] part = path.split("/");
            for (File photo : photos) {
                if (part.length == 6 && part[4].equals("medium") && photo.getName().equals(part[5])
                        && photo.getParentFile().getName().equals(part[3])) {
                    body = Files.readAllBytes(photo.toPath());
                }
            }
        } else if (path.equals(BASE + "update_like.php") && query.containsKey("id")) {
            likes.put(query.get("id"), query.get("like"));
            unlikes.put(query.get("id"), query.get("unlike"));
            body = "1".getBytes();
        } else if (path.equals(BASE + "connect_trace.php")) {
            body = log("connect " + query).getBytes();
        } else if (path.equals("/gcm_server_php/register.php") && exchange.getRequestMethod().equals("POST")) {
            body = log("register " + form(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8))).getBytes();
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private String log(String line) {
        System.out.println(line);
        calls.add(line);
        return line;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        new PhotoServer(new File(args[0]));
        System.out.println("photo server on port 80, serving " + args[0]);
    }
}
