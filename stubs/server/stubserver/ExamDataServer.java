/*
 * Answers every path on one handler. The five exam-data paths return the data file of the same
 * name, and /student_data returns the line of students.json that holds the given stud_id. The two
 * video paths wrap videos.json or live_videos.json under json_data.video, and any other path gets
 * a 404 JSON error. start(0) binds a free port, which port() reports.
 */
package stubserver;

// Stands in for the app's unreachable exam data host (examdata.example) and its two video
// list hosts (exam-portal.example/fetch_video, quizhub.example/fetch_live_video), serving stubs/data.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExamDataServer {

    private static final List<String> ARRAY_PATHS = Arrays.asList("/sec_data", "/only_question_data",
            "/only_option_data", "/previous_question_data", "/previous_option_data");

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;

    private ExamDataServer(int port) throws IOException {
        dataDir = new File(System.getProperty("stubs.data", "stubs/data"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public static ExamDataServer start(int port) {
        try {
            return new ExamDataServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the exam data server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            drain(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            String body = null;
            if (ARRAY_PATHS.contains(path)) {
                body = read(path.substring(1) + ".json");
            } else if (path.equals("/student_data")) {
                body = findStudent(queryParam(exchange.getRequestURI().getRawQuery(), "stud_id"));
            } else if (path.equals("/fetch_video") || path.equals("/fetch_live_video")) {
                String file = path.equals("/fetch_video") ? "videos.json" : "live_videos.json";
                body = "{\"json_data\":{\"video\":" + read(file).trim() + "}}";
            }
            send(exchange, body == null ? 404 : 200, body == null ? "{\"error\":\"not found\"}" : body);
        } finally {
            exchange.close();
        }
    }

    private String findStudent(String studId) throws IOException {
        if (studId == null || studId.isEmpty()) {
            return null;
        }
        String key = "\"stud_id\":\"" + studId + "\"";
        for (String line : read("students.json").split("\n")) {
            line = line.trim();
            if (line.startsWith("{") && line.contains(key)) {
                return line.endsWith(",") ? line.substring(0, line.length() - 1) : line;
            }
        }
        return null;
    }

    private static String queryParam(String rawQuery, String name) throws IOException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buf = new byte[4096];
        while (in.read(buf) != -1) {
            // Volley's "{}" body is read and dropped
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
