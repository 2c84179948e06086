package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the replacement server (see StubServer): its parameters from the query string,
 * a form-encoded body, a multipart body's fields, or a JSON body's top-level fields; the JSON
 * body itself; uploaded files; and the user whose token it carries.
 */
public class Request {

    /** An uploaded file (multipart part with a filename). */
    public static class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] bytes;
    }

    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private final List<Part> files = new ArrayList<>();
    private JsonElement json;
    /** The logged-in user, from the token carried; null where none or unknown. */
    String userId;

    static Request parse(HttpExchange exchange) throws IOException {
        Request req = new Request();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        readForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = req.header("content-type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            req.readMultipart(body, type);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                req.json = new JsonParser().parse(text);
            } else {
                readForm(text, req.params);
            }
        }
        return req;
    }

    public String userId() {
        return userId;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A parameter from the query, form or multipart fields, else a top-level JSON field; null if absent. */
    public String param(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        JsonObject body = json();
        if (body.has(name) && body.get(name).isJsonPrimitive()) {
            return body.get(name).getAsString();
        }
        return null;
    }

    /** The parameter, or "" where it is absent. */
    public String text(String name) {
        String value = param(name);
        return value == null ? "" : value;
    }

    /** The JSON body as an object (empty where the body is no JSON object). */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as sent (an object, an array, or null). */
    public JsonElement jsonBody() {
        return json;
    }

    /** The first file sent under this name; null where there is none. */
    public Part file(String name) {
        for (Part part : files) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    /** Every file sent, in order. */
    public List<Part> files() {
        return files;
    }

    String token() {
        String auth = header("Authorization");
        if (auth != null && !auth.isEmpty()) {
            return auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        }
        String token = header("token");
        return token != null && !token.isEmpty() ? token : param("token");
    }

    private static void readForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void readMultipart(byte[] body, String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentStart = headEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            if (part.name != null) {
                if (part.filename != null) {
                    part.bytes = content;
                    files.add(part);
                } else {
                    params.put(part.name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
