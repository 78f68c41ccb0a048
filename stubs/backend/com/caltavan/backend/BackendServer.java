/*
 * Stand-in for the app's backend (the HTTPS API under /prod-api/app/...): an in-process HTTP server
 * on loopback keeping users, tokens, organizations, staff, waste categories, ledger entries and SMS
 * codes in memory. Waste types and codes and the agreement texts come from the data files beside it.
 */
package com.caltavan.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Answers every request with the envelope the app reads: {"code":"200","msg":...,"data":...}, or
 * code "500" and the reason. A protected path without a valid token in Authorization gets HTTP 403.
 * Parameters are read alike from the query, a form body or a JSON object body.
 */
public class BackendServer {

    private static final String APP = "/prod-api/app";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static class User {
        int id;
        String phone;
        String password;
        String nickName;
    }

    private static class Org {
        int id;
        String name;
        String code;
        int type;
        int adminUserId;
    }

    /** staffFlag: 1 normal, 2 stopped, 3 invited, 4 refused. userId is 0 until the invitation is accepted. */
    private static class StaffRec {
        int id;
        int orgId;
        String name;
        String number;
        int flag;
        int userId;
    }

    private static class Waste {
        int id;
        int orgId;
        String name;
        int typeId;
        int codeId;
        int unit;
        int form;
        String characteristic;
        String mainComponents;
        String hazardousIngredients;
        String note;
    }

    private static class Ledger {
        int id;
        int wasteId;
        double measure;
        String operator;
        String operatorNumber;
        String remarks;
        String createTime;
        String code;
    }

    /** A refused request: answered with code "500" and this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private HttpServer server;
    private final Random random = new Random();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Org> orgs = new LinkedHashMap<>();
    private final Map<Integer, StaffRec> staff = new LinkedHashMap<>();
    private final Map<Integer, Waste> wastes = new LinkedHashMap<>();
    private final Map<Integer, Ledger> ledgers = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private int nextId = 1;
    /** Waste types from waste_types.json, each with id and its wasteCodeList (codes carry id and wasteTypeId). */
    private final JSONArray wasteTypes;

    public BackendServer() {
        wasteTypes = JSON.parseObject(resource("waste_types.json")).getJSONArray("wasteTypes");
        int codeId = 1;
        for (int i = 0; i < wasteTypes.size(); i++) {
            JSONObject type = wasteTypes.getJSONObject(i);
            type.put("id", i + 1);
            JSONArray codes = type.getJSONArray("wasteCodeList");
            for (int j = 0; j < codes.size(); j++) {
                codes.getJSONObject(j).put("id", codeId++);
                codes.getJSONObject(j).put("wasteTypeId", i + 1);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18007);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port);
    }

    /** Binds 127.0.0.1 on the port (0 takes a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // ---- Calls for a test or the launcher ----

    /** The last SMS code sent to the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Registers a user directly; returns the user id. */
    public synchronized int createUser(String phone, String password, String nickName) {
        if (findUser(phone) != null) {
            throw new IllegalStateException("phone already registered: " + phone);
        }
        User user = new User();
        user.id = nextId++;
        user.phone = phone;
        user.password = password;
        user.nickName = nickName;
        users.put(user.id, user);
        return user.id;
    }

    /** Creates an organization whose admin (userType 1) is the registered user with that phone; returns its id. */
    public synchronized int createOrganization(String adminPhone, String name, String code, int type) {
        return newOrg(findUser(adminPhone), name, code, type).id;
    }

    /** Adds a staff row to an organization with the given staffFlag; returns the staff id. */
    public synchronized int addStaff(int organizationId, String phone, String name, int staffFlag) {
        StaffRec rec = newStaff(organizationId, name, phone, staffFlag);
        User user = findUser(phone);
        if (user != null && staffFlag != 3 && staffFlag != 4) {
            rec.userId = user.id;
            user.nickName = name;
        }
        return rec.id;
    }

    /** Adds a waste category with a code from the data file (e.g. "900-249-08"); returns its id. */
    public synchronized int addWaste(int organizationId, String wasteName, String wasteCode, int wasteUnit, int wasteForm) {
        JSONObject params = new JSONObject();
        params.put("organizationId", organizationId);
        params.put("wasteName", wasteName);
        params.put("wasteCodeName", wasteCode);
        params.put("wasteUnit", wasteUnit);
        params.put("wasteForm", wasteForm);
        Waste waste = new Waste();
        waste.id = nextId++;
        fillWaste(waste, params);
        wastes.put(waste.id, waste);
        return waste.id;
    }

    /** Adds a ledger entry of a waste category, createTime as "yyyy-MM-dd HH:mm:ss"; returns its id. */
    public synchronized int addLedger(int wasteId, double measure, String createTime, String operator, String operatorNumber) {
        return newLedger(wasteId, measure, createTime, operator, operatorNumber, null).id;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        JSONObject answer = new JSONObject();
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject params = readParams(exchange);
            synchronized (this) {
                User caller = null;
                boolean open = path.contains("/login") || path.contains("/register") || path.contains("/wasteLedger/getInfo");
                if (!open) {
                    caller = userOfToken(exchange.getRequestHeaders().getFirst("Authorization"));
                    if (caller == null) {
                        status = HttpURLConnection.HTTP_FORBIDDEN;
                        answer.put("code", "403");
                        answer.put("msg", "登录已过期，请重新登录");
                    }
                }
                if (status == HttpURLConnection.HTTP_OK) {
                    if (!path.startsWith(APP + "/")) {
                        status = HttpURLConnection.HTTP_NOT_FOUND;
                        answer.put("code", "404");
                        answer.put("msg", "not found: " + path);
                    } else {
                        Object data = route(exchange.getRequestMethod(), path.substring(APP.length()), params, caller);
                        if (data == NOT_FOUND) {
                            status = HttpURLConnection.HTTP_NOT_FOUND;
                            answer.put("code", "404");
                            answer.put("msg", "not found: " + path);
                        } else {
                            answer.put("code", "200");
                            answer.put("msg", "操作成功");
                            answer.put("data", data);
                        }
                    }
                }
            }
        } catch (Fail e) {
            answer.put("code", "500");
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("code", "500");
            answer.put("msg", "服务器错误: " + e);
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final Object NOT_FOUND = new Object();

    private Object route(String method, String path, JSONObject p, User caller) {
        switch (path) {
            case "/login":
                return login(p);
            case "/register/sendCode":
                return sendCode(p.getString("phoneNumber"), p.getIntValue("type"));
            case "/register/verifyCode":
                checkCode(p.getString("phoneNumber"), p.getString("code"));
                verifiedPhones.add(p.getString("phoneNumber"));
                return "验证成功";
            case "/register/register":
                return register(p);
            case "/register/resetPassword":
                return resetPassword(p);
            case "/register/getRegisterProtocol":
                return resource("register_protocol.html");
            case "/register/getPrivacyPolicy":
                return resource("privacy_policy.html");
            case "/getInfo":
                return userInfo(caller, null);
            case "/user/person/resetPwd":
                if (!caller.password.equals(p.getString("oldPassword"))) {
                    throw new Fail("原密码错误");
                }
                caller.password = p.getString("newPassword");
                return "修改成功";
            case "/user/person/updatePhone":
                return updatePhone(caller, p);
            case "/hw/adminStaff/selectByUser":
                return orgJson(invitationOf(caller).orgId, caller);
            case "/hw/adminStaff/isInvite":
                return answerInvitation(caller, p.getIntValue("staffFlag"));
            case "/hw/adminStaff/list":
                return staffList(caller, p.getString("nameOrNumber"));
            case "/hw/adminStaff":
                return "PUT".equals(method) ? editStaff(caller, p) : inviteStaff(caller, p);
            case "/hw/organization":
                return saveOrganization(caller, p);
            case "/hw/wasteType/list":
                return wasteTypes;
            case "/hw/waste":
                return "PUT".equals(method) ? editWaste(p) : addWaste(caller, p);
            case "/hw/waste/list":
                return wasteList(caller, p);
            case "/hw/wasteLedger":
                return "PUT".equals(method) ? editLedger(p) : addLedger(p);
            case "/hw/wasteLedger/list":
                return ledgerList(p);
            case "/hw/wasteLedger/listById":
                return ledgerJson(ledger(p.getIntValue("id")));
            default:
                break;
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        String head = path.substring(0, path.lastIndexOf('/') + 1);
        switch (head) {
            case "/hw/adminStaff/deactivate/":
                return setStaffFlag(caller, last, 2, "停用成功");
            case "/hw/adminStaff/enable/":
                return setStaffFlag(caller, last, 1, "启用成功");
            case "/hw/adminStaff/inviteAgain/":
                return setStaffFlag(caller, last, 3, "邀请已发送");
            case "/hw/organization/list/":
                return orgJson(org(Integer.parseInt(last)).id, caller);
            case "/hw/wasteLedger/getInfo/":
                return wasteInfo(ledger(Integer.parseInt(last)));
            default:
                return NOT_FOUND;
        }
    }

    // ---- Accounts and SMS codes ----

    private Object login(JSONObject p) {
        User user = findUser(p.getString("username"));
        if (user == null || !user.password.equals(p.getString("password"))) {
            throw new Fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return userInfo(user, token);
    }

    /** type 0: a number not yet registered (register, new phone); type 1: a registered one (old phone, forgotten password). */
    private Object sendCode(String phone, int type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        if (type == 0 && findUser(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if (type == 1 && findUser(phone) == null) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    private void checkCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Fail("验证码错误");
        }
    }

    private Object register(JSONObject p) {
        String phone = p.getString("phoneNumber");
        checkCode(phone, p.getString("code"));
        if (findUser(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        createUser(phone, p.getString("password"), null);
        smsCodes.remove(phone);
        return "注册成功";
    }

    /** Needs the code sent to the phone, or a verifyCode passed for it before; "newPassword" is read when "password" is absent. */
    private Object resetPassword(JSONObject p) {
        String phone = p.getString("phoneNumber");
        User user = findUser(phone);
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        if (!verifiedPhones.contains(phone)) {
            checkCode(phone, p.getString("code"));
        }
        String password = p.containsKey("password") ? p.getString("password") : p.getString("newPassword");
        if (password == null || password.isEmpty()) {
            throw new Fail("新密码不能为空");
        }
        user.password = password;
        verifiedPhones.remove(phone);
        smsCodes.remove(phone);
        return "密码已重置";
    }

    private Object updatePhone(User caller, JSONObject p) {
        String phone = p.getString("phoneNumber");
        checkCode(phone, p.getString("code"));
        User other = findUser(phone);
        if (other != null && other != caller) {
            throw new Fail("该手机号已注册");
        }
        for (StaffRec rec : staff.values()) {
            if (rec.userId == caller.id) {
                rec.number = phone;
            }
        }
        caller.phone = phone;
        smsCodes.remove(phone);
        return "修改成功";
    }

    private JSONObject userInfo(User user, String token) {
        Org org = orgOf(user);
        JSONObject json = new JSONObject();
        json.put("userId", user.id);
        json.put("nickName", user.nickName);
        json.put("phonenumber", user.phone);
        json.put("userType", org != null && org.adminUserId == user.id ? 1 : 2);
        json.put("token", token);
        if (org != null) {
            json.put("organization", orgJson(org.id, user));
        }
        return json;
    }

    // ---- Organizations and staff ----

    /** Creates the caller's organization (the caller becomes its admin), or updates the one the caller administers. */
    private Object saveOrganization(User caller, JSONObject p) {
        Org org = orgOf(caller);
        String name = p.getString("organizationName");
        String code = p.getString("organizationCode");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("企业名称不能为空");
        }
        for (Org other : orgs.values()) {
            if (other != org && other.code != null && other.code.equals(code)) {
                throw new Fail("该统一社会信用代码已被使用");
            }
        }
        if (org == null) {
            org = newOrg(caller, name, code, p.getIntValue("type"));
        } else if (org.adminUserId != caller.id) {
            throw new Fail("只有管理员可以修改企业信息");
        } else {
            org.name = name;
            org.code = code;
            org.type = p.getIntValue("type");
        }
        return orgJson(org.id, caller);
    }

    private Org newOrg(User admin, String name, String code, int type) {
        Org org = new Org();
        org.id = nextId++;
        org.name = name;
        org.code = code;
        org.type = type;
        org.adminUserId = admin.id;
        orgs.put(org.id, org);
        return org;
    }

    /** The organization with the caller's name in it as nickName (staff name, or the admin's own). */
    private JSONObject orgJson(int orgId, User user) {
        Org org = org(orgId);
        JSONObject json = new JSONObject();
        json.put("id", org.id);
        json.put("organizationName", org.name);
        json.put("organizationCode", org.code);
        json.put("type", org.type);
        String nickName = org.adminUserId == user.id ? user.nickName : null;
        for (StaffRec rec : staff.values()) {
            if (rec.orgId == org.id && (rec.userId == user.id || rec.number.equals(user.phone))) {
                nickName = rec.name;
            }
        }
        json.put("nickName", nickName);
        return json;
    }

    /** The latest pending invitation (staffFlag 3) to the caller's phone. */
    private StaffRec invitationOf(User caller) {
        StaffRec found = null;
        for (StaffRec rec : staff.values()) {
            if (rec.flag == 3 && rec.number.equals(caller.phone)) {
                found = rec;
            }
        }
        if (found == null) {
            throw new Fail("暂无邀请");
        }
        return found;
    }

    /** staffFlag 1 joins the inviting organization, 4 refuses. */
    private Object answerInvitation(User caller, int staffFlag) {
        StaffRec rec = invitationOf(caller);
        if (staffFlag == 1) {
            if (orgOf(caller) != null) {
                throw new Fail("您已加入其他组织");
            }
            rec.flag = 1;
            rec.userId = caller.id;
            caller.nickName = rec.name;
            return "已加入";
        }
        if (staffFlag == 4) {
            rec.flag = 4;
            return "已拒绝";
        }
        throw new Fail("参数错误");
    }

    private Org adminOrg(User caller) {
        Org org = orgOf(caller);
        if (org == null || org.adminUserId != caller.id) {
            throw new Fail("只有管理员可以管理员工");
        }
        return org;
    }

    private Object staffList(User caller, String nameOrNumber) {
        Org org = adminOrg(caller);
        JSONArray list = new JSONArray();
        for (StaffRec rec : staff.values()) {
            if (rec.orgId != org.id) {
                continue;
            }
            if (nameOrNumber != null && !nameOrNumber.isEmpty()
                    && !rec.name.contains(nameOrNumber) && !rec.number.contains(nameOrNumber)) {
                continue;
            }
            JSONObject json = new JSONObject();
            json.put("staffId", rec.id);
            json.put("staffName", rec.name);
            json.put("staffNumber", rec.number);
            json.put("staffFlag", rec.flag);
            list.add(json);
        }
        return list;
    }

    private Object inviteStaff(User caller, JSONObject p) {
        Org org = adminOrg(caller);
        String name = p.getString("staffName");
        String number = p.getString("staffNumber");
        if (name == null || name.trim().isEmpty() || number == null || !number.matches("1\\d{10}")) {
            throw new Fail("请填写员工姓名和正确的手机号");
        }
        if (number.equals(caller.phone)) {
            throw new Fail("不能邀请自己");
        }
        for (StaffRec rec : staff.values()) {
            if (rec.orgId == org.id && rec.number.equals(number)) {
                throw new Fail("该手机号已在员工列表中");
            }
        }
        newStaff(org.id, name.trim(), number, 3);
        return findUser(number) != null ? "邀请已发送，等待对方确认" : "邀请已发送，对方注册并登录后可确认";
    }

    private Object editStaff(User caller, JSONObject p) {
        Org org = adminOrg(caller);
        StaffRec rec = staff.get(p.getIntValue("staffId"));
        if (rec == null || rec.orgId != org.id) {
            throw new Fail("员工不存在");
        }
        if (p.getString("staffName") != null) {
            rec.name = p.getString("staffName").trim();
        }
        if (p.getString("staffNumber") != null) {
            rec.number = p.getString("staffNumber");
        }
        return "修改成功";
    }

    private Object setStaffFlag(User caller, String id, int flag, String message) {
        Org org = adminOrg(caller);
        StaffRec rec = staff.get(Integer.parseInt(id));
        if (rec == null || rec.orgId != org.id) {
            throw new Fail("员工不存在");
        }
        rec.flag = flag;
        return message;
    }

    private StaffRec newStaff(int orgId, String name, String number, int flag) {
        org(orgId);
        StaffRec rec = new StaffRec();
        rec.id = nextId++;
        rec.orgId = orgId;
        rec.name = name;
        rec.number = number;
        rec.flag = flag;
        staff.put(rec.id, rec);
        return rec;
    }

    // ---- Waste categories ----

    private Object addWaste(User caller, JSONObject p) {
        if (p.getIntValue("organizationId") == 0) {
            Org org = orgOf(caller);
            if (org == null) {
                throw new Fail("请先完善企业信息");
            }
            p.put("organizationId", org.id);
        }
        Waste waste = new Waste();
        fillWaste(waste, p);
        waste.id = nextId++;
        wastes.put(waste.id, waste);
        return "新增成功";
    }

    private Object editWaste(JSONObject p) {
        Waste waste = wastes.get(p.getIntValue("id"));
        if (waste == null) {
            throw new Fail("废物类别不存在");
        }
        p.put("organizationId", waste.orgId);
        fillWaste(waste, p);
        return "修改成功";
    }

    /** Takes the code by wasteCodeId or, failing that, by its text in wasteCodeName; the type follows the code. */
    private void fillWaste(Waste waste, JSONObject p) {
        String name = p.getString("wasteName");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("废物名称不能为空");
        }
        JSONObject code = findCode(p.getIntValue("wasteCodeId"), p.getString("wasteCodeName"));
        if (code == null) {
            throw new Fail("请选择废物代码");
        }
        org(p.getIntValue("organizationId"));
        for (Waste other : wastes.values()) {
            if (other != waste && other.orgId == p.getIntValue("organizationId") && other.name.equals(name.trim())) {
                throw new Fail("该废物名称已存在");
            }
        }
        waste.orgId = p.getIntValue("organizationId");
        waste.name = name.trim();
        waste.codeId = code.getIntValue("id");
        waste.typeId = code.getIntValue("wasteTypeId");
        waste.unit = p.getIntValue("wasteUnit");
        waste.form = p.getIntValue("wasteForm");
        waste.characteristic = p.getString("wasteCharacteristic");
        waste.mainComponents = p.getString("mainComponents");
        waste.hazardousIngredients = p.getString("hazardousIngredients");
        waste.note = p.getString("note");
    }

    /** The organization's categories; wasteMeasureTotal sums their ledger entries, within startCreateDate..endCreateDate when given. */
    private Object wasteList(User caller, JSONObject p) {
        int orgId = p.getIntValue("organizationId");
        if (orgId == 0) {
            Org org = orgOf(caller);
            orgId = org == null ? 0 : org.id;
        }
        String start = p.getString("startCreateDate");
        String end = p.getString("endCreateDate");
        JSONArray list = new JSONArray();
        for (Waste waste : wastes.values()) {
            if (waste.orgId != orgId) {
                continue;
            }
            double total = 0;
            for (Ledger ledger : ledgers.values()) {
                if (ledger.wasteId == waste.id && inRange(ledger.createTime, start, end)) {
                    total += ledger.measure;
                }
            }
            JSONObject json = new JSONObject();
            json.put("id", waste.id);
            json.put("wasteName", waste.name);
            json.put("wasteTypeId", waste.typeId);
            json.put("wasteTypeName", wasteType(waste.typeId).getString("wasteTypeName"));
            json.put("wasteCodeId", waste.codeId);
            json.put("wasteCodeName", findCode(waste.codeId, null).getString("wasteCode"));
            json.put("organizationId", waste.orgId);
            json.put("wasteUnit", waste.unit);
            json.put("wasteForm", waste.form);
            json.put("wasteCharacteristic", waste.characteristic);
            json.put("mainComponents", waste.mainComponents);
            json.put("hazardousIngredients", waste.hazardousIngredients);
            json.put("note", waste.note);
            json.put("wasteMeasureTotal", total);
            list.add(json);
        }
        return list;
    }

    // ---- Ledger entries ----

    private Object addLedger(JSONObject p) {
        String createTime = p.getString("createTime");
        if (createTime == null || createTime.isEmpty()) {
            createTime = new SimpleDateFormat(TIME_FORMAT).format(new Date());
        }
        return newLedger(p.getIntValue("wasteId"), p.getDoubleValue("wasteMeasure"), createTime,
                p.getString("wasteOperator"), p.getString("operatorNumber"), p.getString("remarks")).id;
    }

    private Object editLedger(JSONObject p) {
        Ledger ledger = ledger(p.getIntValue("id"));
        ledger.measure = p.getDoubleValue("wasteMeasure");
        ledger.operator = p.getString("wasteOperator");
        ledger.operatorNumber = p.getString("operatorNumber");
        ledger.remarks = p.getString("remarks");
        if (p.getString("createTime") != null) {
            ledger.createTime = checkTime(p.getString("createTime"));
        }
        return "修改成功";
    }

    /**
     * The 18-character number identification code: the 8 digits of the waste code, the entry's
     * date as yyMMdd and a 4-digit running number for that code and day.
     */
    private Ledger newLedger(int wasteId, double measure, String createTime, String operator, String operatorNumber, String remarks) {
        Waste waste = wastes.get(wasteId);
        if (waste == null) {
            throw new Fail("废物类别不存在");
        }
        Ledger ledger = new Ledger();
        ledger.wasteId = wasteId;
        ledger.measure = measure;
        ledger.createTime = checkTime(createTime);
        ledger.operator = operator;
        ledger.operatorNumber = operatorNumber;
        ledger.remarks = remarks;
        String prefix = findCode(waste.codeId, null).getString("wasteCode").replace("-", "")
                + ledger.createTime.substring(2, 10).replace("-", "");
        int count = 0;
        for (Ledger other : ledgers.values()) {
            if (other.code.startsWith(prefix)) {
                count++;
            }
        }
        ledger.code = prefix + String.format("%04d", count + 1);
        ledger.id = nextId++;
        ledgers.put(ledger.id, ledger);
        return ledger;
    }

    /** Entries of one waste category (wasteId), newest first, within startCreateDate..endCreateDate when given. */
    private Object ledgerList(JSONObject p) {
        List<Ledger> found = new ArrayList<>();
        for (Ledger ledger : ledgers.values()) {
            if (ledger.wasteId == p.getIntValue("wasteId")
                    && inRange(ledger.createTime, p.getString("startCreateDate"), p.getString("endCreateDate"))) {
                found.add(ledger);
            }
        }
        found.sort((a, b) -> b.createTime.compareTo(a.createTime));
        JSONArray list = new JSONArray();
        for (Ledger ledger : found) {
            list.add(ledgerJson(ledger));
        }
        return list;
    }

    private JSONObject ledgerJson(Ledger ledger) {
        Waste waste = wastes.get(ledger.wasteId);
        JSONObject json = new JSONObject();
        json.put("id", ledger.id);
        json.put("wasteId", waste.id);
        json.put("wasteName", waste.name);
        json.put("wasteCode", findCode(waste.codeId, null).getString("wasteCode"));
        json.put("wasteMeasure", ledger.measure);
        json.put("wasteUnit", waste.unit);
        json.put("wasteOperator", ledger.operator);
        json.put("operatorNumber", ledger.operatorNumber);
        json.put("numberIdentificationCode", ledger.code);
        json.put("remarks", ledger.remarks);
        json.put("createTime", ledger.createTime);
        return json;
    }

    /** What the label prints: the entry, its category and the organization name. */
    private JSONObject wasteInfo(Ledger ledger) {
        Waste waste = wastes.get(ledger.wasteId);
        JSONObject json = new JSONObject();
        json.put("wasteLedgerId", ledger.id);
        json.put("wasteName", waste.name);
        json.put("wasteType", wasteType(waste.typeId).getString("wasteTypeName"));
        json.put("wasteCode", findCode(waste.codeId, null).getString("wasteCode"));
        json.put("wasteForm", waste.form);
        json.put("mainComponents", waste.mainComponents);
        json.put("hazardousIngredients", waste.hazardousIngredients);
        json.put("note", waste.note);
        json.put("wasteCharacteristic", waste.characteristic);
        json.put("numberIdentificationCode", ledger.code);
        json.put("organizationName", org(waste.orgId).name);
        json.put("wasteOperator", ledger.operator);
        json.put("operatorNumber", ledger.operatorNumber);
        json.put("createTime", ledger.createTime);
        json.put("wasteMeasure", ledger.measure);
        json.put("wasteUnit", waste.unit);
        json.put("remarks", ledger.remarks);
        return json;
    }

    // ---- Look-ups ----

    private User findUser(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private User userOfToken(String header) {
        if (header == null) {
            return null;
        }
        Integer id = tokens.get(header.startsWith("Bearer ") ? header.substring(7) : header);
        return id == null ? null : users.get(id);
    }

    /** The organization the user administers, or the one where the user is a normal (flag 1) staff member. */
    private Org orgOf(User user) {
        for (Org org : orgs.values()) {
            if (org.adminUserId == user.id) {
                return org;
            }
        }
        for (StaffRec rec : staff.values()) {
            if (rec.userId == user.id && rec.flag == 1) {
                return orgs.get(rec.orgId);
            }
        }
        return null;
    }

    private Org org(int id) {
        Org org = orgs.get(id);
        if (org == null) {
            throw new Fail("组织不存在");
        }
        return org;
    }

    private Ledger ledger(int id) {
        Ledger ledger = ledgers.get(id);
        if (ledger == null) {
            throw new Fail("台账不存在");
        }
        return ledger;
    }

    private JSONObject wasteType(int id) {
        return wasteTypes.getJSONObject(id - 1);
    }

    private JSONObject findCode(int id, String code) {
        for (int i = 0; i < wasteTypes.size(); i++) {
            JSONArray codes = wasteTypes.getJSONObject(i).getJSONArray("wasteCodeList");
            for (int j = 0; j < codes.size(); j++) {
                JSONObject c = codes.getJSONObject(j);
                if (c.getIntValue("id") == id || (id == 0 && c.getString("wasteCode").equals(code))) {
                    return c;
                }
            }
        }
        return null;
    }

    private static String checkTime(String time) {
        try {
            new SimpleDateFormat(TIME_FORMAT).parse(time);
            return time;
        } catch (Exception e) {
            throw new Fail("时间格式错误: " + time);
        }
    }

    /** Compares the yyyy-MM-dd part of the time with the bounds; a missing bound is open. */
    private static boolean inRange(String time, String start, String end) {
        String day = time.substring(0, 10);
        return (start == null || start.isEmpty() || day.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    // ---- Request reading ----

    /** Query parameters, then a form body or a JSON object body, merged into one object. */
    private static JSONObject readParams(HttpExchange exchange) throws IOException {
        JSONObject params = new JSONObject();
        putForm(params, exchange.getRequestURI().getRawQuery());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            params.putAll(JSON.parseObject(body));
        } else if (!body.isEmpty()) {
            putForm(params, body);
        }
        return params;
    }

    private static void putForm(JSONObject params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String resource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("missing data file " + name + " beside BackendServer");
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
