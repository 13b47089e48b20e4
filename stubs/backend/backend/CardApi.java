/*
 * Backend stand-in (test class path only): the warranty area, card/* — a user's warranty card, the
 * warranty applications on it (each with its photo, its audit status and, once passed, what it
 * covers: product and dates), the warranty terms, submitting or resubmitting an application and
 * deleting one. From seed.json "cards", "cardApplies" and "cardInfo". A covered item whose end date
 * has passed at the stand-in's clock is shown as expired (contentIStatus 2).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CardApi implements Area {
    /** applyIStatus as the app shows it: 1 auditing, 2 failed, 3 passed. */
    public static final int AUDITING = 1, FAILED = 2, PASSED = 3;
    /** contentIStatus: 1 in force, 2 expired. */
    public static final int IN_FORCE = 1, EXPIRED = 2;

    /** A warranty card (entity/MyCard). */
    public static final class Card {
        public int id;
        public String iUserId, cCardNo, dCreateDate;
    }

    /** What a passed application covers: iProductInfo 1 lens, 2 frame, 3 both; dates "yyyy-MM-dd HH:mm:ss". */
    public static final class Content {
        public int contentId, iProductInfo;
        public String cContent, dStartDate, dEndDate;
    }

    /** An application on a card, with its photo (a /files/ path). */
    public static final class Apply {
        public int applyId, iCardId, applyIStatus;
        public String cFailReason, cImgUrl, dCreateDate;
        public List<Content> contents = new ArrayList<>();
    }

    private final BackendServer server;
    public final List<Card> cards;
    public final List<Apply> applies;
    private final String terms;
    private int nextCard, nextApply;

    CardApi(BackendServer server) {
        this.server = server;
        cards = server.seed().list("cards", Card.class);
        applies = server.seed().list("cardApplies", Apply.class);
        JsonObject info = server.seed().object("cardInfo");
        terms = info.has("content") ? info.get("content").getAsString() : "";
        for (Card c : cards) {
            nextCard = Math.max(nextCard, c.id);
            Account owner = server.accounts().byId(c.iUserId);
            if (owner != null) owner.iHaveCard = true;
        }
        for (Apply a : applies) {
            nextApply = Math.max(nextApply, a.applyId);
            if (a.contents == null) a.contents = new ArrayList<>();
            if (a.cImgUrl != null && server.files().get(a.cImgUrl) == null) {
                server.files().put(a.cImgUrl.substring(FileStore.PREFIX.length()), "image/png", FileStore.placeholderPng(240, 320, 0xc8c0b0));
            }
        }
    }

    @Override
    public void register(Routes r) {
        r.api("card/getMyCard", this::getMyCard);
        r.api("card/listMyApply", this::listMyApply);
        r.api("card/getCardInfo", req -> Reply.ok(terms));
        r.api("card/saveMyApply", this::saveMyApply);
        r.api("card/delMyApply", this::delMyApply);
    }

    public Card cardOf(String userId) {
        for (Card c : cards) if (c.iUserId.equals(userId)) return c;
        return null;
    }

    public Apply apply(int id) {
        for (Apply a : applies) if (a.applyId == id) return a;
        return null;
    }

    /** iUserId: the session user's card; no data when the user has none. */
    Reply getMyCard(Req req) {
        Account user = req.requireUser("iUserId");
        Card c = cardOf(user.id);
        if (c == null) throw new ApiError(Codes.NO_DATA, "您还没有质保卡");
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("iUserId", Integer.parseInt(c.iUserId));
        o.addProperty("cCardNo", c.cCardNo);
        o.addProperty("dCreateDate", Seed.millis(c.dCreateDate));
        return Reply.ok(o);
    }

    /**
     * iCardId, pageIndex (from 0), pageSize: a page of the card's applications, newest first, each as
     * one row per covered item (one row without dates while it has none), so rows of an application
     * stay together.
     */
    Reply listMyApply(Req req) {
        Account user = req.requireUser();
        Card card = cardOf(user.id);
        if (card == null || card.id != req.intParam("iCardId", -1)) throw new ApiError(Codes.FORBIDDEN, "无权查看该质保卡");
        List<Apply> mine = new ArrayList<>();
        for (Apply a : applies) if (a.iCardId == card.id) mine.add(a);
        mine.sort(Comparator.comparingLong((Apply a) -> Seed.millis(a.dCreateDate)).thenComparingInt(a -> a.applyId).reversed());
        JsonArray out = new JsonArray();
        for (Apply a : req.page(mine)) {
            if (a.contents.isEmpty()) out.add(row(a, null));
            for (Content c : a.contents) out.add(row(a, c));
        }
        return Reply.ok(out);
    }

    private JsonObject row(Apply a, Content c) {
        JsonObject o = new JsonObject();
        o.addProperty("applyId", a.applyId);
        o.addProperty("iCardId", a.iCardId);
        o.addProperty("applyIStatus", a.applyIStatus);
        if (a.cFailReason != null) o.addProperty("cFailReason", a.cFailReason);
        o.addProperty("cImgUrl", server.abs(a.cImgUrl));
        o.addProperty("dCreateDate", Seed.millis(a.dCreateDate));
        if (c != null) {
            o.addProperty("contentId", c.contentId);
            o.addProperty("cContent", c.cContent);
            o.addProperty("iProductInfo", c.iProductInfo);
            o.addProperty("dStartDate", Seed.millis(c.dStartDate));
            o.addProperty("dEndDate", Seed.millis(c.dEndDate));
            o.addProperty("contentIStatus", expired(c) ? EXPIRED : IN_FORCE);
        }
        return o;
    }

    /** Over once its end has passed at the stand-in's clock. */
    public boolean expired(Content c) {
        long end = Seed.millis(c.dEndDate);
        return end != 0 && server.now().toEpochMilli() > end;
    }

    /**
     * Multipart id (the user), applyId (0: a new application; else a failed one sent again) and file
     * (the photo). The photo is kept and the application waits for its audit; a user without a card
     * gets one with the first application.
     */
    Reply saveMyApply(Req req) {
        Account user = req.requireUser("id");
        Req.Part file = req.file("file");
        if (file == null || file.data.length == 0) throw new ApiError(Codes.BAD_PARAM, "请上传照片");
        int applyId = req.intParam("applyId", 0);
        Apply a;
        if (applyId == 0) {
            Card card = cardOf(user.id);
            if (card == null) {
                card = new Card();
                card.id = ++nextCard;
                card.iUserId = user.id;
                card.cCardNo = String.format("ZB%08d", card.id);
                card.dCreateDate = server.nowText();
                cards.add(card);
                user.iHaveCard = true;
            }
            a = new Apply();
            a.applyId = ++nextApply;
            a.iCardId = card.id;
            applies.add(a);
        } else {
            a = ownApply(user, applyId);
            if (a.applyIStatus != FAILED) throw new ApiError(Codes.BAD_PARAM, "该申请不能重新提交");
            a.cFailReason = null;
        }
        a.cImgUrl = server.files().upload("card", file);
        a.dCreateDate = server.nowText();
        a.applyIStatus = AUDITING;
        return Reply.ok().msg("提交成功，等待审核");
    }

    /** applyId, and contentId to delete only that covered item (the application goes with its last one). */
    Reply delMyApply(Req req) {
        Account user = req.requireUser();
        Apply a = ownApply(user, req.intParam("applyId", 0));
        if (req.has("contentId")) {
            int contentId = req.intParam("contentId", 0);
            if (!a.contents.removeIf(c -> c.contentId == contentId)) throw new ApiError(Codes.NO_DATA, "质保内容不存在");
            if (a.contents.isEmpty()) applies.remove(a);
        } else {
            applies.remove(a);
        }
        return Reply.ok().msg("删除成功");
    }

    private Apply ownApply(Account user, int applyId) {
        Apply a = apply(applyId);
        Card card = cardOf(user.id);
        if (a == null || card == null || a.iCardId != card.id) throw new ApiError(Codes.NO_DATA, "该申请不存在");
        return a;
    }
}
