// Part of the stand-in for the app's backend, which can't be had (see BackendServer): projects (orders) with sign-ups, leave
// messages, follows, docking and contacts; programs (schemes) with reviews and prices; goods and
// pay orders. A pay order stays unpaid until BackendServer.markPaid (a test's own call) pays it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.array;
import static backend.BackendServer.contains;
import static backend.BackendServer.id;
import static backend.BackendServer.is;
import static backend.BackendServer.newestFirst;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.str;

final class Projects {

    static final String UNPAID = "0000", PAID = "1002", CANCELLED = "1004", CLOSED = "1005";

    private Projects() {
    }

    static void register(BackendServer s) {
        // ------------------------------------------------------------ projects
        s.on("publicOrder", r -> {
            String brief = r.need("orderBrief", "请输入需求名称");
            String contacts = r.need("contacts", "请输入联系人");
            String phone = Accounts.mobile(r.s("contactsInfo"));
            if (r.l("estimatedRangeOfItems", 0) <= 0) {
                throw new Fail(102, "请输入正确的项目预算");
            }
            JsonObject u = r.user;
            String token = r.token;
            if (u == null) {
                s.checkCode(phone, "login", r.s("verificationCode"));
                u = s.first("users", x -> is(x, "loginId", phone));
                if (u == null) {
                    u = s.registerPhone(phone);
                }
                token = s.openSession(u);
            }
            JsonObject pm = s.first("users", x -> x.has("consultant"));
            long id = ++s.seq;
            JsonObject o = s.add("orders", obj("id", id, "orderId", id, "orderNumber", "CDS" + now().substring(0, 10).replace("-", "") + id,
                    "orderBrief", brief, "orderDetail", r.s("orderDetail"), "contacts", contacts, "contactsInfo", phone,
                    "budgetAmounts", r.l("estimatedRangeOfItems", 0), "amountTrusteeships", 0, "customerId", id(u),
                    "customerType", str(u, "accountType"), "pmid", pm == null ? 0 : id(pm), "orderStatus", "0", "stage", 3,
                    "opens", 0, "isNoApplication", 1, "orderDefinition", 0, "browseNum", 0, "publishTime", now(),
                    "phoneToken", r.s("phoneToken")));
            JsonObject goods = goods(s, 1001, 0);
            return obj("orderId", id(o), "goodsName", str(goods, "goodsName"), "orderYPrice", num(goods, "price", 0),
                    "discount", num(goods, "discount", 0), "orderSPrice", salePrice(goods),
                    "categoryBaseDescription", str(goods, "categoryBaseDescription"), "goodsAndPay", str(goods, "goodsAndPay"),
                    "replyTime", s.seed.get("replyTime").getAsString(), "choiceProportion", s.seed.get("choiceProportion").getAsString(),
                    "customerInfo", s.userView(u, token));
        });
        s.on("getOrderDetail", r -> {
            JsonObject o = visibleOrder(s, r);
            o.addProperty("browseNum", num(o, "browseNum", 0) + 1);
            return orderView(s, o, r.user, true);
        });
        s.on("getHomeOrderList", r -> {
            String industry = r.s("industryCode"), status = r.s("orderStatus"), region = r.s("orderRegion"), q = r.s("searchStr");
            long min = r.l("minBudgetAmounts", -1), max = r.l("maxBudgetAmounts", -1);
            List<JsonObject> rows = s.where("orders", o -> is(o, "orderStatus", status == null ? "1" : status) && num(o, "opens", 0) == 0
                    && (industry == null || String.valueOf(str(o, "industry")).startsWith(industry))
                    && (region == null || region.equals(str(o, "city")))
                    && (contains(str(o, "orderBrief"), q) || contains(str(o, "orderDetail"), q))
                    && (min < 0 || num(o, "budgetAmounts", 0) >= min) && (max < 0 || num(o, "budgetAmounts", 0) <= max));
            rows = "2".equals(r.s("sort")) ? BackendServer.sorted(rows, Comparator.comparingLong((JsonObject o) -> -num(o, "budgetAmounts", 0)))
                    : newestFirst(rows, "publishTime");
            return r.page(views(s, rows, r.user));
        });
        s.on("getMyResponsibleOrderList", r -> myOrders(s, r, o -> num(o, "pmid", 0) == r.uid()));
        s.on("getMyPublishOrderList", r -> myOrders(s, r, o -> num(o, "customerId", 0) == r.uid()));
        s.on("getMyBidOrderList", r -> myOrders(s, r, o -> s.first("applications",
                a -> num(a, "orderId", 0) == id(o) && num(a, "userId", 0) == r.uid()) != null));
        s.on("saveIsNoOpen", r -> {
            JsonObject o = managed(s, r);
            long opens = r.l("opens", -1);
            if (opens != 0 && opens != 1) {
                throw new Fail(102, "公开状态不正确");
            }
            o.addProperty("opens", opens);
            return null;
        });
        s.on("getOrderDefinition", r -> {
            JsonObject o = visibleOrder(s, r);
            if (num(o, "orderDefinition", 0) == 0 || !o.has("definition")) {
                throw new Fail(103, "需求说明书尚未发布");
            }
            return o.getAsJsonObject("definition").deepCopy();
        });
        s.on("getCustomerContacts", r -> {
            JsonObject o = visibleOrder(s, r);
            if (!contactsOpen(s, o, r.uid())) {
                throw new Fail(104, "购买联系方式后才能查看");
            }
            return obj("contactsInfo", str(o, "contactsInfo"), "contacts", str(o, "contacts"));
        });
        s.on("uploadOrderData", r -> {
            JsonObject o = visibleOrder(s, r);
            String safeId = r.need("safeId", "文件不能为空");
            if (s.first("files", f -> is(f, "safeId", safeId)) == null) {
                throw new Fail(103, "文件不存在");
            }
            if (num(o, "pmid", 0) != r.uid() && num(o, "customerId", 0) != r.uid()) {
                throw new Fail(104, "无权操作该项目");
            }
            String acc = str(o, "accessory");
            o.addProperty("accessory", acc == null || acc.isEmpty() ? safeId : acc + "," + safeId);
            return null;
        });
        s.on("saveFollowOrder", r -> {
            long orderId = r.l("followId", -1);
            s.need("orders", orderId, "数据不存在或已被下架。");
            if (s.first("follows", f -> num(f, "orderId", 0) == orderId && num(f, "userId", 0) == r.uid()) == null) {
                s.add("follows", obj("orderId", orderId, "userId", r.uid(), "followType", r.s("followType"), "createTime", now()));
            }
            return null;
        });
        s.on("cancelFollowOrder", r -> {
            long orderId = r.l("orderId", -1);
            s.where("follows", f -> num(f, "orderId", 0) == orderId && num(f, "userId", 0) == r.uid())
                    .forEach(f -> s.remove("follows", id(f)));
            return null;
        });

        // ------------------------------------------------------------ sign-ups
        s.on("getApplicationList", r -> {
            JsonObject o = visibleOrder(s, r);
            return r.page(newestFirst(s.where("applications", a -> num(a, "orderId", 0) == id(o)), "createTime"));
        });
        s.on("hideApplicationInfo", r -> {
            JsonObject a = s.need("applications", r.l("id", -1), "报名信息不存在");
            JsonObject o = s.row("orders", num(a, "orderId", 0));
            if (num(a, "userId", 0) != r.uid() && num(o, "pmid", 0) != r.uid()) {
                throw new Fail(104, "无权修改该报名信息");
            }
            long hide = r.l("isNoHide", -1);
            if (hide != 1 && hide != 2) {
                throw new Fail(102, "隐藏状态不正确");
            }
            a.addProperty("isNoHide", hide);
            return null;
        });
        s.on("saveApplicationOrder", r -> {
            JsonObject me = r.me();
            JsonObject o = visibleOrder(s, r);
            if (!is(o, "orderStatus", "1") || num(o, "isNoApplication", 1) == 0) {
                throw new Fail(104, "该项目当前不接受报名");
            }
            if (num(o, "pmid", 0) == r.uid() || num(o, "customerId", 0) == r.uid()) {
                throw new Fail(102, "不能报名自己的项目");
            }
            if (s.first("applications", a -> num(a, "orderId", 0) == id(o) && num(a, "userId", 0) == r.uid()) != null) {
                throw new Fail(104, "您已报名该项目");
            }
            String email = r.need("email", "请输入邮箱");
            JsonArray files = new JsonArray();
            for (String key : new String[]{"selectFile", "uploadFile"}) {
                JsonElement list = r.p.get(key);
                if (list != null && list.isJsonArray()) {
                    list.getAsJsonArray().forEach(files::add);
                }
            }
            me.addProperty("customerEmail", email);
            me.addProperty("design", r.s("designCode"));
            me.addProperty("designType", r.s("designTypeCode"));
            s.add("applications", obj("orderId", id(o), "userId", r.uid(), "participantName", s.name(me),
                    "participantPhoto", str(me, "avatarPhotos"), "accountType", str(me, "accountType"), "pmId", num(o, "pmid", 0),
                    "isNoHide", 1, "email", email, "designCode", r.s("designCode"), "designTypeCode", r.s("designTypeCode"),
                    "files", files, "createTime", now()));
            Zones.message(s, num(o, "pmid", 0), "201", "1", s.name(me) + "报名了项目“" + str(o, "orderBrief") + "”", id(o), 0);
            return null;
        });

        // ------------------------------------------------------------ leave messages
        s.on("getOrderTalk", r -> {
            JsonObject o = visibleOrder(s, r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : newestFirst(s.where("talks", t -> num(t, "orderId", 0) == id(o)), "newTime")) {
                JsonObject v = talkView(s, t, "talkPerson");
                List<JsonObject> replies = replies(s, id(t));
                v.addProperty("discussCount", replies.size());
                v.add("discussList", array(replies));
                rows.add(v);
            }
            return r.page(rows);
        });
        s.on("getTalkDiscuss", r -> {
            JsonObject t = s.need("talks", r.l("talkId", -1), "留言不存在或已删除");
            return r.page(replies(s, id(t)));
        });
        s.on("saveOrderTalk", r -> {
            JsonObject o = visibleOrder(s, r);
            String text = r.need("talkContent", "请输入内容！");
            s.add("talks", obj("orderId", id(o), "talkPerson", r.uid(), "userId", r.uid(), "talkContent", text,
                    "likesNumber", 0, "opposeNum", 0, "newTime", now()));
            for (long to : new long[]{num(o, "pmid", 0), num(o, "customerId", 0)}) {
                if (to != r.uid()) {
                    Zones.message(s, to, "207", "1", s.name(r.me()) + "在项目“" + str(o, "orderBrief") + "”留言：" + text, id(o), 0);
                }
            }
            return null;
        });
        s.on("saveTalkDiscuss", r -> {
            JsonObject t = s.need("talks", r.l("talkId", -1), "留言不存在或已删除");
            String text = r.need("disContent", "请输入内容！");
            s.add("discusses", obj("talkId", id(t), "disPerson", r.uid(), "userId", r.uid(), "disContent", text, "newTime", now()));
            return null;
        });
        s.on("deleteOrderTalk", r -> {
            JsonObject t = s.need("talks", r.l("talkId", -1), "留言不存在或已删除");
            ownOrManaged(s, r, num(t, "userId", 0), num(t, "orderId", 0));
            replies(s, id(t)).forEach(d -> s.remove("discusses", id(d)));
            s.remove("talks", id(t));
            return null;
        });
        s.on("deleteTalkDiscuss", r -> {
            JsonObject d = s.need("discusses", r.l("discussId", -1), "评论不存在或已删除");
            JsonObject t = s.row("talks", num(d, "talkId", 0));
            ownOrManaged(s, r, num(d, "userId", 0), t == null ? -1 : num(t, "orderId", 0));
            s.remove("discusses", id(d));
            return null;
        });

        // ------------------------------------------------------------ docking of the project's goods (2001)
        s.on("setUnderLineDocking", r -> {
            JsonObject o = managed(s, r);
            JsonObject g = goods(s, 2001, id(o));
            long open = r.l("contactCustomer", -1);
            if (open != 1 && open != 2) {
                throw new Fail(102, "公开参数错误！");
            }
            if (open == 1) {
                long price = r.l("contactPay", num(g, "price", 0));
                long total = r.l("goodsSum", num(g, "goodsSum", 0));
                if (price <= 0) {
                    throw new Fail(102, "输入的价格无效，请检查！");
                }
                if (total < sold(s, id(g))) {
                    throw new Fail(102, "总数量不能小于已卖数量");
                }
                g.addProperty("price", price);
                g.addProperty("goodsSum", total);
            }
            g.addProperty("contactCustomer", open);
            g.addProperty("goodsStatus", open == 1 ? 1 : 2);
            return null;
        });
        s.on("getCdsPayOrderSalesNum", r -> {
            JsonObject o = managed(s, r.l("categoryItemId", -1), r);
            JsonObject g = goods(s, 2001, id(o));
            long total = 0;
            for (JsonObject p : s.where("payOrders", p -> num(p, "goodsId", 0) == id(g) && is(p, "payStatus", PAID))) {
                total += num(p, "amountPaid", 0);
            }
            return obj("contactCustomer", num(g, "contactCustomer", 2), "goodsSum", num(g, "goodsSum", 0), "salePrice", total,
                    "contactPay", num(g, "price", 0), "saleSum", sold(s, id(g)));
        });
        s.on("getCdsPayOrdersMessage", r -> {
            JsonObject o = managed(s, r.l("categoryItemId", -1), r);
            JsonObject g = goods(s, r.l("categoryCode", 2001), id(o));
            String key = r.s("payStatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : newestFirst(s.where("payOrders", p -> num(p, "goodsId", 0) == id(g)), "createTime")) {
                JsonObject v = payView(s, p);
                if (key == null || key.equals(str(p, "payStatus")) || contains(str(v, "userName"), key) || contains(str(v, "userContact"), key)) {
                    rows.add(v);
                }
            }
            if ("2".equals(r.s("sort"))) {
                java.util.Collections.reverse(rows);
            }
            return r.page(rows);
        });

        // ------------------------------------------------------------ goods and pay orders
        s.on("createCdsPayOrder", r -> createPayOrder(s, r, r.l("categoryCode", -1), r.l("orderId", -1), r.s("goodsPrice")));
        s.on("saveRocket", r -> createPayOrder(s, r, 1001, r.l("orderId", -1), null));
        s.on("goodsPriceChange", r -> {
            JsonObject pay = r.s("orderNo") == null ? null : s.first("payOrders", p -> is(p, "orderNo", r.s("orderNo")));
            long category = r.l("categoryCode", -1);
            JsonObject g = pay != null ? s.row("goods", num(pay, "goodsId", 0))
                    : goods(s, category, category == 1001 ? 0 : r.l("baseId", r.l("orderId", 0)));
            JsonObject v = goodsView(s, g);
            v.addProperty("payStatus", pay == null ? null : str(pay, "payStatus"));
            return v;
        });
        s.on("savePayNotify", r -> {
            JsonObject p = myPayOrder(s, r);
            if (r.p.has("payStatus")) {
                if (!is(p, "payStatus", PAID)) {
                    throw new Fail(108, "未查询到支付结果，订单尚未支付");
                }
                return PAID;
            }
            if (!is(p, "payStatus", UNPAID)) {
                throw new Fail(107, "订单状态发生变化,无法支付！");
            }
            String nonce = Long.toHexString(s.random.nextLong());
            // The sign field here is a random hex value, not a signature over the other fields.
            // Alipay's app pay expects an order string signed with the merchant's RSA key, along
            // with sign_type, charset, timestamp and version, so a real Alipay client would reject
            // this string.
            if (r.l("payWay", 1) == 2) {
                return "app_id=stand-in&biz_content={\"out_trade_no\":\"" + str(p, "orderNo") + "\",\"total_amount\":\""
                        + num(p, "amountPaid", 0) / 100.0 + "\"}&method=alipay.trade.app.pay&sign=" + nonce;
            }
            // Both sign and noncestr are the same random value, and prepayid is made from the
            // order number. WeChat Pay instead needs a prepay id issued by its unified order API
            // and a sign computed over the listed fields, so a real WeChat client would refuse
            // this request.
            return s.gson.toJson(obj("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "prepay-" + str(p, "orderNo"),
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce));
        });
        s.on("updateOrderPayStatus", r -> {
            JsonObject p = myPayOrder(s, r);
            if (is(p, "payStatus", UNPAID)) {
                p.addProperty("payStatus", CLOSED);
            }
            return goodsView(s, s.row("goods", num(p, "goodsId", 0)));
        });
        s.on("getMyOrderList", r -> {
            long status = r.l("orderStatus", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : newestFirst(s.where("payOrders", p -> num(p, "userId", 0) == r.uid() && !p.has("deleted")
                    && (status == 1 || (status == 2 && is(p, "payStatus", UNPAID)) || (status == 3 && is(p, "payStatus", PAID)))), "createTime")) {
                rows.add(payView(s, p));
            }
            return r.page(rows);
        });
        s.on("cancelMyOrder", r -> {
            JsonObject p = myPayOrder(s, r);
            if (!is(p, "payStatus", UNPAID)) {
                throw new Fail(107, "订单状态发生变化，无法取消");
            }
            p.addProperty("payStatus", CANCELLED);
            return null;
        });
        s.on("deleteMyOrder", r -> {
            JsonObject p = myPayOrder(s, r);
            if (is(p, "payStatus", UNPAID)) {
                throw new Fail(107, "待付款订单不能删除");
            }
            p.addProperty("deleted", true);
            return null;
        });
        s.on("getPayOrderDetailed", r -> {
            JsonObject p = s.need("payOrders", r.l("payOrderId", -1), "订单不存在");
            if (num(p, "userId", 0) != r.uid() && num(p, "sellerId", 0) != r.uid()) {
                throw new Fail(104, "无权查看该订单");
            }
            return payView(s, p);
        });

        // ------------------------------------------------------------ programs (schemes)
        s.on("getHomeSchemeList", r -> {
            String q = r.s("searchStr"), industry = r.s("industryCode");
            boolean recommended = r.l("isRecommend", 0) == 1;
            List<JsonObject> rows = s.where("schemes", x -> num(x, "status", 0) == 1 && contains(str(x, "name"), q)
                    && (industry == null || "10".equals(industry) || String.valueOf(str(x, "industry")).startsWith(industry))
                    && (!recommended || num(x, "isRecommend", 0) == 1));
            return r.page(schemeViews(s, newestFirst(rows, "passAuditTime")));
        });
        s.on("getSchemeDetailed", r -> {
            JsonObject x = scheme(s, r.l("baseId", -1));
            if (num(x, "status", 0) != 1 && (r.user == null || num(x, "creatorId", 0) != r.uid())) {
                throw new Fail(103, "方案不存在或已下架");
            }
            x.addProperty("clickNumber", num(x, "clickNumber", 0) + 1);
            return schemeDetail(s, x, r.user);
        });
        s.on("getSchemeDiscussList", r -> {
            long base = r.l("baseId", -1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : newestFirst(s.where("schemeDiscusses", d -> num(d, "baseId", 0) == base), "discussTime")) {
                JsonObject u = s.user(num(d, "userId", 0));
                JsonObject v = d.deepCopy();
                v.addProperty("creatorName", s.name(u));
                v.addProperty("creatorPhoto", str(u, "avatarPhotos"));
                v.addProperty("personAccountType", str(u, "accountType"));
                rows.add(v);
            }
            return r.page(rows);
        });
        s.on("saveSchemeDiscuss", r -> {
            JsonObject x = scheme(s, r.l("entryBaseId", -1));
            String content = r.need("content", "请输入完整内容！");
            if (!bought(s, x, r.uid())) {
                throw new Fail(104, "购买方案后才能评价");
            }
            if (s.first("schemeDiscusses", d -> num(d, "baseId", 0) == id(x) && num(d, "userId", 0) == r.uid()) != null) {
                throw new Fail(102, "您已评价过该方案");
            }
            s.add("schemeDiscusses", obj("baseId", id(x), "libraryId", r.l("entryId", num(x, "libraryId", 0)),
                    "userId", r.uid(), "content", content, "discussTime", now()));
            return null;
        });
        s.on("updateSchemeCost", r -> {
            JsonObject x = scheme(s, r.l("baseId", -1));
            if (num(x, "creatorId", 0) != r.uid()) {
                throw new Fail(104, "只有方案作者可以修改价格");
            }
            long cost = r.l("cost", -1);
            if (cost < 0) {
                throw new Fail(102, "请输入单价！");
            }
            goods(s, 4001, id(x)).addProperty("price", cost);
            return null;
        });
        s.on("checkIssuerOpenAccount", r -> {
            JsonObject creator = s.user(num(scheme(s, r.l("baseId", -1)), "creatorId", 0));
            JsonObject acc = creator == null ? null : creator.getAsJsonObject("account");
            return obj("isOpenAccount", acc != null && num(acc, "isSubAccountOpened", 0) == 1);
        });
        s.on("getMyPublishSchemeList", r -> {
            long state = r.l("schemeState", 1);
            List<JsonObject> mine = s.where("schemes", x -> num(x, "creatorId", 0) == r.uid());
            List<JsonObject> rows = schemeViews(s, newestFirst(mine.stream().filter(x -> num(x, "status", 0) == state)
                    .collect(java.util.stream.Collectors.toList()), "passAuditTime"));
            for (JsonObject v : rows) {
                v.addProperty("onSaleNum", mine.stream().filter(x -> num(x, "status", 0) == 1).count());
                v.addProperty("auditInProgressNum", mine.stream().filter(x -> num(x, "status", 0) == 2).count());
                v.addProperty("failedToPassNum", mine.stream().filter(x -> num(x, "status", 0) == 3).count());
            }
            return r.page(rows);
        });
        s.on("getMyPaySchemeList", r -> r.page(schemeViews(s, s.where("schemes", x -> bought(s, x, r.uid())))));
        s.on("getSchemePayRecordList", r -> {
            JsonObject x = scheme(s, r.l("baseId", -1));
            if (num(x, "creatorId", 0) != r.uid()) {
                throw new Fail(104, "只有方案作者可以查看购买记录");
            }
            JsonObject g = goods(s, 4001, id(x));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : newestFirst(s.where("payOrders", p -> num(p, "goodsId", 0) == id(g) && is(p, "payStatus", PAID)), "payTime")) {
                JsonObject u = s.user(num(p, "userId", 0));
                rows.add(obj("userId", id(u), "payerName", s.name(u), "payerPhoto", str(u, "avatarPhotos"),
                        "personAccountType", str(u, "accountType"), "amountPaid", num(p, "amountPaid", 0), "payTime", str(p, "payTime")));
            }
            return r.page(rows);
        });
        s.on("getPublishOrderSuccessSchemeList", r -> {
            JsonObject o = s.need("orders", r.l("orderId", -1), "数据不存在或已被下架。");
            String industry = str(o, "industry");
            List<JsonObject> live = s.where("schemes", x -> num(x, "status", 0) == 1);
            List<JsonObject> same = new ArrayList<>();
            for (JsonObject x : live) {
                if (industry != null && String.valueOf(str(x, "industry")).startsWith(industry.substring(0, 1))) {
                    same.add(x);
                }
            }
            List<JsonObject> rows = same.isEmpty() ? BackendServer.sorted(live,
                    Comparator.comparingLong((JsonObject x) -> -num(x, "clickNumber", 0))) : same;
            return r.page(schemeViews(s, rows.subList(0, Math.min(4, rows.size()))));
        });
    }

    // ---------------------------------------------------------------- projects

    static Object myOrders(BackendServer s, Req r, Predicate<JsonObject> mine) {
        long tab = r.l("tabIndex", 1);
        String q = r.s("searchStr");
        List<JsonObject> rows = s.where("orders", o -> !is(o, "orderStatus", "3") && mine.test(o)
                && (tab <= 1 || num(o, "stage", 3) == tab)
                && (contains(str(o, "orderBrief"), q) || contains(str(o, "orderNumber"), q)));
        return r.page(views(s, newestFirst(rows, "publishTime"), r.user));
    }

    static List<JsonObject> views(BackendServer s, List<JsonObject> orders, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        orders.forEach(o -> out.add(orderView(s, o, me, false)));
        return out;
    }

    /** The order as the app's project beans read it (detail adds the short lists). */
    static JsonObject orderView(BackendServer s, JsonObject o, JsonObject me, boolean detail) {
        long uid = me == null ? -1 : id(me);
        JsonObject v = o.deepCopy();
        v.remove("definition");
        JsonObject pm = s.user(num(o, "pmid", 0));
        JsonObject customer = s.user(num(o, "customerId", 0));
        v.addProperty("managerId", num(o, "pmid", 0));
        v.addProperty("managerName", s.name(pm));
        v.addProperty("managerPhone", str(pm, "loginId"));
        v.addProperty("managerEmail", str(pm, "customerEmail"));
        v.addProperty("managerPhoto", str(pm, "avatarPhotos"));
        v.addProperty("pmAccId", str(pm, "yAccId"));
        v.addProperty("contactsPhoto", str(customer, "avatarPhotos"));
        v.addProperty("orderDetails", str(o, "orderDetail"));
        v.addProperty("orderRegion", str(o, "city"));
        v.addProperty("manager", uid > 0 && uid == num(o, "pmid", 0));
        List<JsonObject> apps = newestFirst(s.where("applications", a -> num(a, "orderId", 0) == id(o)), "createTime");
        List<JsonObject> talks = newestFirst(s.where("talks", t -> num(t, "orderId", 0) == id(o)), "newTime");
        List<JsonObject> zones = s.where("zones", z -> num(z, "orderId", 0) == id(o) && is(z, "zoneStatus", "1"));
        String acc = str(o, "accessory");
        v.addProperty("applicationNum", apps.size());
        v.addProperty("talkNum", talks.size());
        v.addProperty("zoneNum", zones.size());
        v.addProperty("annexNum", acc == null || acc.isEmpty() ? 0 : acc.split(",").length);
        v.addProperty("isNoFollow", uid > 0 && s.first("follows", f -> num(f, "orderId", 0) == id(o)
                && num(f, "userId", 0) == uid) != null ? 1 : 0);
        v.addProperty("applicationStatus", news(s, uid, o, "201"));
        v.addProperty("talkStatus", news(s, uid, o, "207"));
        v.addProperty("zoneStatus", news(s, uid, o, "209"));
        v.addProperty("projectInfoStatus", news(s, uid, o, "202"));
        JsonObject g = goods(s, 2001, id(o));
        JsonObject mine = latestOrder(s, g, uid);
        v.addProperty("goodsId", id(g));
        v.addProperty("goodsStatus", num(g, "goodsStatus", 2));
        v.addProperty("goodsPrice", num(g, "price", 0));
        v.addProperty("goodsNum", stock(s, g));
        v.addProperty("categoryCode", 2001);
        v.addProperty("contactCustomer", num(g, "contactCustomer", 2));
        v.addProperty("orderNo", str(mine, "orderNo"));
        v.addProperty("amountPayable", num(mine, "amountPayable", 0));
        v.addProperty("payOrderStatus", str(mine, "payStatus"));
        JsonObject adviser = goods(s, 1001, 0);
        JsonObject fee = null;
        for (JsonObject p : s.where("payOrders", p -> num(p, "goodsId", 0) == id(adviser) && num(p, "orderId", 0) == id(o))) {
            fee = p;
        }
        v.addProperty("adviserGoodsId", id(adviser));
        v.addProperty("adviserGoodsStatus", num(adviser, "goodsStatus", 2));
        v.addProperty("adviserGoodsPrice", salePrice(adviser));
        v.addProperty("adviserCategoryCode", 1001);
        v.addProperty("adviserOrderNo", str(fee, "orderNo"));
        v.addProperty("adviserAmountPayable", num(fee, "amountPayable", 0));
        v.addProperty("adviserPayOrderStatus", str(fee, "payStatus"));
        v.addProperty("whetherBuyConsultServices", fee != null && is(fee, "payStatus", PAID) ? 1 : 0);
        boolean open = uid > 0 && contactsOpen(s, o, uid);
        if (detail) {
            v.addProperty("contactPay", open ? 1 : 0);
            if (!open) {
                String phone = String.valueOf(str(o, "contactsInfo"));
                v.addProperty("contactsInfo", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "");
            }
            v.add("applicationList", array(apps.subList(0, Math.min(3, apps.size()))));
            List<JsonObject> tv = new ArrayList<>();
            talks.subList(0, Math.min(3, talks.size())).forEach(t -> tv.add(talkView(s, t, "talkPerson")));
            v.add("talkList", array(tv));
            List<JsonObject> zv = new ArrayList<>();
            zones.forEach(z -> zv.add(Zones.zoneView(s, z)));
            v.add("zoneList", array(zv));
        } else {
            v.addProperty("contactPay", num(g, "price", 0));
        }
        return v;
    }

    /** 1 when the user has unread to-dos of this category about the order. */
    static int news(BackendServer s, long uid, JsonObject o, String category) {
        return s.first("messages", m -> num(m, "receiverId", 0) == uid && is(m, "category", category)
                && is(m, "relationParams", id(o)) && !is(m, "status", "1")) == null ? 0 : 1;
    }

    static boolean contactsOpen(BackendServer s, JsonObject o, long uid) {
        if (num(o, "pmid", 0) == uid || num(o, "customerId", 0) == uid) {
            return true;
        }
        JsonObject g = goods(s, 2001, id(o));
        return s.first("payOrders", p -> num(p, "goodsId", 0) == id(g) && num(p, "userId", 0) == uid && is(p, "payStatus", PAID)) != null;
    }

    /** The order of param orderId, unless deleted or (not yet public) hidden from this user. */
    static JsonObject visibleOrder(BackendServer s, Req r) {
        JsonObject o = s.row("orders", r.l("orderId", -1));
        if (o == null || is(o, "orderStatus", "3")) {
            throw new Fail(103, "数据不存在或已被下架。");
        }
        long uid = r.user == null ? -1 : id(r.user);
        boolean involved = uid == num(o, "pmid", 0) || uid == num(o, "customerId", 0)
                || s.first("applications", a -> num(a, "orderId", 0) == id(o) && num(a, "userId", 0) == uid) != null;
        if (!involved && (num(o, "opens", 0) != 0 || !is(o, "orderStatus", "1"))) {
            throw new Fail(103, "数据不存在或已被下架。");
        }
        return o;
    }

    static JsonObject managed(BackendServer s, Req r) {
        return managed(s, r.l("orderId", -1), r);
    }

    static JsonObject managed(BackendServer s, long orderId, Req r) {
        JsonObject o = s.need("orders", orderId, "数据不存在或已被下架。");
        if (num(o, "pmid", 0) != r.uid()) {
            throw new Fail(104, "只有项目经理可以操作该项目");
        }
        return o;
    }

    static void ownOrManaged(BackendServer s, Req r, long authorId, long orderId) {
        JsonObject o = s.row("orders", orderId);
        if (authorId != r.uid() && (o == null || num(o, "pmid", 0) != r.uid())) {
            throw new Fail(104, "只能删除自己的内容");
        }
    }

    static JsonObject talkView(BackendServer s, JsonObject t, String personKey) {
        JsonObject u = s.user(num(t, personKey, 0));
        JsonObject v = t.deepCopy();
        v.addProperty("personName", s.name(u));
        v.addProperty("safePhoto", str(u, "avatarPhotos"));
        v.addProperty("personAccountType", str(u, "accountType"));
        return v;
    }

    static List<JsonObject> replies(BackendServer s, long talkId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.where("discusses", d -> num(d, "talkId", 0) == talkId)) {
            JsonObject v = talkView(s, d, "disPerson");
            v.addProperty("discussId", id(d));
            out.add(v);
        }
        return out;
    }

    // ---------------------------------------------------------------- goods and pay orders

    /** The goods of a category for a project or scheme (1001 is one global goods, base 0). */
    static JsonObject goods(BackendServer s, long category, long base) {
        JsonObject g = s.first("goods", x -> num(x, "categoryCode", 0) == category && num(x, "baseId", 0) == base);
        if (g == null) {
            if (category == 2001 && s.row("orders", base) != null) {
                return s.add("goods", obj("categoryCode", 2001, "baseId", base, "goodsName", "联系客户", "price", 0,
                        "goodsSum", 0, "goodsStatus", 2, "contactCustomer", 2, "categoryBaseDescription", "购买后可查看客户联系方式"));
            }
            throw new Fail(103, "商品不存在");
        }
        return g;
    }

    static long salePrice(JsonObject g) {
        return num(g, "discount", 0) == 1 ? num(g, "salePrice", 0) : num(g, "price", 0);
    }

    static long sold(BackendServer s, long goodsId) {
        return s.where("payOrders", p -> num(p, "goodsId", 0) == goodsId && is(p, "payStatus", PAID)).size();
    }

    /** Remaining stock, -1 for unlimited. */
    static long stock(BackendServer s, JsonObject g) {
        return g.has("goodsSum") ? num(g, "goodsSum", 0) - sold(s, id(g)) : -1;
    }

    static JsonObject goodsView(BackendServer s, JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("goodsNum", stock(s, g));
        v.addProperty("orderYPrice", num(g, "price", 0));
        v.addProperty("orderSPrice", salePrice(g));
        return v;
    }

    static JsonObject latestOrder(BackendServer s, JsonObject g, long uid) {
        JsonObject last = null;
        for (JsonObject p : s.where("payOrders", p -> num(p, "goodsId", 0) == id(g) && num(p, "userId", 0) == uid)) {
            last = p;
        }
        return last;
    }

    static Object createPayOrder(BackendServer s, Req r, long category, long base, String price) {
        JsonObject me = r.me();
        long seller;
        JsonObject g;
        if (category == 1001) {
            JsonObject o = s.need("orders", base, "数据不存在或已被下架。");
            if (num(o, "customerId", 0) != r.uid()) {
                throw new Fail(104, "只有需求发布者可以购买该服务");
            }
            g = goods(s, 1001, 0);
            seller = 0;
        } else if (category == 2001) {
            JsonObject o = visibleOrder(s, r);
            g = goods(s, 2001, id(o));
            seller = num(o, "pmid", 0);
            if (contactsOpen(s, o, r.uid())) {
                throw new Fail(102, "您已可以查看客户联系方式");
            }
        } else if (category == 4001) {
            JsonObject x = scheme(s, base);
            g = goods(s, 4001, id(x));
            seller = num(x, "creatorId", 0);
            if (seller == r.uid()) {
                throw new Fail(102, "不能购买自己的方案");
            }
            if (bought(s, x, r.uid())) {
                throw new Fail(102, "您已购买该方案");
            }
        } else {
            throw new Fail(102, "商品类型不正确");
        }
        if (num(g, "goodsStatus", 2) != 1) {
            throw new Fail(102, "商品未上架或已下架");
        }
        if (stock(s, g) == 0) {
            throw new Fail(102, "商品已售完");
        }
        long amount = salePrice(g);
        if (price != null && num(obj("p", price), "p", -1) != amount) {
            throw new Fail(102, "支付信息发生了变化，请确认后再支付");
        }
        JsonObject p = s.first("payOrders", x -> num(x, "goodsId", 0) == id(g) && num(x, "userId", 0) == r.uid()
                && num(x, "orderId", 0) == base && is(x, "payStatus", UNPAID));
        if (p == null) {
            long id = ++s.seq;
            p = s.add("payOrders", obj("id", id, "orderNo", "P" + now().replaceAll("\\D", "") + id, "categoryCode", category,
                    "goodsId", id(g), "orderId", base, "userId", id(me), "sellerId", seller, "payStatus", UNPAID,
                    "createTime", now()));
        }
        p.addProperty("amountPaid", amount);
        p.addProperty("amountPayable", amount);
        p.addProperty("goodsName", str(g, "goodsName"));
        p.addProperty("categoryBaseDescription", str(g, "categoryBaseDescription"));
        JsonObject v = p.deepCopy();
        v.addProperty("payOrderId", id(p));
        return v;
    }

    /** Pays a pay order (only BackendServer.markPaid calls this: the provider's notice). */
    static void paid(BackendServer s, JsonObject p) {
        if (!is(p, "payStatus", UNPAID)) {
            throw new IllegalStateException("pay order " + str(p, "orderNo") + " is " + str(p, "payStatus"));
        }
        p.addProperty("payStatus", PAID);
        p.addProperty("payTime", now());
        if (num(p, "categoryCode", 0) == 1001) {
            JsonObject o = s.row("orders", num(p, "orderId", 0));
            if (o != null) {
                o.addProperty("rocket", 1);
            }
        }
    }

    static JsonObject myPayOrder(BackendServer s, Req r) {
        String no = r.need("orderNo", "订单号不能为空");
        JsonObject p = s.first("payOrders", x -> is(x, "orderNo", no) && !x.has("deleted"));
        if (p == null || num(p, "userId", 0) != r.uid()) {
            throw new Fail(103, "订单不存在");
        }
        return p;
    }

    /** A pay order as MyOrderBean: goods, project or program, and buyer fields. */
    static JsonObject payView(BackendServer s, JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("payOrderId", id(p));
        JsonObject g = s.row("goods", num(p, "goodsId", 0));
        v.addProperty("goodsStatus", num(g, "goodsStatus", 2));
        long category = num(p, "categoryCode", 0);
        if (category == 4001) {
            JsonObject x = s.row("schemes", num(p, "orderId", 0));
            v.addProperty("baseId", id(x));
            v.addProperty("libraryId", num(x, "libraryId", 0));
            v.addProperty("technicalName", str(x, "name"));
            v.addProperty("technicalPicture", str(x, "picture"));
            v.addProperty("schemeDescription", str(x, "details"));
            List<String> attachment = new ArrayList<>();
            for (JsonElement safeId : x != null && x.has("fileList") ? x.getAsJsonArray("fileList") : new JsonArray()) {
                attachment.add(safeId.getAsString());
            }
            v.addProperty("schemeAttachment", String.join(",", attachment));
        } else {
            JsonObject o = s.row("orders", num(p, "orderId", 0));
            v.addProperty("orderBrief", str(o, "orderBrief"));
            v.addProperty("orderImg", str(o, "demandPics"));
            v.addProperty("judgmentStatus", str(o, "orderStatus"));
            if (o != null && (category == 1001 || is(p, "payStatus", PAID))) {
                v.addProperty("contacts", str(o, "contacts"));
                v.addProperty("contactsInfo", str(o, "contactsInfo"));
            }
        }
        JsonObject buyer = s.user(num(p, "userId", 0));
        v.addProperty("userName", s.name(buyer));
        v.addProperty("userContact", str(buyer, "loginId"));
        v.addProperty("avatarPhotos", str(buyer, "avatarPhotos"));
        v.addProperty("accountType", str(buyer, "accountType"));
        return v;
    }

    // ---------------------------------------------------------------- programs

    static JsonObject scheme(BackendServer s, long baseId) {
        JsonObject x = s.row("schemes", baseId);
        if (x == null || num(x, "status", 0) == 4) {
            throw new Fail(103, "方案不存在或已下架");
        }
        return x;
    }

    static boolean bought(BackendServer s, JsonObject x, long uid) {
        return s.first("payOrders", p -> num(p, "categoryCode", 0) == 4001 && num(p, "orderId", 0) == id(x)
                && num(p, "userId", 0) == uid && is(p, "payStatus", PAID)) != null;
    }

    static List<JsonObject> schemeViews(BackendServer s, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject v = x.deepCopy();
            v.remove("fileList");
            JsonObject g = goods(s, 4001, id(x));
            v.addProperty("baseId", id(x));
            v.addProperty("cost", num(g, "price", 0));
            v.addProperty("payNum", sold(s, id(g)));
            out.add(v);
        }
        return out;
    }

    static JsonObject schemeDetail(BackendServer s, JsonObject x, JsonObject me) {
        JsonObject v = schemeViews(s, java.util.Collections.singletonList(x)).get(0);
        long uid = me == null ? -1 : id(me);
        JsonObject creator = s.user(num(x, "creatorId", 0));
        JsonObject g = goods(s, 4001, id(x));
        JsonObject mine = latestOrder(s, g, uid);
        v.addProperty("creator", s.name(creator));
        v.addProperty("creatorPhoto", str(creator, "avatarPhotos"));
        v.addProperty("accountType", str(creator, "accountType"));
        v.addProperty("goodsPrice", num(g, "price", 0));
        // The detail screen reads status on its own scale: 2 live (on sale), 1 under review, 0 otherwise.
        long status = num(x, "status", 0);
        v.addProperty("status", status == 1 ? 2 : status == 2 ? 1 : 0);
        v.addProperty("discussNum", s.where("schemeDiscusses", d -> num(d, "baseId", 0) == id(x)).size());
        v.addProperty("isDiscuss", s.first("schemeDiscusses", d -> num(d, "baseId", 0) == id(x) && num(d, "userId", 0) == uid) != null ? 1 : 0);
        v.addProperty("orderNo", str(mine, "orderNo"));
        v.addProperty("payStatus", bought(s, x, uid) ? PAID : str(mine, "payStatus"));
        JsonArray files = new JsonArray();
        if (x.has("fileList")) {
            for (JsonElement safeId : x.getAsJsonArray("fileList")) {
                JsonObject f = s.first("files", y -> is(y, "safeId", safeId.getAsString()));
                if (f != null) {
                    files.add(f.deepCopy());
                }
            }
        }
        v.add("fileList", files);
        return v;
    }
}
