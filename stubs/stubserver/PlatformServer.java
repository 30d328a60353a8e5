// Stand-in for the charging platform's server (the backend that commands the charging piles): a plain
// in-memory platform on 127.0.0.1 answering the app's /mobile protocol codes and path requests. No pile is
// commanded; a charge's energy, SOC and cost are computed from elapsed time and the station's prices.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PlatformServer {

    private static final long START_DELAY = 6000L;      // pile start-up time after 0501
    private static final long INVOICE_DELAY = 60000L;   // an applied invoice is issued after this
    private static final double BATTERY_KWH = 60;
    private static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");
    private static final String VIN_CHARS = "ABCDEFGHJKLMNPRSTUVWXYZ0123456789";
    private static final String[] GUN_STATES = {"", "空闲", "充电中", "已插枪", "未上线"};

    private final HttpServer http;
    private final JSONObject cfg;
    private final long bootTime = System.currentTimeMillis();
    private final Random random = new Random();
    private long clockOffset;
    private String latestVersion = "1.5.4";
    private boolean forceUpdate;
    private int seq;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final List<Station> stations = new ArrayList<>();
    private final Map<String, Gun> guns = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final Map<String, JSONObject> plates = new HashMap<>();
    private String lastPayment;
    private int lastShareType;

    static class Station {
        JSONObject src;
        double lat, lng, elec, service;
        List<Gun> guns = new ArrayList<>();
    }

    static class Gun {
        String code;
        Station st;
        JSONObject pile, src;
        Charge active;

        boolean dc() {
            return pile.getIntValue("chargingMode") != 2;
        }

        double power() {
            return pile.getDoubleValue("ratedPower") * (dc() ? 0.9 : 1);
        }
    }

    static class Charge {
        String orderNum;
        User user;
        Gun gun;
        int account, startSoc, stopSoc;
        double price, budget;
        long startedAt, stoppedAt;
        boolean resultSeen;
        JSONObject evaluation;
        Rec rec;
    }

    static class Rec {
        int id, type, account;
        String orderNo, typeName, depotName, tradeNo, tradeType;
        long time;
        double amount, orderAmount, discount, coupon;
        Charge charge;
        boolean invoiced;
    }

    static class Payment {
        String orderNo, prepayId, channel;
        User user;
        double amount;
        int account;
        JSONObject card;
        boolean paid;
        Rec rec;
    }

    static class Coupon {
        String name;
        double money, condition;
        long end;
        boolean used;
    }

    static class Msg {
        int id, type, invoiceId;
        String typeName, title, content;
        long time;
        boolean read;
    }

    static class User {
        int id, score, totalScore, drawCount;
        String phone, carArea, carNumber, carName, vin, chargeVin;
        Integer carId;
        double wallet, fast, recharged, consumed;
        long memberStart, memberEnd, monthStart, monthEnd, lastSign;
        Charge last;
        List<Coupon> coupons = new ArrayList<>();
        List<Msg> msgs = new ArrayList<>();
        List<Rec> consumes = new ArrayList<>(), recharges = new ArrayList<>();
        List<JSONObject> scores = new ArrayList<>(), headers = new ArrayList<>(), invoices = new ArrayList<>();
        Set<String> signDays = new HashSet<>();
        Set<Integer> liked = new HashSet<>();
        Map<Integer, Integer> scorePop = new HashMap<>();
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        final JSONObject p = new JSONObject(), kcyz;
        String msg = "成功";
        int isShow;

        Req(HttpExchange ex) throws IOException {
            parse(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) p.putAll(JSON.parseObject(text));
            else parse(text);
            String h = ex.getRequestHeaders().getFirst("kcyz");
            if (h == null) h = p.getString("kcyz");
            kcyz = json(h);
        }

        private void parse(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private static JSONObject json(String h) {
            if (h == null || h.trim().isEmpty()) return new JSONObject();
            try {
                return JSON.parseObject(h);
            } catch (RuntimeException e) {
                try {
                    return JSON.parseObject(URLDecoder.decode(h, "UTF-8"));
                } catch (Exception e2) {
                    return new JSONObject();
                }
            }
        }

        String session() {
            String s = kcyz.getString("session-id");
            return s == null || s.isEmpty() || "null".equals(s) ? null : s;
        }

        String s(String k) {
            Object v = p.get(k);
            return v == null ? null : String.valueOf(v).trim();
        }

        double d(String k, double def) {
            try {
                String v = s(k);
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String k, int def) {
            double v = d(k, Double.NaN);
            return Double.isNaN(v) ? def : (int) v;
        }

        int first(int def, String... keys) {
            for (String k : keys) if (p.get(k) != null) return i(k, def);
            return def;
        }
    }

    private PlatformServer(int port) throws IOException {
        try (InputStream in = PlatformServer.class.getResourceAsStream("stations.json")) {
            cfg = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        for (Object o : cfg.getJSONArray("stations")) {
            JSONObject src = (JSONObject) o;
            Station s = new Station();
            s.src = src;
            s.lat = src.getDoubleValue("latitude");
            s.lng = src.getDoubleValue("longitude");
            s.elec = src.getDoubleValue("elecPrice");
            s.service = src.getDoubleValue("servicePrice");
            for (Object po : src.getJSONArray("piles")) {
                JSONObject pile = (JSONObject) po;
                JSONArray gs = pile.getJSONArray("guns");
                for (int i = 0; i < gs.size(); i++) {
                    Gun g = new Gun();
                    g.st = s;
                    g.pile = pile;
                    g.src = gs.getJSONObject(i);
                    g.code = String.format("%d%02d%d", src.getIntValue("depotcode"), pile.getIntValue("pileNum"), i + 1);
                    s.guns.add(g);
                    guns.put(g.code, g);
                }
            }
            stations.add(s);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    // ===== public API =====

    public static PlatformServer start(int port) {
        try {
            PlatformServer s = new PlatformServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized void setLatestVersion(String version, boolean force) {
        latestVersion = version;
        forceUpdate = force;
    }

    /** Order number of the latest payment created by 0601/0604/0606/0607, or null. */
    public synchronized String lastPaymentOrderNo() {
        return lastPayment;
    }

    /** shareType of the latest 0704/0705 share report (1 WeChat friends, 2 moments). */
    public synchronized int lastShareType() {
        return lastShareType;
    }

    /** The pay provider's notice: marks the payment paid and credits the account or opens the card. */
    public synchronized boolean markPaid(String orderNo) {
        Payment p = payments.get(orderNo);
        if (p == null || p.paid) return false;
        p.paid = true;
        User u = p.user;
        long now = now();
        if (p.card != null) {
            boolean month = p.card == cfg.getJSONObject("monthCard");
            long from = Math.max(now, month ? u.monthEnd : u.memberEnd);
            long to = addUnits(from, p.card.getIntValue("timeType"), p.card.getIntValue("nums"));
            if (month) {
                if (u.monthEnd <= now) u.monthStart = now;
                u.monthEnd = to;
            } else {
                if (u.memberEnd <= now) u.memberStart = now;
                u.memberEnd = to;
            }
            String name = p.card.getString(month ? "levelName" : "cardName");
            p.rec = rec(u.consumes, 3, p.orderNo, "开通" + name, name, p.amount);
            msg(u, 1, "系统通知", name + "开通成功", name + "已开通，有效期至" + day(to) + "。", 0);
        } else {
            if (p.account == 1) u.fast += p.amount;
            else u.wallet += p.amount;
            u.recharged += p.amount;
            p.rec = rec(u.recharges, 1, p.orderNo, p.account == 1 ? "快充账户充值" : "钱包充值", "", p.amount);
            p.rec.account = p.account;
            msg(u, 3, "充值通知", "充值成功", "您已成功充值 " + money(p.amount) + " 元。", 0);
        }
        p.rec.tradeNo = "T" + p.orderNo.substring(1);
        p.rec.tradeType = p.channel;
        return true;
    }

    /** Moves the server's clock forward (charging, coupon expiry, invoice issue and sign-in days follow it). */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    public static void main(String[] args) {
        PlatformServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Platform server listening on " + s.url());
    }

    // ===== HTTP =====

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = ex.getRequestURI().getPath();
            if ("/getFile".equals(path)) {
                String f = r.s("file");
                if (f == null || f.isEmpty()) send(ex, 404, "text/plain", "no file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", png(f));
                return;
            }
            if (path.startsWith("/app/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk(path.substring(path.lastIndexOf('-') + 1, path.length() - 4)));
                return;
            }
            if (path.startsWith("/h5/")) {
                String html;
                synchronized (this) {
                    html = page(path, r);
                }
                send(ex, html == null ? 404 : 200, "text/html;charset=utf-8", (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            int code = 200;
            Object data;
            synchronized (this) {
                try {
                    data = route(path, r);
                } catch (ApiError e) {
                    code = e.code;
                    r.msg = e.getMessage();
                    r.isShow = code == 585 ? 2 : 0;
                    data = null;
                }
            }
            JSONObject env = obj("code", code, "msg", r.msg, "isShow", r.isShow, "data", data);
            send(ex, code == 404 ? 404 : 200, "application/json;charset=utf-8", JSON.toJSONString(env,
                    SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    JSON.toJSONString(obj("code", 500, "msg", "服务器内部错误", "isShow", 0)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String path, Req r) {
        switch (path) {
            case "/mobile":
                String code = r.kcyz.getString("protocol-code");
                return mobile(code == null ? "" : code, r);
            case "/mobile/getScorePop":
                return scorePop(r);
            case "/mobile/loadScorePage":
                return scorePage(r);
            case "/mobile/loadScoreSignPage":
                return obj("signModel", signModel(need(r)));
            case "/mobile/todaySign":
                return todaySign(r);
            case "/mobile/prize/getPrizeCount": {
                User u = user(r);
                return obj("type", 1, "drawCount", u == null ? 0 : u.drawCount,
                        "imgUrl", url() + "/getFile?file=" + cfg.getJSONObject("prize").getString("imgUrl"), "jumpUrl", url() + "/h5/lottery");
            }
            case "/mobile/invoice/list":
                return invoiceOrders(r);
            case "/mobile/invoice/getInvoiceTitle":
                return page("orders", need(r).headers, r);
            case "/mobile/invoice/saveOrUpdateInvoiceTitle":
                return saveHeader(r);
            case "/mobile/invoice/applyInvoice":
                return applyInvoice(r);
            case "/mobile/invoice/getInvoiceHistory":
                return invoiceHistory(r);
            case "/mobile/invoice/getInvoiceById":
                return obj("data", invoiceJson(invoice(need(r), r.i("id", 0))));
            case "/order/unionPay/queryTrans": {
                Payment p = payment(need(r), r.s("orderNo"));
                p.channel = "银联支付";
                if (p.rec != null) p.rec.tradeType = p.channel;
                if (!p.paid) throw err("订单未支付");
                return obj("orderNo", p.orderNo);
            }
            default:
                throw new ApiError(404, "接口不存在");
        }
    }

    private Object mobile(String code, Req r) {
        switch (code) {
            case "0001": return appInit(r);
            case "0003": return sendSms(r);
            case "0004": return resolveQr(r);
            case "0101": return login(r);
            case "0102":
                need(r);
                sessions.remove(r.session());
                return null;
            case "0201": return stationList(r);
            case "0202": {
                Station s = station(r.i("id", 0));
                return obj("depot", stationJson(s, r.d("latitude", Double.NaN), r.d("longitude", Double.NaN), user(r)));
            }
            case "0203": return gunList(r);
            case "0204": {
                JSONArray a = new JSONArray();
                for (int i = 1; i < GUN_STATES.length; i++) a.add(obj("gunState", i, "gunStateName", GUN_STATES[i]));
                return obj("gunStates", a);
            }
            case "0301": return account(r);
            case "0302": return page("news", newsList(need(r)), r);
            case "0303": return newsDetail(r);
            case "0304": return obj("priceList", prices());
            case "0305": {
                int n = 0;
                for (Msg m : need(r).msgs) if (!m.read) n++;
                return obj("news4NoReadNum", n);
            }
            case "0306": return coupons(r);
            case "0307": return obj("carType", carModels(r.i("parentId", 0)));
            case "0308": {
                JSONArray a = new JSONArray();
                for (Object o : cfg.getJSONArray("carBrands")) a.add(copy((JSONObject) o, "id", "name"));
                return obj("cars", a);
            }
            case "0309": return certifyCar(r);
            case "0311": {
                need(r);
                return obj("carInfo", plates.get(plate(r.s("carArea"), r.s("carNumber"))));
            }
            case "0313": return obj("memberCenter", userInfo(need(r)));
            case "0314": {
                User u = need(r);
                String vin = r.s("vin") == null ? "" : r.s("vin").toUpperCase();
                if (!VIN.matcher(vin).matches()) throw err("VIN码无效，应为17位字母或数字（不含I、O、Q）");
                u.vin = vin;
                return obj("vin", vin, "bindVin", 1);
            }
            case "0315": {
                User u = need(r);
                if (u.chargeVin == null) throw err("暂未读取到车辆VIN，请先完成一次充电");
                return obj("vin", u.chargeVin);
            }
            case "0316": {
                User u = need(r);
                boolean show = u.chargeVin != null && !u.chargeVin.equals(u.vin);
                return obj("showVin", show ? 1 : 0, "vin", u.chargeVin);
            }
            case "0401": return page("orders", orderList(need(r).consumes), r);
            case "0403": return page("orders", orderList(need(r).recharges), r);
            case "0402": return obj("chargeOrderDetail", chargeDetail(findRec(need(r).consumes, r.s("orderNum"))));
            case "0404": {
                Rec o = findRec(need(r).recharges, r.s("orderNum"));
                return obj("reChargeOrderDetail", obj("accountCategoryName", o.account == 1 ? "快充账户" : "钱包账户",
                        "tradeNo", o.tradeNo, "tradeTypeName", o.tradeType, "createTime", fmt(o.time), "tradeAmount", o.amount));
            }
            case "0501": return startCharge(r);
            case "0502": return gunPoll(r);
            case "0503": return chargeData(r);
            case "0504": {
                User u = need(r);
                Charge c = u.last;
                if (c == null || !c.gun.code.equals(r.s("qrId")) || state(c) == 4) throw err("当前没有进行中的充电");
                c.stoppedAt = now();
                refresh(c);
                return null;
            }
            case "0505": return currentCharge(r);
            case "0506": return chargeResult(r);
            case "0507": {
                Charge c = charge(need(r), r.s("orderNum"));
                if (state(c) != 4) throw err("充电尚未结束，暂不能评价");
                if (c.evaluation != null) throw err("该订单已评价");
                c.evaluation = obj("gradingScale", r.i("gradingScale", 0), "labels", r.s("labels"), "time", fmt(now()));
                return null;
            }
            case "0508": return obj("gradingScale", cfg.getJSONArray("gradingScale"), "lables", cfg.getJSONArray("labels"));
            case "0601":
            case "0604": {
                User u = need(r);
                double price = round2(r.d("price", 0));
                if (price <= 0 || price > 10000) throw err("请输入正确的充值金额");
                return payOrder(u, code, price, r.i("accountCategory", 2) == 1 ? 1 : 2, null);
            }
            case "0606":
            case "0607": {
                User u = need(r);
                String id = r.s("cardId");
                for (String k : new String[]{"memberCard", "monthCard"}) {
                    JSONObject card = cfg.getJSONObject(k);
                    if (card.getString("cardId").equals(id)) return payOrder(u, code, card.getDoubleValue("price"), 0, card);
                }
                throw err("请选择要开通的卡");
            }
            case "0603": {
                User u = need(r);
                for (Payment p : payments.values())
                    if (p.user == u && p.prepayId.equals(r.s("prepayId"))) return obj("tradeState", p.paid ? 1 : 0, "orderNo", p.orderNo);
                throw err("支付订单不存在");
            }
            case "0605": {
                User u = need(r);
                String no = r.s("out_trade_no");
                Payment p = payment(u, no != null ? no : r.s("trade_no"));
                return obj("tradeState", p.paid ? 3 : 1, "orderNo", p.orderNo);
            }
            case "0701": return activities(r);
            case "0702": {
                List<Object> list = new ArrayList<>(cfg.getJSONArray("dynamics"));
                Collections.reverse(list);
                return page("news", list, r);
            }
            case "0703": {
                User u = need(r);
                JSONObject a = find(cfg.getJSONArray("activities"), r.i("id", 0), "活动不存在");
                if (!u.liked.add(a.getIntValue("id"))) throw err("您已点过赞了");
                a.put("praisePoints", a.getIntValue("praisePoints") + 1);
                addScore(u, 3, 2, "活动点赞");
                u.scorePop.put(2, 2);
                return null;
            }
            case "0704":
            case "0705": {
                need(r);
                JSONObject a = find(cfg.getJSONArray(code.equals("0704") ? "activities" : "dynamics"), r.i("id", 0), "内容不存在");
                a.put("shareNumber", a.getIntValue("shareNumber") + 1);
                lastShareType = r.i("shareType", 0);
                return obj("shareNumber", a.getIntValue("shareNumber"));
            }
            case "0706": {
                JSONArray a = new JSONArray();
                String now = fmt(now());
                for (Object o : activityList(user(r)))
                    if (((JSONObject) o).getString("activityStartTime").compareTo(now) <= 0
                            && ((JSONObject) o).getString("activityEndTime").compareTo(now) >= 0) a.add(o);
                return obj("activitys", a);
            }
            case "0708": {
                JSONArray a = new JSONArray();
                for (Object o : cfg.getJSONArray("banners")) {
                    JSONObject b = (JSONObject) ((JSONObject) o).clone();
                    b.put("jumpUrl", abs(b.getString("jumpUrl")));
                    a.add(b);
                }
                return obj("banners", a);
            }
            case "0801": return obj("memberCard", memberCard(need(r)));
            case "0802": return obj("monthCard", monthCard(need(r)));
            default:
                throw err("未知的协议号：" + code);
        }
    }

    // ===== users, login =====

    private Object appInit(Req r) {
        String client = r.kcyz.getString("client-version");
        String sid = r.session();
        return obj("new_version", latestVersion, "version_content", "新版本 " + latestVersion + " 已发布，建议立即更新。",
                "version_valid_flag", forceUpdate ? 0 : 1, "session_valid_flag", sid == null || sessions.containsKey(sid) ? 1 : 0,
                "server_valid_flag", 1, "server_block_page", "", "app_path", url() + "/app/update-" + latestVersion + ".apk",
                "md5", md5(apk(latestVersion)), "update_long_time", now(),
                "new_version_flag", client != null && compareVersion(latestVersion, client) > 0 ? 1 : 0);
    }

    private Object sendSms(Req r) {
        String phone = r.s("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw err("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
        return null;
    }

    private Object login(Req r) {
        String phone = r.s("phone"), code = r.s("verify_code");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw err("验证码错误或已失效");
        smsCodes.remove(phone);
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.id = users.size() + 1;
            u.phone = phone;
            for (Object o : cfg.getJSONArray("newUserCoupons")) {
                JSONObject c = (JSONObject) o;
                addCoupon(u, c.getString("couponName"), c.getDoubleValue("couponMoney"), c.getDoubleValue("condition"), c.getIntValue("days"));
            }
            msg(u, 1, "系统通知", "欢迎注册", "欢迎使用充电服务，新用户充电券已发放到您的账户。", 0);
            users.put(phone, u);
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        return obj("session_id", sid, "user", userInfo(u));
    }

    private User user(Req r) {
        String sid = r.session();
        User u = sid == null ? null : sessions.get(sid);
        if (u != null && u.last != null) refresh(u.last);
        return u;
    }

    private User need(Req r) {
        User u = user(r);
        if (u == null) throw new ApiError(585, r.session() == null ? "请先登录" : "登录已失效，请重新登录");
        return u;
    }

    private JSONObject userInfo(User u) {
        long now = now();
        boolean member = u.memberEnd > now, month = u.monthEnd > now;
        // the banner offers the member card first, then the monthly card; it shows the monthly card once opened
        JSONObject card = cfg.getJSONObject(member || month ? "monthCard" : "memberCard");
        int level = memberLevel(u);
        int coupons = 0;
        for (Coupon c : u.coupons) if (couponState(c) == 0) coupons++;
        return obj("phone", u.phone, "photo", "avatar/" + u.phone + ".png", "totalMoney", round2(u.wallet), "couponNum", coupons,
                "usableScore", u.score, "isAuthCarNo", u.carNumber != null ? 1 : 0, "carName", u.carName, "carArea", u.carArea,
                "carNumber", u.carNumber, "bindVin", u.vin != null ? 1 : 0, "vin", u.vin, "cardLevel", level,
                "cardLevelName", month ? cfg.getJSONObject("monthCard").getString("levelName") : level > 0 ? levelName(level) : "普通用户",
                "cardType", card.getIntValue("cardType"), "cardStatus", month ? 2 : 1,
                "advertising", card.getString("advertising"), "endTime", month ? day(u.monthEnd) : null,
                "settleMoney", card.getDoubleValue("price"));
    }

    private int memberLevel(User u) {
        if (u.memberEnd <= now()) return 0;
        JSONObject c = cfg.getJSONObject("memberCard");
        int[] rl = c.getObject("rechargeLevels", int[].class), cl = c.getObject("consumeLevels", int[].class);
        int level = 1;
        for (int i = 1; i < 3; i++) if (u.recharged >= rl[i] || u.consumed >= cl[i]) level = i + 1;
        return level;
    }

    private String levelName(int level) {
        return cfg.getJSONObject("memberCard").getJSONArray("levels").getJSONObject(level - 1).getString("levelName");
    }

    private double discount(int level) {
        return cfg.getJSONObject("memberCard").getJSONArray("levels").getJSONObject(level - 1).getDoubleValue("discount");
    }

    private JSONObject memberCard(User u) {
        JSONObject c = cfg.getJSONObject("memberCard");
        boolean open = u.memberEnd > now();
        int[] rl = c.getObject("rechargeLevels", int[].class), cl = c.getObject("consumeLevels", int[].class);
        JSONObject o = copy(c, "cardId", "cardName", "cardType", "cardTypeName", "logoUrl", "advertising", "subTitle", "timeType",
                "timeTypeName", "nums", "benefitsTags", "benefitsTagList");
        o.putAll(obj("levelName", open ? levelName(memberLevel(u)) : null, "cardLevel", memberLevel(u), "isExperienceCard", 0,
                "cardState", open ? 2 : 1, "cardStateName", open ? "已开通" : "未开通",
                "startTime", open ? day(u.memberStart) : null, "endTime", open ? day(u.memberEnd) : null,
                "rechargeMoney", round2(u.recharged), "consumeMoney", round2(u.consumed), "rechargeSettleMoney", c.getDoubleValue("price"),
                "isRechargeSettle", u.recharged >= rl[1] ? 1 : 0, "isConsumeSettle", u.consumed >= cl[1] ? 1 : 0,
                "rechargeLelvels", rl, "consumeLevels", cl));
        return o;
    }

    private JSONObject monthCard(User u) {
        JSONObject c = cfg.getJSONObject("monthCard");
        boolean open = u.monthEnd > now();
        JSONObject o = copy(c, "cardId", "levelName", "cardType", "cardTypeName", "logoUrl", "advertising", "timeType", "timeTypeName",
                "nums", "tagList");
        o.putAll(obj("cardState", open ? 2 : 1, "cardStateName", open ? "已开通" : "未开通", "settleMoney", c.getIntValue("price"),
                "startTime", open ? day(u.monthStart) : null, "endTime", open ? day(u.monthEnd) : null));
        return o;
    }

    // ===== stations =====

    private Station station(int id) {
        for (Station s : stations) if (s.src.getIntValue("id") == id) return s;
        throw err("电站不存在");
    }

    private Object stationList(Req r) {
        User u = user(r);
        double lat = r.d("latitude", Double.NaN), lng = r.d("longitude", Double.NaN);
        int type = r.i("pileType", 0);
        boolean onlyFree = r.i("isOnlyShowFree", 0) == 1;
        String q = r.s("selectVal");
        List<JSONObject> list = new ArrayList<>();
        for (Station s : stations) {
            if (q != null && !q.isEmpty() && !s.src.getString("depotName").contains(q) && !s.src.getString("address").contains(q)) continue;
            boolean typeOk = false, free = false;
            for (Gun g : s.guns) {
                if (type != 0 && (type == 1) != g.dc()) continue;
                typeOk = true;
                free |= gunState(g) == 1;
            }
            if (typeOk && (free || !onlyFree)) list.add(stationJson(s, lat, lng, u));
        }
        final int dir = r.i("distanceSort", 1) == 2 ? -1 : 1;
        list.sort((a, b) -> dir * Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance")));
        return page("depotList", list, r);
    }

    private JSONObject stationJson(Station s, double lat, double lng, User u) {
        JSONObject o = new JSONObject(true);
        o.putAll(s.src);
        o.remove("piles");
        if (o.get("facilitiesInfos") == null) o.put("facilitiesInfos", new JSONArray());
        o.put("distance", Double.isNaN(lat) || Double.isNaN(lng) ? 0 : round2(distanceKm(lat, lng, s.lat, s.lng)));
        int qf = 0, qt = 0, sf = 0, st = 0;
        for (Gun g : s.guns) {
            int free = gunState(g) == 1 ? 1 : 0;
            if (g.dc()) { qt++; qf += free; } else { st++; sf += free; }
        }
        int level = u == null ? 0 : u.monthEnd > now() ? 10 : memberLevel(u);
        double price = round2(s.elec + s.service);
        o.putAll(obj("quickFreeNum", qf, "quickTotalNum", qt, "slowFreeNum", sf, "slowTotalNum", st, "cardLevel", level,
                "cardLevelName", level == 10 ? cfg.getJSONObject("monthCard").getString("levelName") : level > 0 ? levelName(level) : null,
                "exclusiveTitle", level == 0 ? "会员价" : null, "originalPrice", price,
                "discountPrice", level == 10 ? 0 : round2(s.elec + s.service * discount(Math.max(level, 1))),
                "chargingPriceDescription", money(s.elec) + " 元/度", "servicePriceDescription", money(s.service) + " 元/度",
                "priceDesc", "电费 " + money(s.elec) + " 元/度 + 服务费 " + money(s.service) + " 元/度"));
        return o;
    }

    private Object gunList(Req r) {
        Station s = station(r.i("id", 0));
        int want = r.i("gunState", 0);
        List<JSONObject> list = new ArrayList<>();
        for (Gun g : s.guns) {
            int state = gunState(g);
            if (want != 0 && want != state) continue;
            double soc = 0, kwh = 0;
            if (g.active != null) {
                soc = soc(g.active, now());
                kwh = energy(g.active, now());
            } else if (state == 2) {
                kwh = g.power() * (now() - bootTime) / 3600000.0;
                soc = Math.min(99, g.src.getIntValue("soc") + kwh / BATTERY_KWH * 100);
            }
            JSONObject o = copy(g.pile, "pileId", "pileNum", "pileName", "chargingMode", "ratedPower");
            o.putAll(obj("gunId", g.src.getIntValue("gunId"), "gunName", g.src.getString("gunName"), "gunCode", g.code,
                    "gunState", state, "soc", (int) soc, "electricity", String.format("%.2f", kwh)));
            list.add(o);
        }
        return page("gunList", list, r);
    }

    private int gunState(Gun g) {
        if (g.active != null) refresh(g.active);
        if (g.active != null) return state(g.active) == 1 ? 3 : 2;
        return g.src.getIntValue("state");
    }

    private Gun findGun(String text) {
        if (text == null) return null;
        text = text.trim();
        Gun g = guns.get(text);
        if (g == null) g = guns.get(text.substring(Math.max(text.lastIndexOf('='), text.lastIndexOf('/')) + 1));
        return g;
    }

    private Object resolveQr(Req r) {
        String qr = r.s("qr");
        Gun g = findGun(qr);
        if (g != null) return obj("qrType", 0, "gunCode", g.code, "showSoc", g.dc() ? 1 : 0, "stopSoc", 95);
        if (qr != null && qr.matches("(?i)https?://\\S+")) return obj("qrType", 1, "url", qr);
        return obj("qrType", 2);
    }

    // ===== charging =====

    private Object startCharge(Req r) {
        User u = need(r);
        Gun g = findGun(r.s("qrCodeOrGunNum"));
        if (g == null) throw err("无效的充电桩编号");
        if (u.last != null && state(u.last) != 4) throw err("您有正在进行的充电订单");
        int gs = gunState(g);
        if (gs == 4) throw err("该充电枪未上线，请更换其他充电枪");
        if (gs == 2 || g.active != null) throw err("该充电枪正在使用中");
        int account = r.i("chargeType", 2) == 1 ? 1 : 2;
        boolean free = u.monthEnd > now();
        double budget = account == 1 ? u.fast : u.wallet;
        if (budget <= 0 && !free) throw new ApiError(50101, "账户余额不足，请先充值");
        Charge c = new Charge();
        c.orderNum = orderNo("C");
        c.user = u;
        c.gun = g;
        c.account = account;
        c.startSoc = 20 + random.nextInt(40);
        c.stopSoc = Math.max(c.startSoc, Math.min(100, r.i("stopSoc", 100)));
        int level = memberLevel(u);
        c.price = free ? 0 : g.st.elec + g.st.service * (level > 0 ? discount(level) : 1);
        c.budget = budget;
        c.startedAt = now() + START_DELAY;
        g.active = c;
        u.last = c;
        return obj("orderNum", c.orderNum, "qrId", g.code);
    }

    /** When the charge ends: stopped by the user, SOC reached, or the account's balance used up. */
    private long endTime(Charge c) {
        double kwh = (c.stopSoc - c.startSoc) / 100.0 * BATTERY_KWH;
        if (c.price > 0) kwh = Math.min(kwh, c.budget / c.price);
        long auto = c.startedAt + (long) (kwh / c.gun.power() * 3600000.0);
        return c.stoppedAt > 0 ? Math.min(c.stoppedAt, auto) : auto;
    }

    /** 1 starting, 2 charging, 4 finished. */
    private int state(Charge c) {
        long now = now();
        if (now >= endTime(c)) return 4;
        return now < c.startedAt ? 1 : 2;
    }

    private double energy(Charge c, long t) {
        return Math.max(0, c.gun.power() * (Math.min(t, endTime(c)) - c.startedAt) / 3600000.0);
    }

    private double soc(Charge c, long t) {
        return Math.min(c.stopSoc, c.startSoc + energy(c, t) / BATTERY_KWH * 100);
    }

    private void refresh(Charge c) {
        if (c.rec != null || state(c) != 4) return;
        User u = c.user;
        Station s = c.gun.st;
        long end = endTime(c);
        double kwh = round2(energy(c, end)), amount = round2(kwh * (s.elec + s.service)), pay = round2(kwh * c.price);
        Coupon best = null;
        for (Coupon cp : u.coupons)
            if (couponState(cp) == 0 && cp.condition <= pay && pay > 0 && (best == null || cp.money > best.money)) best = cp;
        double coupon = best == null ? 0 : Math.min(best.money, pay);
        if (best != null) best.used = true;
        double actual = round2(pay - coupon);
        if (c.account == 1) u.fast = round2(Math.max(0, u.fast - actual));
        else u.wallet = round2(Math.max(0, u.wallet - actual));
        u.consumed += actual;
        Rec rec = rec(u.consumes, 2, c.orderNum, "充电消费", s.src.getString("depotName"), actual);
        rec.time = Math.max(end, c.startedAt);
        rec.orderAmount = amount;
        rec.discount = round2(amount - pay);
        rec.coupon = coupon;
        rec.charge = c;
        c.rec = rec;
        c.gun.active = null;
        if (actual >= 1) addScore(u, 3, (int) actual, "充电奖励");
        if (kwh >= 1) u.drawCount++;
        u.chargeVin = carVin(u);
        msg(u, 2, "充电通知", "充电已完成", "您在" + rec.depotName + "的充电已结束，充电 " + kwh + " 度，实付 " + money(actual) + " 元。", 0);
    }

    private Charge charge(User u, String orderNum) {
        Charge c = u.last;
        if (c != null && c.orderNum.equals(orderNum)) return c;
        for (Rec r : u.consumes) if (r.charge != null && r.orderNo.equals(orderNum)) return r.charge;
        throw err("订单不存在");
    }

    private Object gunPoll(Req r) {
        User u = need(r);
        Gun g = findGun(r.s("qrId"));
        if (g == null) throw err("充电枪不存在");
        Charge c = u.last;
        if (c == null || c.gun != g) {
            int s = gunState(g);
            return obj("gunStateCode", s == 4 ? -1 : s, "gunState", GUN_STATES[s]);
        }
        int s = state(c);
        if (s == 1) return obj("gunStateCode", 5, "gunState", "正在启动");
        if (s == 2) return obj("gunStateCode", 2, "gunState", "充电中");
        return obj("gunStateCode", 4, "gunState", c.stoppedAt > 0 && c.stoppedAt <= endTime(c) ? "已停止" : "充电完成");
    }

    private Object chargeData(Req r) {
        Charge c = charge(need(r), r.s("orderNum"));
        int s = state(c);
        long t = Math.min(now(), endTime(c));
        double soc = soc(c, t), kwh = energy(c, t);
        int volt = s != 2 ? 0 : c.gun.dc() ? (int) Math.round(320 + soc * 1.2) : 220;
        return obj("orderNum", c.orderNum, "orderState", s, "percentage", Math.round(soc * 10) / 10.0, "voltage", volt,
                "electricCurrent", volt == 0 ? 0 : (int) Math.round(c.gun.power() * 1000 / volt),
                "duration", Math.max(0, (t - c.startedAt) / 1000), "totalPower", round2(kwh), "elecMoney", round2(kwh * c.price));
    }

    private Object currentCharge(Req r) {
        Charge c = need(r).last;
        if (c == null || state(c) == 4 && c.resultSeen) return obj("isHaveChargingOrder", 0, "qrId", null, "orderNum", null, "orderState", 0);
        return obj("isHaveChargingOrder", 1, "qrId", c.gun.code, "orderNum", c.orderNum, "orderState", state(c));
    }

    private Object chargeResult(Req r) {
        User u = need(r);
        Charge c = charge(u, r.s("orderNum"));
        if (c.rec == null) return obj("isHaveResult", 0, "chargeDuration", 0, "payMoney", 0, "isCanLuckyDrawPrize", 0, "jumpUrl", null);
        c.resultSeen = true;
        return obj("isHaveResult", 1, "chargeDuration", Math.max(0, (c.rec.time - c.startedAt) / 1000), "payMoney", c.rec.amount,
                "isCanLuckyDrawPrize", u.drawCount > 0 ? 1 : 0, "jumpUrl", url() + "/h5/lottery");
    }

    private String carVin(User u) {
        Random rr = new Random(u.phone.hashCode());
        StringBuilder b = new StringBuilder("LK");
        while (b.length() < 17) b.append(VIN_CHARS.charAt(rr.nextInt(VIN_CHARS.length())));
        return b.toString();
    }

    // ===== accounts, orders, payments =====

    private Object account(Req r) {
        User u = need(r);
        int type = r.i("accountType", 2) == 1 ? 1 : 2;
        double recharged = 0;
        for (Rec o : u.recharges) if (o.account == type) recharged += o.amount;
        return obj("totalMoney", round2(type == 1 ? u.fast : u.wallet), "reChargeMoney", round2(recharged), "priceList", prices());
    }

    private JSONArray prices() {
        JSONArray a = new JSONArray();
        for (Object p : cfg.getJSONArray("topUpPrices")) a.add(obj("price", p));
        return a;
    }

    private Rec rec(List<Rec> list, int type, String orderNo, String typeName, String depot, double amount) {
        Rec o = new Rec();
        o.id = ++seq;
        o.type = type;
        o.orderNo = orderNo;
        o.typeName = typeName;
        o.depotName = depot;
        o.amount = round2(amount);
        o.orderAmount = o.amount;
        o.time = now();
        list.add(0, o);
        return o;
    }

    private Rec findRec(List<Rec> list, String orderNo) {
        for (Rec o : list) if (o.orderNo.equals(orderNo)) return o;
        throw err("订单不存在");
    }

    private List<JSONObject> orderList(List<Rec> list) {
        List<JSONObject> out = new ArrayList<>();
        for (Rec o : list)
            out.add(obj("orderNo", o.orderNo, "consumeType", o.type, "consumeTypeName", o.typeName, "depotName", o.depotName,
                    "consumeDate", fmt(o.time), "amount", o.amount));
        return out;
    }

    private JSONObject chargeDetail(Rec o) {
        Charge c = o.charge;
        return obj("depotName", o.depotName, "orderNum", o.orderNo, "discountCouponMoney", o.coupon, "activityDeductionMoney", 0,
                "discountAmount", o.discount, "electricity", c == null ? 0 : round2(energy(c, o.time)),
                "duration", c == null ? "" : duration(Math.max(0, o.time - c.startedAt)),
                "startChargeTime", c == null ? "" : fmt(c.startedAt), "endChargeTime", c == null ? "" : fmt(o.time),
                "actualPayMoney", o.amount, "orderAmount", o.orderAmount);
    }

    private Object payOrder(User u, String code, double amount, int account, JSONObject card) {
        Payment p = new Payment();
        p.orderNo = orderNo(card == null ? "R" : "K");
        p.prepayId = "wx" + p.orderNo.substring(1) + Integer.toHexString(random.nextInt(0x10000));
        p.user = u;
        p.amount = amount;
        p.account = account;
        p.card = card;
        boolean ali = code.equals("0604") || code.equals("0607");
        p.channel = ali ? "支付宝" : "微信支付";
        payments.put(p.orderNo, p);
        lastPayment = p.orderNo;
        String subject = card != null ? "开通" + card.getString(card.containsKey("cardName") ? "cardName" : "levelName") : account == 1 ? "快充账户充值" : "钱包充值";
        if (ali) {
            String biz = JSON.toJSONString(obj("out_trade_no", p.orderNo, "total_amount", money(amount), "subject", subject));
            String body = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                    + enc(fmt(now())) + "&version=1.0";
            // The sign here is the lower-case MD5 hex of the request body, and the body names no
            // sign_type. Alipay's app payment instead signs the sorted parameters with the
            // merchant's RSA or RSA2 private key and gives that key type in sign_type.
            return obj("payResponseBody", body + "&sign=" + md5(body.getBytes(StandardCharsets.UTF_8)), "orderNo", p.orderNo);
        }
        String nonce = Long.toHexString(random.nextLong()), ts = String.valueOf(now() / 1000);
        String signed = "appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1000000001&prepayid=" + p.prepayId
                + "&timestamp=" + ts;
        // The sign is the upper-case MD5 of the sorted parameter string by itself. WeChat Pay's
        // MD5 app-payment signature appends "&key=" and the merchant's API key to that string
        // before hashing.
        JSONObject sign = obj("appId", "wx0000000000000000", "prepayId", p.prepayId, "partnerId", "1000000001", "nonceStr", nonce,
                "timestamp", ts, "package", "Sign=WXPay", "sign", md5(signed.getBytes(StandardCharsets.UTF_8)).toUpperCase());
        return obj("paySignConfig", sign, "tn", "8" + p.orderNo.substring(1), "mode", "01", "orderNo", p.orderNo);
    }

    private Payment payment(User u, String orderNo) {
        Payment p = orderNo == null ? null : payments.get(orderNo);
        if (p == null || p.user != u) throw err("支付订单不存在");
        return p;
    }

    // ===== messages, coupons, activities =====

    private void msg(User u, int type, String typeName, String title, String content, int invoiceId) {
        Msg m = new Msg();
        m.id = ++seq;
        m.type = type;
        m.typeName = typeName;
        m.title = title;
        m.content = content;
        m.invoiceId = invoiceId;
        m.time = now();
        u.msgs.add(0, m);
    }

    private JSONObject newsJson(Msg m) {
        return obj("id", m.id, "isRead", m.read ? 1 : 0, "newsType", m.type, "invoiceId", m.invoiceId, "newsTypeName", m.typeName,
                "newsTitle", m.title, "createTime", fmt(m.time), "newsContent", m.content);
    }

    private List<JSONObject> newsList(User u) {
        List<JSONObject> list = new ArrayList<>();
        for (Msg m : u.msgs) list.add(newsJson(m));
        return list;
    }

    private Object newsDetail(Req r) {
        int id = r.i("id", 0);
        User u = user(r);
        if (u != null) for (Msg m : u.msgs) if (m.id == id) {
            m.read = true;
            return obj("news", newsJson(m));
        }
        JSONObject d = find(cfg.getJSONArray("dynamics"), id, "消息不存在");
        return obj("news", obj("id", id, "isRead", 1, "newsType", d.getIntValue("newsType"), "invoiceId", 0, "newsTypeName", "动态",
                "newsTitle", d.getString("newsTitle"), "createTime", d.getString("create_time"), "newsContent", d.getString("newsContent")));
    }

    private void addCoupon(User u, String name, double money, double condition, int days) {
        Coupon c = new Coupon();
        c.name = name;
        c.money = money;
        c.condition = condition;
        c.end = now() + days * 86400000L;
        u.coupons.add(c);
    }

    private int couponState(Coupon c) {
        return c.used ? 1 : c.end < now() ? 2 : 0;
    }

    private Object coupons(Req r) {
        User u = need(r);
        boolean expired = r.i("isUsed", 0) == 2;
        List<JSONObject> list = new ArrayList<>();
        for (Coupon c : u.coupons) {
            int s = couponState(c);
            if ((s == 2) != expired) continue;
            list.add(obj("couponName", c.name, "couponMoney", c.money,
                    "useConditionContent", c.condition > 0 ? "满" + money(c.condition) + "元可用" : "无门槛使用",
                    "endTime", day(c.end), "isUsed", s));
        }
        return page("coupons", list, r);
    }

    private List<Object> activityList(User u) {
        List<Object> list = new ArrayList<>();
        for (Object o : cfg.getJSONArray("activities")) {
            JSONObject a = (JSONObject) ((JSONObject) o).clone();
            String url = url() + "/h5/activity?id=" + a.getIntValue("id");
            a.putAll(obj("detailsUrl", url, "releaseUrl", url, "isPraise", u != null && u.liked.contains(a.getIntValue("id")) ? 1 : 0));
            list.add(0, a);
        }
        return list;
    }

    private Object activities(Req r) {
        return page("activitys", activityList(user(r)), r);
    }

    private static JSONObject find(JSONArray a, int id, String missing) {
        for (Object o : a) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        throw err(missing);
    }

    // ===== cars =====

    private JSONArray carModels(int brandId) {
        JSONArray a = new JSONArray();
        for (Object o : cfg.getJSONArray("carBrands"))
            if (((JSONObject) o).getIntValue("id") == brandId) a.addAll(((JSONObject) o).getJSONArray("models"));
        return a;
    }

    private Object certifyCar(Req r) {
        User u = need(r);
        String area = r.s("carArea"), number = r.s("carNumber") == null ? "" : r.s("carNumber").toUpperCase();
        if (area == null || area.isEmpty()) throw err("请选择车牌所在地");
        if (!number.matches("[A-Z0-9]{5,6}")) throw err("请输入正确的车牌号");
        int carId = r.i("carId", 0);
        String name = null;
        for (Object o : cfg.getJSONArray("carBrands"))
            for (Object m : carModels(((JSONObject) o).getIntValue("id")))
                if (((JSONObject) m).getIntValue("id") == carId) name = ((JSONObject) o).getString("name") + " " + ((JSONObject) m).getString("name");
        if (name == null) throw err("请选择车型");
        u.carArea = area;
        u.carNumber = number;
        u.carName = name;
        u.carId = carId;
        plates.put(plate(area, number), obj("carName", name, "carArea", area, "carNumber", number, "carId", carId));
        return null;
    }

    private static String plate(String area, String number) {
        return (area == null ? "" : area) + (number == null ? "" : number.toUpperCase());
    }

    // ===== score, sign-in, lottery =====

    private void addScore(User u, int type, int score, String info) {
        u.score += score;
        u.totalScore += score;
        String t = fmt(now());
        u.scores.add(0, obj("id", ++seq, "scoreId", u.id, "mobile", u.phone, "memberId", u.id, "type", type, "score", score,
                "tradeNumber", "S" + seq, "info", info, "status", 1, "createTime", t, "updateTime", t));
    }

    private Object scorePop(Req r) {
        User u = user(r);
        Integer n = u == null ? null : u.scorePop.remove(r.i("type", 0));
        if (n != null) {
            r.isShow = 2;
            r.msg = "恭喜获得 " + n + " 积分";
        }
        return obj("score", n == null ? 0 : n);
    }

    private Object scorePage(Req r) {
        User u = need(r);
        JSONObject o = page("scoreDetailModels", u.scores, r);
        String t = fmt(now());
        o.put("scoreModel", obj("id", u.id, "memberId", u.id, "totalScore", u.totalScore, "usableScore", u.score,
                "consumeScore", u.totalScore - u.score, "status", 1, "createTime", t, "updateTime", t));
        return o;
    }

    private JSONObject signModel(User u) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now());
        String month = new SimpleDateFormat("yyyy-MM").format(cal.getTime());
        StringBuilder h = new StringBuilder();
        int count = 0;
        for (int d = 1; d <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            boolean signed = u.signDays.contains(month + String.format("-%02d", d));
            h.append(signed ? '1' : '0');
            if (signed) count++;
        }
        return obj("id", u.id + "-" + month, "userId", String.valueOf(u.id), "signHistory", h.toString(), "signCount", count,
                "repairCount", 0, "gift1", 7, "gift1Score", "20", "gift2", 15, "gift2Score", "50", "score", String.valueOf(u.score),
                "month", month, "day", String.valueOf(cal.get(Calendar.DAY_OF_MONTH)), "status", "1", "time", fmt(now()),
                "lastupdate", u.lastSign == 0 ? null : fmt(u.lastSign));
    }

    private Object todaySign(Req r) {
        User u = need(r);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now());
        int day = r.i("day", 0);
        if (day != 0 && day != cal.get(Calendar.DAY_OF_MONTH)) throw err("暂不支持补签");
        if (!u.signDays.add(day(now()))) throw err("今日已签到");
        u.lastSign = now();
        int count = signModel(u).getIntValue("signCount");
        int points = 5 + (count == 7 ? 20 : 0) + (count == 15 ? 50 : 0);
        addScore(u, 1, points, "每日签到");
        u.scorePop.put(1, points);
        return obj("signModel", signModel(u));
    }

    private String page(String path, Req r) {
        if (path.equals("/h5/activity")) {
            JSONObject a = find(cfg.getJSONArray("activities"), r.i("id", 0), "活动不存在");
            return html(a.getString("name"), a.getString("activityStartTime") + " 至 " + a.getString("activityEndTime"), a.getString("desc"));
        }
        if (!path.equals("/h5/lottery")) return null;
        User u = user(r);
        if (u == null) return html("充电抽奖", "请先登录");
        if (u.drawCount <= 0) return html("充电抽奖", "暂无抽奖机会，完成一笔1度电以上的充电即可获得");
        u.drawCount--;
        JSONArray prizes = cfg.getJSONObject("prize").getJSONArray("prizes");
        JSONObject p = prizes.getJSONObject(random.nextInt(prizes.size()));
        if (p.containsKey("coupon")) addCoupon(u, p.getString("name"), p.getDoubleValue("coupon"), 0, 30);
        if (p.containsKey("score")) addScore(u, 3, p.getIntValue("score"), "充电抽奖");
        return html("充电抽奖", "抽奖结果：" + p.getString("name"), "剩余抽奖次数：" + u.drawCount);
    }

    private static String html(String title, String... lines) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String l : lines) b.append("<p>").append(esc(l)).append("</p>");
        return b.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ===== invoices =====

    private Object invoiceOrders(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Rec o : need(r).consumes)
            if (o.charge != null && !o.invoiced && o.amount > 0)
                list.add(obj("id", o.id, "name", o.depotName, "createTime", fmt(o.time), "actualPayMoney", o.amount,
                        "discountCouponMoney", o.coupon));
        return page("orders", list, r);
    }

    private Object saveHeader(Req r) {
        User u = need(r);
        Integer id = r.s("id") == null || r.s("id").isEmpty() ? null : r.i("id", 0);
        JSONObject h = null;
        if (id != null) for (JSONObject o : u.headers) if (o.getIntValue("id") == id) h = o;
        if (id != null && h == null) throw err("发票抬头不存在");
        if (r.s("invoiceTitle") == null || r.s("invoiceTitle").isEmpty()) throw err("请填写发票抬头");
        if (r.i("titleType", 0) == 1 && (r.s("taxpayerNum") == null || r.s("taxpayerNum").isEmpty())) throw err("请填写纳税人识别号");
        String t = fmt(now());
        if (h == null) {
            h = obj("id", ++seq, "memberId", u.id, "createTime", t);
            u.headers.add(0, h);
        }
        for (String k : new String[]{"invoiceTitle", "taxpayerNum", "bankAccount", "companyAddress", "companyMobile", "depositBank",
                "mobile", "recipients", "email"}) h.put(k, r.s(k));
        h.put("titleType", r.i("titleType", 0));
        h.put("updateTime", t);
        return null;
    }

    private Object applyInvoice(Req r) {
        User u = need(r);
        JSONObject header = null;
        for (JSONObject o : u.headers) if (o.getIntValue("id") == r.i("invoiceTitleId", -1)) header = o;
        if (header == null) throw err("请选择发票抬头");
        List<Rec> picked = new ArrayList<>();
        for (String s : (r.s("orderId") == null ? "" : r.s("orderId")).split(","))
            for (Rec o : u.consumes)
                if (s.trim().equals(String.valueOf(o.id)) && o.charge != null && !o.invoiced && o.amount > 0) picked.add(o);
        if (picked.isEmpty()) throw err("请选择发票");
        double amount = 0, coupon = 0;
        for (Rec o : picked) {
            o.invoiced = true;
            amount += o.amount;
            coupon += o.coupon;
        }
        JSONObject inv = obj("id", ++seq, "orderId", picked.get(0).id, "invoiceAmount", money(amount),
                "discountCouponMoney", money(coupon), "invoiceTitle", header.getString("invoiceTitle"), "memberName", u.phone,
                "titleType", r.s("titleType") == null ? "电子普通发票" : r.s("titleType"),
                "invoiceName", r.s("invoiceName") == null ? "充电消费" : r.s("invoiceName"),
                "taxpayerNum", header.getIntValue("titleType") == 1 ? header.getString("taxpayerNum") : "无",
                "mobile", r.s("mobile") != null ? r.s("mobile") : header.getString("mobile"),
                "recipients", r.s("recipients") != null ? r.s("recipients") : header.getString("recipients"),
                "email", r.s("email") != null ? r.s("email") : header.getString("email"),
                "memberId", u.id, "createTime", fmt(now()), "created", now());
        u.invoices.add(0, inv);
        msg(u, 7, "发票通知", "发票申请已提交", "您申请的 " + money(amount) + " 元电子发票正在开具，开具后将发送至您的邮箱。", inv.getIntValue("id"));
        return obj("data", invoiceJson(inv));
    }

    private JSONObject invoice(User u, int id) {
        for (JSONObject o : u.invoices) if (o.getIntValue("id") == id) return o;
        throw err("发票不存在");
    }

    private JSONObject invoiceJson(JSONObject inv) {
        JSONObject o = (JSONObject) inv.clone();
        boolean issued = now() - (Long) o.remove("created") >= INVOICE_DELAY;
        o.put("invoiceStatus", issued ? 1 : 0);
        o.put("status", issued ? "已开票" : "开票中");
        return o;
    }

    private Object invoiceHistory(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject inv : need(r).invoices) {
            JSONObject o = invoiceJson(inv);
            list.add(obj("id", o.get("id"), "titleType", o.get("titleType"), "invoiceStatus", o.get("invoiceStatus"),
                    "invoiceAmount", Double.parseDouble(o.getString("invoiceAmount")), "createTime", o.get("createTime")));
        }
        return page("orders", list, r);
    }

    // ===== helpers =====

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private String orderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + String.format("%04d", ++seq % 10000);
    }

    private String abs(String path) {
        return path != null && path.startsWith("/") ? url() + path : path;
    }

    private static JSONObject page(String key, List<?> all, Req r) {
        int size = r.first(10, "pageSize", "rows", "size", "limit");
        int page = Math.max(1, r.first(1, "currPage", "page", "pageNum", "pageNo", "current"));
        List<?> part = all;
        if (size > 0) {
            int from = Math.min(all.size(), (page - 1) * size);
            part = all.subList(from, Math.min(all.size(), from + size));
        }
        return obj(key, new JSONArray(new ArrayList<Object>(part)), "total", all.size());
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject copy(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src.get(k));
        return o;
    }

    private static ApiError err(String msg) {
        return new ApiError(400, msg);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    private static String duration(long ms) {
        long s = ms / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static long addUnits(long from, int timeType, int nums) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.add(timeType == 1 ? Calendar.DAY_OF_MONTH : timeType == 2 ? Calendar.MONTH : Calendar.YEAR, Math.max(1, nums));
        return c.getTimeInMillis();
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A small APK-named archive for the update download (the platform's real package cannot be had). */
    private static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry e = new ZipEntry("assets/version.txt");
                e.setTime(315532800000L);
                zip.putNextEntry(e);
                zip.write(version.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 256x128 PNG in one colour derived from the path. */
    private static byte[] png(String path) throws IOException {
        int w = 256, h = 128, hash = path.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (64 + (hash & 0x7f));
                raw[i++] = (byte) (64 + (hash >> 8 & 0x7f));
                raw[i++] = (byte) (64 + (hash >> 16 & 0x7f));
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(data, "IHDR", ihdr.toByteArray());
        chunk(data, "IDAT", z.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
