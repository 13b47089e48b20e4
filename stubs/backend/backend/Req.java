/*
 * Backend stand-in (test class path only): one request as the app sends it. Parameters come from the
 * query string (Retrofit @Query), a url-encoded form body, or the fields of a multipart body
 * (Retrofit @Part, okhttp3 MultipartBody); multipart file parts are kept with their bytes. Headers
 * (token, iUserId, ...) are read case-insensitively. The session user is the owner of the "token"
 * header, resolved by the server before the handler runs.
 */
package backend;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    /** One part of a multipart body: a field (filename null) or a file. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        public boolean isFile() {
            return filename != null;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final BackendServer server;
    public final String method;
    /** The full path, e.g. /app2-wap/user/login. */
    public final String path;
    public final Headers headers;
    public final byte[] body;
    final Map<String, List<String>> query;
    final Map<String, List<String>> form;
    final List<Part> parts;
    Account user;
    String token;

    Req(BackendServer server, String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.query = decodeForm(rawQuery);
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            this.form = decodeForm(new String(body, StandardCharsets.UTF_8));
        } else {
            this.form = Collections.emptyMap();
        }
        this.parts = type.startsWith("multipart/") ? parseMultipart(body, boundary(type)) : Collections.emptyList();
    }

    /** The first value of a parameter from the query, a form body or a multipart field; null if absent. */
    public String param(String name) {
        List<String> q = query.get(name);
        if (q != null && !q.isEmpty()) return q.get(0);
        List<String> f = form.get(name);
        if (f != null && !f.isEmpty()) return f.get(0);
        for (Part p : parts) if (!p.isFile() && p.name.equals(name)) return p.text();
        return null;
    }

    /** Every value of a parameter (repeated query keys, form fields or parts). */
    public List<String> params(String name) {
        List<String> out = new ArrayList<>();
        out.addAll(query.getOrDefault(name, Collections.emptyList()));
        out.addAll(form.getOrDefault(name, Collections.emptyList()));
        for (Part p : parts) if (!p.isFile() && p.name.equals(name)) out.add(p.text());
        return out;
    }

    /** The parameter trimmed, or "" when absent (the app sends "" and omits nulls alike). */
    public String str(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    public boolean has(String name) {
        return !str(name).isEmpty();
    }

    /** The parameter, or an ApiError(1001) naming it when it is absent or empty. */
    public String need(String name) {
        String v = str(name);
        if (v.isEmpty()) throw new ApiError(Codes.BAD_PARAM, "缺少参数 " + name);
        return v;
    }

    public int intParam(String name, int def) {
        String v = str(name);
        if (v.isEmpty()) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(Codes.BAD_PARAM, "参数格式错误 " + name);
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** Every multipart part (fields and files). */
    public List<Part> parts() {
        return parts;
    }

    /** The file parts, in the order sent. */
    public List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (p.isFile()) out.add(p);
        return out;
    }

    /** The first file part of that name, or null. */
    public Part file(String name) {
        for (Part p : parts) if (p.isFile() && p.name.equals(name)) return p;
        return null;
    }

    /** The "token" header as sent, or null. */
    public String token() {
        return token;
    }

    /** The session user (owner of a valid token header), or null when no token was sent. */
    public Account user() {
        return user;
    }

    /** The session user; answers 1008 when the call carries no valid token. */
    public Account requireUser() {
        if (user == null) throw new ApiError(Codes.TOKEN, Accounts.TOKEN_MESSAGE);
        return user;
    }

    /** The session user, as requireUser(); answers 无权操作该用户 when idParam is sent and names another user. */
    public Account requireUser(String idParam) {
        Account a = requireUser();
        if (has(idParam) && !str(idParam).equals(a.id)) throw new ApiError(Codes.FORBIDDEN, "无权操作该用户");
        return a;
    }

    /** Page of a list: pageIndex counts from 0 (as every screen sends it), pageSize defaults to 10. */
    public <T> List<T> page(List<T> all) {
        int index = Math.max(0, intParam("pageIndex", 0));
        int size = intParam("pageSize", 10);
        if (size <= 0) size = 10;
        long from = (long) index * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    static Map<String, List<String>> decodeForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.computeIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), x -> new ArrayList<>())
                    .add(URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(contentType);
        return m.find() ? m.group(2) : null;
    }

    private static final Pattern DISPOSITION_NAME = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        if (boundary == null) return out;
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return out;
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int start = pos + 2; // the CRLF after the boundary
            int he = indexOf(body, headerEnd, start);
            if (he < 0) break;
            String head = new String(body, start, he - start, StandardCharsets.UTF_8);
            int dataStart = he + headerEnd.length;
            int end = indexOf(body, next, dataStart);
            if (end < 0) break;
            String name = null, filename = null, type = null;
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (key.equalsIgnoreCase("Content-Disposition")) {
                    Matcher n = DISPOSITION_NAME.matcher(";" + value);
                    if (n.find()) name = n.group(1);
                    Matcher f = DISPOSITION_FILE.matcher(value);
                    if (f.find()) filename = f.group(1);
                } else if (key.equalsIgnoreCase("Content-Type")) {
                    type = value;
                }
            }
            out.add(new Part(name == null ? "" : name, filename, type, Arrays.copyOfRange(body, dataStart, end)));
            pos = end + next.length;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
