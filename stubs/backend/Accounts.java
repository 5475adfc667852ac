// Part of the stand-in for the app's backend, which can't be had (see BackendServer): codes, logins, profiles, enterprise
// verification, wallet, dictionaries, files, feedback, versions, advertising and buried points.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import backend.BackendServer.Fail;
import static backend.BackendServer.id;
import static backend.BackendServer.is;
import static backend.BackendServer.now;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.str;

final class Accounts {

    /** Keys updateCustomerInfo may not change: identity, login, verification and counters. */
    static final Set<String> FIXED = new HashSet<>(Arrays.asList("id", "userId", "loginId", "token", "password",
            "openid", "unionid", "accountType", "unitType", "isRealName", "identificationNumber", "isRegister",
            "isFirstWx", "goRealName", "editRealName", "yAccId", "yToken", "enterpriseId", "createTime", "registerTime", "consultant",
            "zoneUnRead", "unpaidOrderNum", "orderMessageUnRead", "systemMessageUnRead", "toDoMessageUnRead"));
    /** Enterprise keys kept from the verification, not from a profile edit. */
    static final Set<String> AUDIT = new HashSet<>(Arrays.asList("id", "auditStatus", "auditAmount",
            "transferRemarks", "jumpType", "businessLicence", "legalPersonName", "legalPersonCertificatesNumber",
            "accountNumber", "accountBanks", "bankBranch", "accountName", "sysCompanyInfo", "failures"));

    private Accounts() {
    }

    static void register(BackendServer s) {
        s.on("getVerificationCode", r -> {
            String phone = mobile(r.s("loginId"));
            String type = r.need("type", "验证码类型不能为空");
            JsonObject u = s.first("users", x -> is(x, "loginId", phone));
            if (type.equals("updatePassword") && u == null) {
                throw new Fail(103, "该手机号未注册");
            }
            s.issueCode(phone, type);
            return null;
        });
        s.on("consultantLogin", r -> {
            String phone = mobile(r.s("loginId"));
            JsonObject u = s.first("users", x -> is(x, "loginId", phone));
            if ("password".equals(r.s("loginType"))) {
                if (u == null) {
                    throw new Fail(103, "该账号不存在");
                }
                if (str(u, "password") == null || !str(u, "password").equals(r.s("password"))) {
                    throw new Fail(102, "账号或密码错误");
                }
            } else {
                s.checkCode(phone, "login", r.s("verificationCode"));
                if (u == null) {
                    u = s.registerPhone(phone);
                }
            }
            // the device's push token: where this user's pushes go
            u.addProperty("phoneToken", r.s("phoneToken"));
            return s.userView(u, s.openSession(u));
        });
        s.on("consultantWxLogin", r -> {
            String openid = r.s("openid") != null ? r.s("openid") : r.s("openId");
            String unionid = r.s("unionid");
            if (openid == null && unionid == null) {
                throw new Fail(102, "微信授权信息为空");
            }
            JsonObject u = s.first("users", x -> (openid != null && is(x, "openid", openid))
                    || (unionid != null && is(x, "unionid", unionid)));
            if (u == null) {
                return obj("isFirstWx", 1, "isRegister", 0, "nickname", r.s("name"), "avatarPhotos", r.s("iconurl"));
            }
            return s.userView(u, s.openSession(u));
        });
        s.on("wxBidingPhone", r -> {
            String phone = mobile(r.s("phone"));
            String openid = r.need("openid", "微信授权信息为空");
            s.checkCode(phone, "bidPhone", r.s("verificationCode"));
            JsonObject other = s.first("users", x -> is(x, "openid", openid));
            JsonObject u = s.first("users", x -> is(x, "loginId", phone));
            if (other != null && other != u) {
                throw new Fail(102, "该微信已绑定其他手机号");
            }
            if (u == null) {
                u = s.registerPhone(phone);
            }
            u.addProperty("openid", openid);
            if (r.s("unionid") != null) {
                u.addProperty("unionid", r.s("unionid"));
            }
            u.addProperty("isFirstWx", 0);
            return s.userView(u, s.openSession(u));
        });
        s.on("forgetPassword", r -> {
            String phone = mobile(r.s("phone"));
            String password = r.need("newPassword", "请输入新密码");
            if (password.length() < 8) {
                throw new Fail(102, "密码长度至少8位");
            }
            JsonObject u = s.first("users", x -> is(x, "loginId", phone));
            if (u == null) {
                throw new Fail(103, "该手机号未注册");
            }
            s.checkCode(phone, "updatePassword", r.s("verificationCode"));
            u.addProperty("password", password);
            s.sessions.values().removeIf(v -> v == id(u));
            return null;
        });
        s.on("logout", r -> {
            if (r.token != null) {
                s.sessions.remove(r.token);
            }
            return "";
        });
        s.on("registerImproveInfoV30", r -> improve(s, r));
        s.on("registerImproveInfo", r -> improve(s, r));
        s.on("getNameIsExistence", r -> {
            String name = r.need("nickName", "请输入名称");
            boolean taken = s.first("users", x -> name.equals(str(x, "nickname")) || name.equals(str(x, "customerCompany"))
                    || (x.has("cdsEnterprise") && name.equals(str(x.getAsJsonObject("cdsEnterprise"), "name")))) != null;
            return obj("flag", taken ? 1 : 0);
        });
        s.on("getCustomerInfo", r -> {
            JsonObject v = s.userView(r.me(), r.token);
            long me = r.uid();
            v.addProperty("zoneUnRead", s.where("records", x -> num(x, "toUserId", 0) == me && str(x, "status") == null).size());
            v.addProperty("unpaidOrderNum", s.where("payOrders", x -> num(x, "userId", 0) == me && is(x, "payStatus", "0000")
                    && !x.has("deleted")).size());
            v.addProperty("orderMessageUnRead", unread(s, "notices", me, "messageType", "1"));
            v.addProperty("systemMessageUnRead", unread(s, "notices", me, "messageType", "2"));
            v.addProperty("toDoMessageUnRead", unread(s, "messages", me, "box", "0"));
            return v;
        });
        s.on("updateCustomerInfo", r -> {
            JsonObject u = r.me();
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                if (FIXED.contains(e.getKey())) {
                    continue;
                }
                if (e.getKey().equals("cdsEnterprise") && e.getValue().isJsonObject()) {
                    JsonObject ent = u.has("cdsEnterprise") ? u.getAsJsonObject("cdsEnterprise") : null;
                    if (ent == null) {
                        continue;
                    }
                    for (Map.Entry<String, JsonElement> k : e.getValue().getAsJsonObject().entrySet()) {
                        if (!AUDIT.contains(k.getKey())) {
                            ent.add(k.getKey(), k.getValue());
                        }
                    }
                } else {
                    u.add(e.getKey(), e.getValue());
                }
            }
            return null;
        });
        s.on("saveRealName", r -> {
            JsonObject u = r.me();
            String name = r.need("name", "请输入姓名");
            String idNo = r.need("identificationNumber", "请输入身份证号码");
            if (!idNo.matches("\\d{15}|\\d{17}[0-9X]")) {
                throw new Fail(102, "身份证号码格式不正确");
            }
            if (r.l("indexOf", 1) == 0 && !String.valueOf(r.s("bankCard")).matches("\\d{12,19}")) {
                throw new Fail(102, "银行卡号不正确");
            }
            s.checkCode(mobile(r.s("customerPhone")), "realName", r.s("verificationCode"));
            u.addProperty("customerName", name);
            u.addProperty("identificationNumber", idNo);
            u.addProperty("isRealName", true);
            u.addProperty("goRealName", false);
            u.addProperty("editRealName", false);
            return null;
        });
        s.on("saveEnterpriseAndBank", r -> {
            JsonObject u = r.me();
            String name = r.need("name", "请输入企业名称");
            r.need("businessLicence", "请输入统一社会信用代码");
            r.need("accountNumber", "请输入对公账号");
            JsonObject ent = u.has("cdsEnterprise") ? u.getAsJsonObject("cdsEnterprise") : s.add("enterprises", new JsonObject());
            if (is(ent, "auditStatus", "3")) {
                throw new Fail(102, "企业认证已通过，无需重复提交");
            }
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
                if (!e.getKey().isEmpty() && !e.getKey().equals("token")) {
                    ent.add(e.getKey(), e.getValue());
                }
            }
            ent.addProperty("accountName", name);
            ent.addProperty("auditStatus", "1");
            ent.addProperty("auditAmount", String.format("0.%02d", 1 + s.random.nextInt(99)));
            ent.addProperty("transferRemarks", "认证" + (1000 + s.random.nextInt(9000)));
            // A preset bank (isAdvance 1) gets the platform's transfer and its amount page (1); any other bank
            // transfers to the platform's account, shown on the notice page (2).
            int jumpType = 2;
            for (JsonElement b : dic(s, "banks")) {
                if (is(b.getAsJsonObject(), "code", r.s("accountBanks")) && num(b.getAsJsonObject(), "isAdvance", 0) == 1) {
                    jumpType = 1;
                }
            }
            ent.addProperty("jumpType", jumpType);
            ent.addProperty("failures", 0);
            ent.add("sysCompanyInfo", s.seed.get("sysCompanyInfo").deepCopy());
            u.add("cdsEnterprise", ent);
            u.addProperty("enterpriseId", id(ent));
            u.addProperty("accountType", "3");
            JsonObject v = ent.deepCopy();
            v.remove("failures");
            return v;
        });
        s.on("checkBestSignPayAuthAmount", r -> {
            JsonObject u = r.me();
            JsonObject ent = u.has("cdsEnterprise") ? u.getAsJsonObject("cdsEnterprise") : null;
            if (ent == null || !is(ent, "auditStatus", "1")) {
                throw new Fail(103, "没有待验证的企业认证");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.need("amount", "请输入打款金额"));
            } catch (NumberFormatException e) {
                throw new Fail(102, "打款金额输入不正确");
            }
            if (amount.compareTo(new BigDecimal(str(ent, "auditAmount"))) != 0) {
                long failures = num(ent, "failures", 0) + 1;
                ent.addProperty("failures", failures);
                if (failures >= 3) {
                    ent.addProperty("auditStatus", "2");
                    ent.addProperty("remark", "打款金额验证失败次数过多");
                }
                throw new Fail(102, "打款金额不正确");
            }
            ent.addProperty("auditStatus", "3");
            u.addProperty("accountType", "2");
            u.addProperty("unitType", "ENTERPRISE");
            u.addProperty("customerCompany", str(ent, "name"));
            return null;
        });
        s.on("cancelAuthentication", r -> {
            JsonObject u = r.me();
            if (!u.has("cdsEnterprise")) {
                throw new Fail(103, "没有企业认证信息");
            }
            u.getAsJsonObject("cdsEnterprise").addProperty("auditStatus", "4");
            u.addProperty("accountType", "4");
            u.addProperty("unitType", "PERSONAL");
            return null;
        });
        s.on("getSummary", r -> {
            long me = r.uid();
            JsonObject acc = r.me().has("account") ? r.me().getAsJsonObject("account") : new JsonObject();
            String month = now().substring(0, 7);
            long in = 0, out = 0, balance = 0;
            for (JsonObject o : s.where("payOrders", x -> is(x, "payStatus", "1002"))) {
                long paid = num(o, "amountPaid", 0);
                boolean thisMonth = String.valueOf(str(o, "payTime")).startsWith(month);
                if (num(o, "sellerId", 0) == me) {
                    balance += paid;
                    in += thisMonth ? paid : 0;
                }
                if (num(o, "userId", 0) == me && thisMonth) {
                    out += paid;
                }
            }
            return obj("accountState", num(acc, "accountState", 0), "isSubAccountOpened", num(acc, "isSubAccountOpened", 0),
                    "totalMonthFlowIn", in, "totalMonthFlowOut", out, "availableBalance", balance);
        });
        s.on("getProveFileList", r -> {
            long me = r.uid();
            return s.where("files", x -> num(x, "ownerId", 0) == me);
        });
        s.on("getDicIndustryFieldList", r -> dic(s, "industry"));
        s.on("getDicDesignerProfessionalTypeList", r -> dic(s, "design"));
        s.on("getProvinceCityMap", r -> dic(s, "region"));
        s.on("getBankList", r -> dic(s, "banks"));
        s.on("getParTakeMap", r -> dic(s, "partake"));
        s.on("getDicByDataType", r -> {
            String type = r.need("dataType", "dataType不能为空");
            if (!s.seed.getAsJsonObject("dictionaries").has(type)) {
                throw new Fail(103, "字典不存在: " + type);
            }
            return dic(s, type);
        });
        s.on("getPageSetup", r -> {
            long site = r.l("siteType", 1);
            return s.where("ads", x -> num(x, "siteType", 0) == site);
        });
        s.on("getAppVersion", r -> {
            String current = r.s("version") == null ? "0" : r.s("version");
            String terminal = r.s("terminalType");
            return s.where("versions", x -> (terminal == null || is(x, "terminalType", terminal))
                    && compareVersions(str(x, "versionName"), current) > 0);
        });
        s.on("opinionSubmit", r -> {
            String content = r.need("opinionContent", "请输入反馈内容");
            String contact = r.need("contactWay", "请输入联系方式");
            s.add("feedback", obj("opinionContent", content, "contactWay", contact, "accessoryId", r.s("accessoryId"),
                    "opinionType", r.s("opinionType"), "userId", r.user == null ? null : id(r.user), "createTime", now()));
            return null;
        });
        BackendServer.Api record = r -> {
            JsonObject row = r.p.deepCopy();
            row.addProperty("userId", r.user == null ? -1 : id(r.user));
            row.addProperty("time", now());
            s.add("buriedData", row);
            return null;
        };
        s.on("recordPhoneModel", record);
        s.on("saveLoginResume", record);
        s.on("savePageJumpRateRecord", record);
    }

    static String mobile(String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw new Fail(102, "手机号码格式不正确");
        }
        return phone.trim();
    }

    static Object improve(BackendServer s, BackendServer.Req r) {
        JsonObject u = r.me();
        String password = r.s("password");
        if (password != null && !password.isEmpty()) {
            if (password.length() < 8) {
                throw new Fail(102, "密码长度至少8位");
            }
            u.addProperty("password", password);
        }
        String nick = r.s("nickName");
        if (nick != null && !nick.isEmpty()) {
            u.addProperty("nickname", nick);
        }
        u.addProperty("roleType", r.l("roleType", 0));
        u.addProperty("userType", r.l("userType", 0));
        boolean enterprise = r.l("userType", 0) == 2;
        u.addProperty("accountType", enterprise ? "3" : "4");
        u.addProperty("unitType", enterprise ? "ENTERPRISE" : "PERSONAL");
        u.addProperty("isRegister", 1);
        return null;
    }

    static int unread(BackendServer s, String table, long me, String key, String value) {
        return s.where(table, x -> num(x, "receiverId", 0) == me && is(x, key, value) && !is(x, "status", "1")).size();
    }

    static JsonArray dic(BackendServer s, String name) {
        return s.seed.getAsJsonObject("dictionaries").getAsJsonArray(name).deepCopy();
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Multipart upload: stores every part named "file" and answers the file records. */
    static JsonObject upload(BackendServer s, String contentType, byte[] body, Map<String, String> headers) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return obj("status", "102", "message", "不是multipart请求");
        }
        String boundaryValue = contentType.substring(b + 9).replace("\"", "");
        if (boundaryValue.contains(";")) {
            boundaryValue = boundaryValue.substring(0, boundaryValue.indexOf(';'));
        }
        byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
        Long owner = headers.get("token") == null ? null : s.sessions.get(headers.get("token"));
        JsonArray files = new JsonArray();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int next = indexOf(body, boundary, headStart);
            if (next < 0 || headStart >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (head.contains("name=\"file\"")) {
                String fileName = between(head, "filename=\"", "\"");
                String type = between(head, "Content-Type: ", "\r\n");
                String safeId = UUID.randomUUID().toString().replace("-", "");
                JsonObject f = s.add("files", obj("safeId", safeId, "fileName", fileName, "name", fileName,
                        "fileSize", content.length, "no", safeId.substring(0, 8), "objectType", type == null ? null : type.trim(),
                        "contentType", type == null ? null : type.trim(),
                        "originalFilePath", "/cds_filestorage/download-s/" + safeId,
                        "thumbnailFilePath", "/cds_filestorage/download-s/" + safeId, "duration", 0,
                        "ownerId", owner, "createTime", now()));
                s.blobs.put(safeId, content);
                files.add(f.deepCopy());
            }
            pos = next;
        }
        if (files.size() == 0) {
            return obj("status", "102", "message", "没有上传文件");
        }
        return obj("status", "200", "message", "上传成功", "data", files);
    }

    static String between(String text, String start, String end) {
        int a = text.indexOf(start);
        if (a < 0) {
            return null;
        }
        a += start.length();
        int z = text.indexOf(end, a);
        return z < 0 ? text.substring(a) : text.substring(a, z);
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
