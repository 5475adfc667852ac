// Part of the stand-in for the app's backend, which can't be had (see BackendServer): chat zones with members, invitations,
// applications, hiding and dissolving; to-do messages and notifications with read state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import static backend.BackendServer.array;
import static backend.BackendServer.contains;
import static backend.BackendServer.id;
import static backend.BackendServer.ids;
import static backend.BackendServer.is;
import static backend.BackendServer.newestFirst;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.str;

final class Zones {

    private Zones() {
    }

    static void register(BackendServer s) {
        s.on("saveOrderZone", r -> {
            JsonObject o = Projects.visibleOrder(s, r);
            String name = r.need("name", "请输入讨论组名称");
            String description = r.need("description", "请输入讨论组范围说明");
            String one = r.need("partakeOne", "请选择参与方式");
            JsonObject me = r.me();
            long id = ++s.seq;
            JsonObject z = s.add("zones", obj("id", id, "zoneId", id, "yTeamId", "team" + id, "orderId", id(o),
                    "zoneName", name, "description", description, "partakeOne", one, "partakeTwo", r.s("partakeTwo"),
                    "partakeType", one + (r.s("partakeTwo") == null ? "" : "," + r.s("partakeTwo")),
                    "visible", r.s("visible") == null ? "1" : r.s("visible"), "creatorId", id(me), "pmId", num(o, "pmid", 0),
                    "pmUserId", num(o, "pmid", 0), "zoneStatus", "1", "topicNum", 0, "createTime", now(), "lastTime", now()));
            join(s, z, id(me));
            join(s, z, num(o, "pmid", 0));
            return null;
        });
        s.on("getOrderZoneList", r -> {
            JsonObject o = Projects.visibleOrder(s, r);
            long uid = r.user == null ? -1 : id(r.user);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject z : newestFirst(s.where("zones", z -> num(z, "orderId", 0) == id(o) && active(z)
                    && (is(z, "visible", "1") || member(s, z, uid) != null)), "createTime")) {
                rows.add(zoneView(s, z));
            }
            return r.page(rows);
        });
        s.on("checkCurrentUser", r -> {
            JsonObject z = s.row("zones", r.l("id", -1));
            if (z == null || !active(z)) {
                throw new Fail(104, "讨论组已解散");
            }
            if (member(s, z, r.uid()) == null) {
                throw new Fail(104, "您已不是该讨论组成员");
            }
            return obj("tid", str(z, "yTeamId"));
        });
        s.on("requestJoinOrderZone", r -> {
            JsonObject z = liveZone(s, s.row("zones", r.l("zoneId", -1)));
            if (member(s, z, r.uid()) != null) {
                throw new Fail(102, "您已是该讨论组成员");
            }
            if (s.first("records", x -> num(x, "zoneId", 0) == id(z) && num(x, "fromUserId", 0) == r.uid()
                    && str(x, "status") == null) != null) {
                throw new Fail(102, "您已申请加入，请等待审核");
            }
            record(s, z, "2", r.me(), num(z, "creatorId", 0), r.s("requestContent"));
            return null;
        });
        s.on("sendJoinOrderZone", r -> {
            JsonObject z = zoneOf(s, r);
            if (member(s, z, r.uid()) == null) {
                throw new Fail(104, "您已不是该讨论组成员");
            }
            int sent = 0;
            for (String phone : r.need("user", "请选择邀请的联系人！").split(",")) {
                JsonObject u = s.first("users", x -> is(x, "loginId", phone.trim()));
                if (u != null && member(s, z, id(u)) == null && s.first("records", x -> num(x, "zoneId", 0) == id(z)
                        && num(x, "toUserId", 0) == id(u) && str(x, "status") == null) == null) {
                    record(s, z, "1", r.me(), id(u), r.s("requestContent"));
                    sent++;
                }
            }
            if (sent == 0) {
                throw new Fail(103, "被邀请的用户未注册或已在讨论组中");
            }
            return null;
        });
        s.on("getOrderZoneDetail", r -> zoneView(s, zoneOf(s, r)));
        s.on("updateZoneDescription", r -> {
            JsonObject z = owned(s, r, true);
            z.addProperty("description", r.need("description", "请输入群公告"));
            return null;
        });
        s.on("hideOrderZone", r -> {
            JsonObject z = owned(s, r, false);
            String visible = r.need("visible", "参数错误");
            if (!visible.equals("0") && !visible.equals("1")) {
                throw new Fail(102, "参数错误");
            }
            z.addProperty("visible", visible);
            return null;
        });
        s.on("deleteOrderZone", r -> {
            JsonObject z = owned(s, r, true);
            z.addProperty("zoneStatus", "2");
            return null;
        });
        s.on("quitOrderZone", r -> {
            JsonObject z = zoneOf(s, r);
            JsonObject m = member(s, z, r.uid());
            if (m == null) {
                throw new Fail(104, "您已不是该讨论组成员");
            }
            if (num(z, "creatorId", 0) == r.uid()) {
                throw new Fail(102, "创建者不能退出，请解散讨论组");
            }
            s.remove("members", id(m));
            return null;
        });
        s.on("removeZoneMember", r -> {
            JsonObject z = owned(s, r, true);
            List<Long> ids = ids(r.need("ids", "请选中要删除的人员！"));
            for (long id : ids) {
                JsonObject m = s.row("members", id);
                if (m == null || num(m, "zoneId", 0) != id(z)) {
                    throw new Fail(103, "成员不存在");
                }
                if (num(m, "memberId", 0) == num(z, "creatorId", 0) || num(m, "memberId", 0) == num(z, "pmId", 0)) {
                    throw new Fail(102, "不能删除创建者或项目经理");
                }
            }
            ids.forEach(id -> s.remove("members", id));
            return null;
        });
        s.on("getZoneMemberList", r -> {
            JsonObject z = r.s("yTeamId") != null ? zoneOf(s, r) : liveZone(s, s.row("zones", r.l("zoneId", r.l("zone_id", -1))));
            return zoneView(s, z).getAsJsonArray("memberList");
        });
        s.on("getMyAllOrderZoneList", r -> myZones(s, r, z -> true));
        s.on("getMyCreateOrPartZoneList", r -> {
            long type = r.l("groupType", 0);
            return myZones(s, r, z -> type == 1 ? num(z, "creatorId", 0) == r.uid()
                    : type == 2 ? num(z, "creatorId", 0) != r.uid() : true);
        });
        s.on("getUserApplyAndInviteRecord", r -> {
            String key = r.l("groupType", 1) == 1 ? "fromUserId" : "toUserId";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : newestFirst(s.where("records", x -> num(x, key, 0) == r.uid()), "createTime")) {
                JsonObject v = x.deepCopy();
                JsonObject z = s.row("zones", num(x, "zoneId", 0));
                v.addProperty("zoneStatus", str(z, "zoneStatus"));
                v.addProperty("zoneName", str(z, "zoneName"));
                v.addProperty("yTeamId", str(z, "yTeamId"));
                v.addProperty("orderId", num(z, "orderId", 0));
                rows.add(v);
            }
            return r.page(rows);
        });
        s.on("approveSolveZoneMember", r -> {
            answer(s, r, s.row("records", r.l("id", -1)), r.s("status"), r.s("approveContent"));
            return null;
        });
        s.on("approveOrderZoneMember", r -> {
            answer(s, r, s.row("records", r.l("id", -1)), r.s("isagree"), null);
            return null;
        });
        s.on("getManagerUserZone", r -> {
            JsonObject o = Projects.visibleOrder(s, r);
            JsonObject z = s.first("zones", x -> num(x, "orderId", 0) == id(o) && active(x)
                    && num(x, "creatorId", 0) == num(o, "pmid", 0));
            if (z == null) {
                throw new Fail(103, "项目经理尚未创建讨论组");
            }
            return obj("tid", str(z, "yTeamId"), "zoneId", id(z));
        });

        // ------------------------------------------------------------ messages and notifications
        s.on("getMessageTypeList", r -> {
            long box = r.l("type", 0);
            JsonArray menus = s.seed.getAsJsonObject("messageMenus").getAsJsonArray(String.valueOf(box));
            List<JsonObject> rows = new ArrayList<>();
            if (menus != null) {
                menus.forEach(e -> {
                    JsonObject v = e.getAsJsonObject().deepCopy();
                    // The to-do page (type 2) lists box 0, as getProjectToDoList does.
                    v.addProperty("unReadNum", s.where("messages", m -> num(m, "receiverId", 0) == r.uid() && num(m, "box", 0) == (box == 2 ? 0 : box)
                            && is(m, "messageType", str(v, "messageType")) && !is(m, "status", "1")).size());
                    rows.add(v);
                });
            }
            return rows;
        });
        s.on("getProjectToDoList", r -> messages(s, r, 0));
        s.on("getConsultantMessage", r -> messages(s, r, Math.max(0, r.l("type", 1) - 1)));
        s.on("saveMessageRead", r -> {
            s.where("messages", m -> num(m, "receiverId", 0) == r.uid()).forEach(m -> m.addProperty("status", "1"));
            return null;
        });
        s.on("queryMessageAndCount", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String type : new String[]{"1", "2"}) {
                rows.add(obj("messageType", type, "unReadNum", Accounts.unread(s, "notices", r.uid(), "messageType", type)));
            }
            rows.add(obj("messageType", "todo", "unReadNum", Accounts.unread(s, "messages", r.uid(), "box", "0")));
            return rows;
        });
        s.on("queryNotice", r -> {
            String type = r.need("messageType", "消息类型不能为空");
            return r.page(newestFirst(s.where("notices", n -> num(n, "receiverId", 0) == r.uid() && is(n, "messageType", type)), "sendTime"));
        });
        s.on("updateMessageStatus", r -> {
            String type = r.need("messageType", "消息类型不能为空");
            s.where("notices", n -> num(n, "receiverId", 0) == r.uid() && is(n, "messageType", type))
                    .forEach(n -> n.addProperty("status", "1"));
            return null;
        });
        s.on("operationMessage", r -> {
            JsonObject n = s.row("notices", r.l("id", -1));
            if (n == null || num(n, "receiverId", 0) != r.uid()) {
                throw new Fail(103, "消息不存在");
            }
            long result = r.l("operationResult", -1);
            if (num(n, "whetherOperation", 0) != 1 || num(n, "operationStatus", 0) == 1) {
                throw new Fail(107, "该消息已处理");
            }
            if (result != 1 && result != 2) {
                throw new Fail(102, "操作参数错误");
            }
            JsonObject x = s.row("records", num(n, "relationId", 0));
            if (x != null && str(x, "status") == null) {
                answer(s, r, x, String.valueOf(result), null);
            }
            n.addProperty("operationStatus", 1);
            n.addProperty("operationResult", result);
            n.addProperty("status", "1");
            return null;
        });
    }

    // ---------------------------------------------------------------- zones

    static boolean active(JsonObject z) {
        return is(z, "zoneStatus", "1");
    }

    static JsonObject liveZone(BackendServer s, JsonObject z) {
        if (z == null || !active(z)) {
            throw new Fail(104, "讨论组已解散");
        }
        return z;
    }

    static JsonObject zoneOf(BackendServer s, Req r) {
        String team = r.need("yTeamId", "讨论组不存在");
        return liveZone(s, s.first("zones", z -> is(z, "yTeamId", team)));
    }

    /** The zone of yTeamId when the user created it (or, with pmToo, is its project manager). */
    static JsonObject owned(BackendServer s, Req r, boolean pmToo) {
        JsonObject z = zoneOf(s, r);
        if (num(z, "creatorId", 0) != r.uid() && !(pmToo && num(z, "pmId", 0) == r.uid())) {
            throw new Fail(104, "只有讨论组创建者可以操作");
        }
        return z;
    }

    static JsonObject member(BackendServer s, JsonObject z, long uid) {
        return s.first("members", m -> num(m, "zoneId", 0) == id(z) && num(m, "memberId", 0) == uid);
    }

    static void join(BackendServer s, JsonObject z, long uid) {
        if (uid > 0 && member(s, z, uid) == null) {
            s.add("members", obj("zoneId", id(z), "memberId", uid, "createTime", now()));
        }
    }

    static JsonObject zoneView(BackendServer s, JsonObject z) {
        JsonObject v = z.deepCopy();
        JsonObject creator = s.user(num(z, "creatorId", 0));
        JsonObject o = s.row("orders", num(z, "orderId", 0));
        v.addProperty("createPerName", s.name(creator));
        v.addProperty("createPerAccountType", str(creator, "accountType"));
        v.addProperty("creatorPic", str(creator, "avatarPhotos"));
        v.addProperty("orderBrief", str(o, "orderBrief"));
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject m : s.where("members", m -> num(m, "zoneId", 0) == id(z))) {
            JsonObject u = s.user(num(m, "memberId", 0));
            members.add(obj("id", id(m), "memberId", num(m, "memberId", 0), "memberName", s.name(u),
                    "headPic", str(u, "avatarPhotos"), "accountType", str(u, "accountType")));
        }
        v.addProperty("memberNum", members.size());
        v.add("memberList", array(members));
        return v;
    }

    static Object myZones(BackendServer s, Req r, java.util.function.Predicate<JsonObject> tab) {
        String q = r.s("searchStr");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject z : newestFirst(s.where("zones", z -> active(z) && member(s, z, r.uid()) != null && tab.test(z)
                && contains(str(z, "zoneName"), q)), "createTime")) {
            rows.add(zoneView(s, z));
        }
        return r.page(rows);
    }

    /** An invitation (type 1, the invitee decides) or application (type 2, the creator decides). */
    static void record(BackendServer s, JsonObject z, String type, JsonObject from, long to, String content) {
        JsonObject target = s.user(to);
        JsonObject x = s.add("records", obj("zoneId", id(z), "groupType", type, "fromUserId", id(from),
                "fromUserName", s.name(from), "fromUserPhoto", str(from, "avatarPhotos"), "toUserId", to,
                "toUserName", s.name(target), "toUserPhoto", str(target, "avatarPhotos"), "requestContent", content,
                "status", null, "createTime", now()));
        String text = type.equals("1") ? s.name(from) + "邀请您加入讨论组“" + str(z, "zoneName") + "”"
                : s.name(from) + "申请加入讨论组“" + str(z, "zoneName") + "”";
        message(s, to, type.equals("1") ? "309" : "302", "2", text, num(z, "orderId", 0), id(x));
        s.add("notices", obj("receiverId", to, "messageType", "1", "title", "讨论组", "text", text, "sendTime", System.currentTimeMillis(),
                "whetherOperation", 1, "operationType", 1, "operationStatus", 0, "operationResult", 0,
                "relationId", id(x), "status", "0"));
    }

    /** Agrees ("1") or refuses ("2") a pending record addressed to the current user. */
    static void answer(BackendServer s, Req r, JsonObject x, String status, String content) {
        if (x == null || num(x, "toUserId", 0) != r.uid()) {
            throw new Fail(103, "记录不存在");
        }
        if (str(x, "status") != null) {
            throw new Fail(107, "该记录已处理");
        }
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Fail(102, "操作参数错误");
        }
        JsonObject z = liveZone(s, s.row("zones", num(x, "zoneId", 0)));
        x.addProperty("status", status);
        x.addProperty("approveContent", content);
        x.addProperty("approveTime", now());
        if (status.equals("1")) {
            join(s, z, is(x, "groupType", "1") ? num(x, "toUserId", 0) : num(x, "fromUserId", 0));
        }
        for (JsonObject m : s.where("messages", m -> num(m, "relationId", 0) == id(x))) {
            m.addProperty("whetherOperation", 2);
            m.addProperty("status", "1");
        }
        for (JsonObject n : s.where("notices", n -> num(n, "relationId", 0) == id(x))) {
            n.addProperty("operationStatus", 1);
            n.addProperty("operationResult", Long.parseLong(status));
            n.addProperty("status", "1");
        }
    }

    // ---------------------------------------------------------------- messages

    /** Adds a to-do message for a user (box 0); relationParams carries the order id. */
    static void message(BackendServer s, long to, String category, String type, String text, long orderId, long relationId) {
        if (to <= 0) {
            return;
        }
        s.add("messages", obj("receiverId", to, "box", 0, "category", category, "categoryInt", Integer.parseInt(category),
                "messageType", type, "text", text, "content", text, "sendTime", now(), "messageTime", now(),
                "relationParams", String.valueOf(orderId), "relationId", relationId, "whetherOperation", 1, "status", "0"));
    }

    static Object messages(BackendServer s, Req r, long box) {
        String type = r.s("messageType"), q = r.s("searchStr");
        return r.page(newestFirst(s.where("messages", m -> num(m, "receiverId", 0) == r.uid() && num(m, "box", 0) == box
                && (type == null || is(m, "messageType", type)) && contains(str(m, "text"), q)), "sendTime"));
    }
}
