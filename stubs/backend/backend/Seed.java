/*
 * Backend stand-in (test class path only): the plain JSON data file the stand-in starts from
 * (stubs/backend/seed.json). Found through the system property seikoeyes.backend.seed, else
 * stubs/backend/seed.json under the working directory (Maven runs from the project root) or above
 * the compiled classes, else seed.json on the class path. Each area reads its own top-level section.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Seed {
    /** Dates in the data are the service's local time: the machine's own zone, as the app's. */
    public static final ZoneId ZONE = ZoneId.systemDefault();
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject root;
    /** The folder of the seed file (for files named by a relative path), or null from the class path. */
    public final Path dir;

    public Seed(JsonObject root, Path dir) {
        this.root = root;
        this.dir = dir;
    }

    public static Seed load() {
        String prop = System.getProperty("seikoeyes.backend.seed");
        if (prop != null && !prop.isEmpty()) return load(Paths.get(prop));
        Path p = Paths.get("stubs", "backend", "seed.json");
        if (Files.isRegularFile(p)) return load(p);
        try {
            Path here = Paths.get(Seed.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = here; d != null; d = d.getParent()) {
                Path c = d.resolve("stubs").resolve("backend").resolve("seed.json");
                if (Files.isRegularFile(c)) return load(c);
            }
        } catch (Exception ignored) {
        }
        try (InputStream in = Seed.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return new Seed(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(), null);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("backend seed not found: set -Dseikoeyes.backend.seed or run from the project root");
    }

    public static Seed load(Path file) {
        try {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            return new Seed(JsonParser.parseString(text).getAsJsonObject(), file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend seed " + file, e);
        }
    }

    /** A top-level list, or an empty one. */
    public JsonArray array(String key) {
        return root.has(key) ? root.getAsJsonArray(key) : new JsonArray();
    }

    /** A top-level object, or an empty one. */
    public JsonObject object(String key) {
        return root.has(key) ? root.getAsJsonObject(key) : new JsonObject();
    }

    /** A top-level list read into objects of the given class (field names as in the JSON). */
    public <T> List<T> list(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement e : array(key)) out.add(gson.fromJson(e, type));
        return out;
    }

    /** The ids listed under a key of each item of a top-level list (e.g. "likedBy"), by the item's id. */
    public Map<String, Set<String>> idSets(String key, String listKey) {
        Map<String, Set<String>> out = new HashMap<>();
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            Set<String> ids = new LinkedHashSet<>();
            if (o.has(listKey)) for (JsonElement id : o.getAsJsonArray(listKey)) ids.add(id.getAsString());
            out.put(o.get("id").getAsString(), ids);
        }
        return out;
    }

    public JsonObject settings() {
        return object("settings");
    }

    /** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" (local time) as epoch milliseconds; 0 for null or empty. */
    public static long millis(String date) {
        if (date == null || date.isEmpty()) return 0;
        LocalDateTime t = date.length() <= 10 ? LocalDate.parse(date).atStartOfDay() : LocalDateTime.parse(date, DATE_TIME);
        return t.atZone(ZONE).toInstant().toEpochMilli();
    }
}
