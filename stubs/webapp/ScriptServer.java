/*
 * Stand-in for the web app that serves the word lists: a spreadsheet script answering
 * GET /macros/s/<script id>/exec?action=read with {"records":[{...}, ...]}. Here each script id's
 * sheet is a tab-separated file <script id>.tsv in the sheets folder; its first row names the
 * columns and each later row becomes one record keyed by those names.
 *
 * Alone: java stubs/webapp/ScriptServer.java <port> [sheets folder, default stubs/webapp]
 */
package webapp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptServer {

    private static final Pattern EXEC_PATH = Pattern.compile("/macros/s/([^/]+)/exec");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path sheets = Paths.get(args.length > 1 ? args[1] : "stubs/webapp");
        HttpServer server = start(port, sheets);
        System.out.println("Serving " + sheets.toAbsolutePath() + " at http://127.0.0.1:"
                + server.getAddress().getPort());
    }

    /** Starts serving on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, final Path sheets) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/macros/s/", exchange -> {
            try {
                handle(exchange, sheets);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path sheets) throws IOException {
        Matcher matcher = EXEC_PATH.matcher(exchange.getRequestURI().getPath());
        if (!matcher.matches()) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        if (!"action=read".equals(exchange.getRequestURI().getQuery())) {
            send(exchange, 400, "{\"error\":\"unknown action\"}");
            return;
        }
        Path sheet = sheets.resolve(matcher.group(1) + ".tsv");
        if (!Files.isRegularFile(sheet)) {
            send(exchange, 404, "{\"error\":\"unknown script id\"}");
            return;
        }
        send(exchange, 200, records(Files.readAllLines(sheet, StandardCharsets.UTF_8)));
    }

    private static String records(List<String> rows) {
        String[] columns = rows.get(0).split("\t", -1);
        StringJoiner records = new StringJoiner(",", "{\"records\":[", "]}");
        for (String row : rows.subList(1, rows.size())) {
            if (row.isEmpty()) {
                continue;
            }
            String[] cells = row.split("\t", -1);
            StringJoiner record = new StringJoiner(",", "{", "}");
            for (int c = 0; c < columns.length; c++) {
                record.add(quote(columns[c]) + ":" + quote(c < cells.length ? cells[c] : ""));
            }
            records.add(record.toString());
        }
        return records.toString();
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                quoted.append('\\').append(ch);
            } else if (ch < 0x20) {
                quoted.append(String.format("\\u%04x", (int) ch));
            } else {
                quoted.append(ch);
            }
        }
        return quoted.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
