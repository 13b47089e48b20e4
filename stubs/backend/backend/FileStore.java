/*
 * Backend stand-in (test class path only): the files it serves under /files/ — the images its data
 * points at (seed.json "files": plain placeholder PNGs it draws itself from a size and colour, or a
 * file next to the seed) and the files the app uploads. Data holds paths like /files/news-1.png; the
 * answers show them as full URLs of the stand-in's own address.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class FileStore implements Area {
    public static final String PREFIX = "/files/";

    public static final class StoredFile {
        public final String contentType;
        public final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();

    FileStore(BackendServer server) {
        Seed seed = server.seed();
        for (JsonElement e : seed.array("files")) {
            JsonObject o = e.getAsJsonObject();
            String name = o.get("name").getAsString();
            if (o.has("path")) {
                if (seed.dir == null) throw new IllegalStateException("seed file " + name + " needs the seed folder");
                try {
                    put(name, contentType(name), Files.readAllBytes(seed.dir.resolve(o.get("path").getAsString())));
                } catch (IOException ex) {
                    throw new IllegalStateException("seed file " + name, ex);
                }
            } else {
                int w = o.has("width") ? o.get("width").getAsInt() : 320;
                int h = o.has("height") ? o.get("height").getAsInt() : 180;
                String color = o.has("color") ? o.get("color").getAsString() : "#8899aa";
                put(name, "image/png", placeholderPng(w, h, Integer.parseInt(color.substring(1), 16)));
            }
        }
    }

    @Override
    public void register(Routes routes) {
        routes.prefix(PREFIX, (req, rest) -> {
            StoredFile f = files.get(rest);
            return f == null ? Routes.Raw.notFound() : new Routes.Raw(200, f.contentType, f.data);
        });
    }

    /** Keeps a file under a name and returns its path (/files/name). */
    public String put(String name, String contentType, byte[] data) {
        files.put(name, new StoredFile(contentType, data));
        return PREFIX + name;
    }

    /** Keeps an uploaded file under a fresh name ("prefix-N.ext", ext from the sent file name). */
    public String upload(String prefix, Req.Part part) {
        String ext = "";
        if (part.filename != null && part.filename.lastIndexOf('.') >= 0) {
            ext = part.filename.substring(part.filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
        }
        String type = part.contentType != null ? part.contentType : contentType(ext);
        return put(prefix + "-" + uploads.incrementAndGet() + ext, type, part.data);
    }

    /** The file at a name or path (/files/x or x), or null. */
    public StoredFile get(String nameOrPath) {
        if (nameOrPath == null) return null;
        String name = nameOrPath.startsWith(PREFIX) ? nameOrPath.substring(PREFIX.length()) : nameOrPath;
        int q = name.indexOf('?');
        return files.get(q < 0 ? name : name.substring(0, q));
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** A plain PNG: the colour with a lighter diagonal band and a darker border, so images differ visibly. */
    public static byte[] placeholderPng(int w, int h, int rgb) {
        int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
        byte[] raw = new byte[h * (1 + 3 * w)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                boolean border = x < 2 || y < 2 || x >= w - 2 || y >= h - 2;
                int d = Math.abs(x * h - y * w) / Math.max(1, Math.max(w, h));
                boolean band = d < Math.max(2, Math.min(w, h) / 12);
                int f = border ? -60 : band ? 50 : 0;
                raw[i++] = (byte) clamp(r + f);
                raw[i++] = (byte) clamp(g + f);
                raw[i++] = (byte) clamp(b + f);
            }
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(png, "IHDR", ihdr.toByteArray());
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw);
            }
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
