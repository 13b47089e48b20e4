/*
 * Backend stand-in (test class path only): the help area, qa/* and feedback/add — the question
 * categories, their questions and answers (with the asking user's own vote on each), the votes
 * "useful" (1) or "not useful" (0) counted per answer, one vote per user that a later one replaces,
 * and the feedback users send with up to 4 images. From seed.json "qaCategories" and "qas".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HelpApi implements Area {
    /** Feedback/add takes at most this many images. */
    public static final int MAX_IMAGES = 4;

    /** A category (entity/Problem). */
    public static final class Category {
        public String id, cName, dCreateDate, dUpdateDate;
        public int sort;
    }

    /** A question and its answer (entity/ProblemDetails). */
    public static final class Qa {
        public String id, iCategoryId, cQuestion, cAnswer, dCreateDate, dUpdateDate;
    }

    /** One sent feedback: the text and the kept images (/files/ paths). */
    public static final class Feedback {
        public int id;
        public String iUserId, cContent, dCreateDate;
        public final List<String> images = new ArrayList<>();
    }

    private final BackendServer server;
    public final List<Category> categories;
    public final List<Qa> qas;
    /** question id -> user id -> "0" or "1". */
    public final Map<String, Map<String, String>> votes = new HashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();

    HelpApi(BackendServer server) {
        this.server = server;
        categories = server.seed().list("qaCategories", Category.class);
        categories.sort((a, b) -> Integer.compare(a.sort, b.sort));
        qas = server.seed().list("qas", Qa.class);
    }

    @Override
    public void register(Routes r) {
        r.api("qa/findQACategory", this::findQACategory);
        r.api("qa/findQA", this::findQA);
        r.api("qa/addQAFeedback", this::addQAFeedback);
        r.api("feedback/add", this::add);
    }

    public Qa qa(String id) {
        for (Qa q : qas) if (q.id.equals(id)) return q;
        return null;
    }

    /** The number of votes of that value ("1" useful, "0" not) on the answer. */
    public int count(String qaId, String result) {
        int n = 0;
        for (String v : votes.getOrDefault(qaId, Map.of()).values()) if (v.equals(result)) n++;
        return n;
    }

    /** The categories in their order. */
    Reply findQACategory(Req req) {
        req.requireUser();
        JsonArray out = new JsonArray();
        for (Category c : categories) {
            JsonObject o = server.gson().toJsonTree(c).getAsJsonObject();
            o.remove("sort");
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** iCategoryId, iUserId: the category's questions, each with iResult, the user's vote ("" when none). */
    Reply findQA(Req req) {
        Account user = req.requireUser("iUserId");
        String category = req.need("iCategoryId");
        boolean known = false;
        for (Category c : categories) known |= c.id.equals(category);
        if (!known) throw new ApiError(Codes.BAD_PARAM, "分类不存在");
        JsonArray out = new JsonArray();
        for (Qa q : qas) {
            if (!category.equals(q.iCategoryId)) continue;
            JsonObject o = server.gson().toJsonTree(q).getAsJsonObject();
            o.addProperty("iResult", votes.getOrDefault(q.id, Map.of()).getOrDefault(user.id, ""));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** iQAId, iUserId, iResult (1 useful, 0 not): the user's vote on the answer, replacing an earlier one. */
    Reply addQAFeedback(Req req) {
        Account user = req.requireUser("iUserId");
        Qa q = qa(req.need("iQAId"));
        if (q == null) throw new ApiError(Codes.NO_DATA, "问题不存在");
        String result = req.need("iResult");
        if (!result.equals("0") && !result.equals("1")) throw new ApiError(Codes.BAD_PARAM, "参数格式错误 iResult");
        votes.computeIfAbsent(q.id, k -> new HashMap<>()).put(user.id, result);
        return Reply.ok().msg("反馈成功");
    }

    /** Multipart iUserId, cContent, dCreateDate and up to 4 images (fileArr): kept with the images. */
    Reply add(Req req) {
        Account user = req.requireUser("iUserId");
        String content = req.str("cContent");
        if (content.isEmpty()) throw new ApiError(Codes.BAD_PARAM, "请输入反馈意见");
        List<Req.Part> files = req.files();
        if (files.size() > MAX_IMAGES) throw new ApiError(Codes.BAD_PARAM, "最多上传" + MAX_IMAGES + "张图片");
        Feedback f = new Feedback();
        f.id = feedbacks.size() + 1;
        f.iUserId = user.id;
        f.cContent = content;
        f.dCreateDate = req.has("dCreateDate") ? req.str("dCreateDate") : server.nowText();
        for (Req.Part p : files) f.images.add(server.files().upload("feedback", p));
        feedbacks.add(f);
        return Reply.ok().msg("提交成功");
    }
}
