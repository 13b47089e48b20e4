/*
 * Backend stand-in (test class path only): the route table. Areas register the backend's calls
 * relative to the app's base path (/app2-wap/, RetrofitFactory.BASEURL), other hosts' calls by their
 * full path, and prefix routes (files, pages) that answer with raw bytes.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Routes {
    /** The path of RetrofitFactory.BASEURL; every *.example host is rewritten to the stand-in. */
    public static final String API = "/app2-wap/";

    /** A JSON call: computes a Reply (or throws ApiError) from the request. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** A raw answer (a file, a page). */
    public static final class Raw {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        /** A plain HTML page with a title and paragraphs (each escaped). */
        public static Raw page(String title, String... paragraphs) {
            StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
            for (String p : paragraphs) if (p != null && !p.isEmpty()) sb.append("<p>").append(esc(p)).append("</p>");
            return html(sb.append("</body></html>").toString());
        }

        public static String esc(String s) {
            return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }

        public static Raw notFound() {
            return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes());
        }
    }

    /** A prefix route: gets the request and the rest of the path after the prefix. */
    public interface RawHandler {
        Raw handle(Req req, String rest) throws Exception;
    }

    final Map<String, Handler> exact = new LinkedHashMap<>();
    final Map<String, RawHandler> prefixes = new LinkedHashMap<>();

    /** A call of the app's backend, e.g. api("user/login", ...) answers /app2-wap/user/login. */
    public void api(String path, Handler handler) {
        path(API + path, handler);
    }

    /** A JSON call at a full path, e.g. "/wap/check/checkCode" of the vendor host. */
    public void path(String fullPath, Handler handler) {
        if (exact.put(fullPath, handler) != null) throw new IllegalStateException("registered twice: " + fullPath);
    }

    /** Raw answers for every path under a prefix, e.g. "/files/". */
    public void prefix(String prefix, RawHandler handler) {
        if (prefixes.put(prefix, handler) != null) throw new IllegalStateException("registered twice: " + prefix);
    }
}
