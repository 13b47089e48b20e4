/*
 * Backend stand-in (test class path only): one JSON answer in the envelope the app's
 * entity/BaseResponseEntity reads: code, message, data, token, isComplete (and sceneTypeList).
 * Absent values are left out of the JSON.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {
    int code = Codes.OK;
    String message = "success";
    Object data;
    String token;
    String isComplete;
    final JsonObject extra = new JsonObject();

    public static Reply ok() {
        return new Reply();
    }

    public static Reply ok(Object data) {
        Reply r = new Reply();
        r.data = data;
        return r;
    }

    public static Reply error(int code, String message) {
        Reply r = new Reply();
        r.code = code;
        r.message = message;
        return r;
    }

    public Reply msg(String message) {
        this.message = message;
        return this;
    }

    public Reply token(String token) {
        this.token = token;
        return this;
    }

    public Reply isComplete(String isComplete) {
        this.isComplete = isComplete;
        return this;
    }

    /** Another top-level field of the envelope (e.g. sceneTypeList). */
    public Reply put(String key, JsonElement value) {
        extra.add(key, value);
        return this;
    }

    public int code() {
        return code;
    }

    JsonObject toJson(Gson gson) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        if (token != null) o.addProperty("token", token);
        if (isComplete != null) o.addProperty("isComplete", isComplete);
        for (String k : extra.keySet()) o.add(k, extra.get(k));
        return o;
    }
}
