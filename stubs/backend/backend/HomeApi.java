/*
 * Backend stand-in (test class path only): the home area, home/* — the news list (getindexlist) with
 * like counts and the asking user's like, the encyclopedia categories (getCategorylist) and their
 * articles (getArticlelist), the likes of both (addIndexPraise, addWikiPraise: one per user and
 * item), and the H5 pages their cContentUrl opens (/h5/news/<id>, /h5/article/<id>). From seed.json
 * "news", "categories", "articles"; likes from their "likedBy". An item without a frame or lens
 * names "-1" for it, as the app's try-on button expects.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HomeApi implements Area {
    /** A news item (entity/News). */
    public static final class News {
        public String id, cTitle, cDesc, cContent, dCreateDate, dUpdateDate, cImageUrl, cContentUrl;
        public String iFrameId = "-1", iLensId = "-1";
    }

    /** An encyclopedia category (entity/Encyclopedia). */
    public static final class Category {
        public String id, cCategoryName, dCreateDate, dUpdateDate, cImageUrl;
        public int sort;
    }

    /** An encyclopedia article (entity/Article). */
    public static final class Article {
        public String id, cTitle, dCreateDate, iCreateUserId, cCreateUserName, cDesc, cContent, dUpdateDate,
                iCategoryId, cImageUrl, cContentUrl;
        public String iFrameId = "-1", iLensId = "-1";
    }

    /** The user has liked that item already (the stand-in's own code; the app shows the message). */
    public static final int ALREADY_LIKED = 1040;

    private static final Comparator<String> NEWEST_FIRST = Comparator.nullsLast(Comparator.<String>reverseOrder());

    private final BackendServer server;
    public final List<News> news;
    public final List<Category> categories;
    public final List<Article> articles;
    /** news id -> ids of the users who like it. */
    public final Map<String, Set<String>> newsLikes;
    /** article id -> ids of the users who like it. */
    public final Map<String, Set<String>> articleLikes;

    HomeApi(BackendServer server) {
        this.server = server;
        Seed seed = server.seed();
        news = seed.list("news", News.class);
        categories = seed.list("categories", Category.class);
        articles = seed.list("articles", Article.class);
        newsLikes = seed.idSets("news", "likedBy");
        articleLikes = seed.idSets("articles", "likedBy");
    }

    @Override
    public void register(Routes r) {
        r.api("home/getindexlist", this::getindexlist);
        r.api("home/getCategorylist", this::getCategorylist);
        r.api("home/getArticlelist", this::getArticlelist);
        r.api("home/addIndexPraise", this::addIndexPraise);
        r.api("home/addWikiPraise", this::addWikiPraise);
        r.prefix("/h5/news/", (req, id) -> {
            News n = newsById(id);
            return n == null ? Routes.Raw.notFound() : Routes.Raw.page(n.cTitle, n.dCreateDate, n.cDesc, n.cContent);
        });
        r.prefix("/h5/article/", (req, id) -> {
            Article a = articleById(id);
            return a == null ? Routes.Raw.notFound() : Routes.Raw.page(a.cTitle, a.dCreateDate, a.cDesc, a.cContent);
        });
    }

    public News newsById(String id) {
        for (News n : news) if (n.id.equals(id)) return n;
        return null;
    }

    public Article articleById(String id) {
        for (Article a : articles) if (a.id.equals(id)) return a;
        return null;
    }

    public Set<String> likes(Map<String, Set<String>> likes, String id) {
        return likes.computeIfAbsent(id, k -> new HashSet<>());
    }

    /** pageIndex (from 0), pageSize, iPraiseUserId: newest first, with praiseCount and praiseStatus. */
    Reply getindexlist(Req req) {
        List<News> all = new ArrayList<>(news);
        all.sort(Comparator.comparing((News n) -> n.dCreateDate, NEWEST_FIRST));
        String user = req.str("iPraiseUserId");
        JsonArray out = new JsonArray();
        for (News n : req.page(all)) {
            JsonObject o = server.gson().toJsonTree(n).getAsJsonObject();
            o.addProperty("cImageUrl", server.abs(n.cImageUrl));
            o.addProperty("cContentUrl", server.abs(n.cContentUrl != null ? n.cContentUrl : "/h5/news/" + n.id));
            Set<String> liked = likes(newsLikes, n.id);
            o.addProperty("praiseCount", liked.size());
            o.addProperty("praiseStatus", liked.contains(user) ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** pageIndex (from 0), pageSize: the categories in their order. */
    Reply getCategorylist(Req req) {
        List<Category> all = new ArrayList<>(categories);
        all.sort(Comparator.comparingInt((Category c) -> c.sort).thenComparing(c -> c.id));
        JsonArray out = new JsonArray();
        for (Category c : req.page(all)) {
            JsonObject o = server.gson().toJsonTree(c).getAsJsonObject();
            o.remove("sort");
            o.addProperty("cImageUrl", server.abs(c.cImageUrl));
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** pageIndex (from 0), pageSize, iCategoryId, iPraiseUserId: the category's articles, newest first. */
    Reply getArticlelist(Req req) {
        String cat = req.need("iCategoryId");
        Category category = null;
        for (Category c : categories) if (c.id.equals(cat)) category = c;
        if (category == null) throw new ApiError(Codes.BAD_PARAM, "分类不存在");
        List<Article> all = new ArrayList<>();
        for (Article a : articles) if (cat.equals(a.iCategoryId)) all.add(a);
        all.sort(Comparator.comparing((Article a) -> a.dCreateDate, NEWEST_FIRST));
        String user = req.str("iPraiseUserId");
        JsonArray out = new JsonArray();
        for (Article a : req.page(all)) {
            JsonObject o = server.gson().toJsonTree(a).getAsJsonObject();
            o.addProperty("categoryName", category.cCategoryName);
            o.addProperty("cImageUrl", server.abs(a.cImageUrl));
            o.addProperty("cContentUrl", server.abs(a.cContentUrl != null ? a.cContentUrl : "/h5/article/" + a.id));
            Set<String> liked = likes(articleLikes, a.id);
            o.addProperty("praiseNum", liked.size());
            o.addProperty("praiseStatus", liked.contains(user) ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(out);
    }

    /** iIdexId, iPraiseUserId (the session's user): the user's like of a news item. */
    Reply addIndexPraise(Req req) {
        Account user = liker(req);
        News n = newsById(req.need("iIdexId"));
        if (n == null) throw new ApiError(Codes.NO_DATA, "资讯不存在");
        return like(likes(newsLikes, n.id), user);
    }

    /** iArticleId, iPraiseUserId (the session's user): the user's like of an article. */
    Reply addWikiPraise(Req req) {
        Account user = liker(req);
        Article a = articleById(req.need("iArticleId"));
        if (a == null) throw new ApiError(Codes.NO_DATA, "文章不存在");
        return like(likes(articleLikes, a.id), user);
    }

    private static Account liker(Req req) {
        Account user = req.requireUser();
        if (!user.id.equals(req.need("iPraiseUserId"))) throw new ApiError(Codes.FORBIDDEN, "只能以自己的身份点赞");
        return user;
    }

    private static Reply like(Set<String> likedBy, Account user) {
        if (!likedBy.add(user.id)) throw new ApiError(ALREADY_LIKED, "您已经点过赞了");
        return Reply.ok().msg("点赞成功");
    }
}
