package com.galrenia.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Collator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the service RetrofitService talks to): answers every path of
 * RetrofitService under {base}/api/ with {resultCode, resultDesc, resultData}; "0000" is success,
 * "0006" an unknown token. State lives in memory, seeded from stubs/server/seed.json (property
 * galrenia.stub.seed). GET img/NAME gives a plain picture, GET page/NAME a plain web page, GET
 * pay/h5 the payment page of an order that payOrder checked.
 * In-process: start() returns the base URL for the app's galrenia.server property.
 * Standalone: main [port] (or -Dgalrenia.stub.port), default 8060.
 */
public class StubServer {

    private static HttpServer sServer;
    private static String sBase;
    private static final Random RANDOM = new Random();
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("adv/listAdv", "dictionary/listDataDictionary",
            "store/listChoicenessStateGoodsByPage", "store/listNearbyGoodsByPage", "store/listNearbyStore",
            "store/listNearbyPetrolStation", "greetingCard/listGreetingCard", "company/saveCompanyPutIn"));

    private static JSONObject sData;
    private static Map<String, String> sCodes, sTokens;
    private static Map<String, JSONObject> sPending;
    private static Map<String, Integer> sFail = new HashMap<>(), sHits = new HashMap<>();
    private static int sSeq;

    public static synchronized String start() throws IOException {
        return start(Integer.getInteger("galrenia.stub.port", 0));
    }

    public static synchronized String start(int port) throws IOException {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            sServer.createContext("/", StubServer::handle);
            sServer.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            sServer.start();
            sBase = "http://127.0.0.1:" + sServer.getAddress().getPort() + "/";
            reset();
        }
        return baseUrl();
    }

    /** The URL RetrofitHelper takes (property galrenia.server). */
    public static String baseUrl() {
        return sBase + "api/";
    }

    /** Back to the seed data; forgets codes, tokens, orders and injected failures. */
    public static synchronized void reset() throws IOException {
        String path = System.getProperty("galrenia.stub.seed", "stubs/server/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).replace("{base}", sBase + "api/");
        sData = JSON.parseObject(text);
        sCodes = new HashMap<>();
        sTokens = new HashMap<>();
        sPending = new HashMap<>();
        sFail.clear();
        sHits.clear();
        sData.put("orders", new JSONArray());
        sData.put("putIns", new JSONArray());
        for (JSONObject d : objs(sData.getJSONObject("company").getJSONArray("depts"))) {
            for (JSONObject e : objs(d.getJSONArray("employees"))) {
                String b = e.getString("birthday");
                if (b.endsWith("d")) {
                    String[] p = b.substring(0, b.length() - 1).split("\\+");
                    e.put("birthday", p[0] + LocalDate.now().plusDays(Integer.parseInt(p[1])).toString().substring(4));
                }
            }
        }
        for (JSONObject u : objs(sData.getJSONArray("users"))) {
            for (String[] k : new String[][]{{"contacts", "ucId"}, {"addresses", "addressId"}, {"vouchers", "uvId"}, {"coupons", "ucId"}}) {
                for (JSONObject o : objs(u.getJSONArray(k[0]))) o.put(k[1], id());
            }
            u.put("readNews", new JSONArray());
        }
        for (JSONObject o : objs(sData.getJSONArray("userCards"))) o.put("ugcId", id());
        for (JSONObject o : objs(sData.getJSONArray("news"))) o.put("newsId", id());
    }

    /** The last code sms/sendCode issued for this phone (what the user would read in the SMS). */
    public static synchronized String lastCode(String phone) {
        return sCodes.get(phone);
    }

    /** The next n requests to this path (e.g. "user/getAppUser", or one page: "news/listSystemNews?page=2") fail with HTTP 500. */
    public static synchronized void failNext(String path, int n) {
        sFail.put(path, n);
    }

    /** How many requests reached this path (or one page of it, "path?page=2") since the last reset. */
    public static synchronized int hits(String path) {
        return sHits.getOrDefault(path, 0);
    }

    public static synchronized void stop() {
        if (sServer != null) sServer.stop(0);
        sServer = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("galrenia.stub.port", 8060);
        System.out.println("stub server at " + start(port));
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(api/)?", "");
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        if (path.startsWith("img/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int c = 0x404040 | (path.hashCode() & 0xbfbfbf);
            for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, c);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            out = bos.toByteArray();
            type = "image/png";
        } else if (path.startsWith("page/") || path.startsWith("pay/")) {
            out = page(path, ex.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=UTF-8";
        } else {
            Map<String, String> form;
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
                form = fields(new String(bos.toByteArray(), StandardCharsets.UTF_8));
            }
            String json = answer(path, form, ex.getRequestHeaders().getFirst("token"));
            if (json == null) {
                status = 500;
                json = "{}";
            }
            out = json.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A plain web page. pay/h5 is the payment page of a pending order: 确认支付 leads to pay/confirm,
     * which pays it once and moves on to pay/done?result=-1; 取消支付 leads to pay/done?result=0.
     */
    private static synchronized String page(String path, URI uri) throws IOException {
        Map<String, String> q = fields(uri.getRawQuery());
        String orderId = q.get("orderId"), pay = sBase + "api/pay/", head = "", body;
        if (path.equals("pay/h5")) {
            body = "<h3>订单支付</h3><p>订单号：" + orderId + "</p><p>支付金额：¥" + String.format("%.2f", Long.parseLong(q.get("txnAmt")) / 100.0)
                    + "</p><p><a href=\"" + pay + "confirm?orderId=" + orderId + "\">确认支付</a></p><p><a href=\""
                    + pay + "done?orderId=" + orderId + "&result=0\">取消支付</a></p>";
        } else if (path.equals("pay/confirm") && settle(orderId, LocalDate.now().toString())) {
            String done = pay + "done?orderId=" + orderId + "&result=-1";
            head = "<meta http-equiv=\"refresh\" content=\"0; url=" + done + "\">";
            body = "<h3>支付成功</h3><p><a href=\"" + done + "\">完成</a></p>";
        } else if (path.equals("pay/confirm")) {
            body = "<h3>订单不存在或已支付</h3>";
        } else {
            body = "<h3>" + path + "</h3><p>" + uri.getQuery() + "</p>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + path + "</title>" + head + "</head><body>" + body + "</body></html>";
    }

    /** The fields of a form body or query string (a=1&b=2), decoded. */
    private static Map<String, String> fields(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String kv : String.valueOf(text).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return form;
    }

    private static synchronized String answer(String path, Map<String, String> f, String token) {
        sHits.merge(path, 1, Integer::sum);
        // a paged list is also counted, and can be failed, per page: "path?page=2"
        String paged = path + "?page=" + f.get("page");
        if (f.containsKey("page")) sHits.merge(paged, 1, Integer::sum);
        for (String key : new String[]{path, paged}) {
            Integer fail = sFail.get(key);
            if (fail != null && fail > 0) {
                sFail.put(key, fail - 1);
                return null;
            }
        }
        JSONObject r = new JSONObject();
        try {
            r.put("resultData", call(path, f, token));
            r.put("resultCode", "0000");
            r.put("resultDesc", "成功");
        } catch (Fail e) {
            r.put("resultCode", e.code);
            r.put("resultDesc", e.getMessage());
        } catch (RuntimeException e) {
            r.put("resultCode", "0001");
            r.put("resultDesc", "参数错误：" + e.getMessage());
        }
        return JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static Object call(String path, Map<String, String> f, String token) {
        if (path.equals("sms/sendCode")) {
            String phone = need(f, "phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new Fail("0001", "手机号格式不正确");
            sCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            System.out.println("stub server: SMS code for " + phone + " is " + sCodes.get(phone));
            return null;
        }
        if (path.equals("user/login")) {
            String phone = need(f, "phone", "请输入手机号");
            String code = sCodes.get(phone);
            if (code == null || !code.equals(f.get("code"))) throw new Fail("0001", "验证码错误");
            sCodes.remove(phone);
            JSONObject u = userByPhone(phone);
            if (u == null) {
                u = new JSONObject();
                u.put("userId", id());
                u.put("phone", phone);
                u.put("nickname", "用户" + phone.substring(7));
                for (String k : new String[]{"emblems", "contacts", "addresses", "vouchers", "coupons", "readNews"}) u.put(k, new JSONArray());
                sData.getJSONArray("users").add(u);
            }
            String uid = u.getString("userId");
            sTokens.values().removeIf(uid::equals);
            String t = UUID.randomUUID().toString().replace("-", "");
            sTokens.put(t, uid);
            JSONObject res = user(u);
            res.put("token", t);
            return res;
        }
        String uid = token == null ? null : sTokens.get(token);
        if (uid == null && (!empty(token) || !PUBLIC.contains(path))) throw new Fail("0006", "登录已失效，请重新登录");
        JSONObject u = uid == null ? null : find(sData.getJSONArray("users"), "userId", uid, "");
        JSONObject company = sData.getJSONObject("company");
        double[] at = loc(f);
        String today = LocalDate.now().toString();
        switch (path) {
            case "user/getAppUser":
                return user(u);
            case "user/logout":
                sTokens.remove(token);
                return null;
            case "user/updateAppUser":
                if (f.containsKey("nickname") && f.get("nickname").trim().isEmpty()) throw new Fail("0001", "昵称不能为空");
                for (String k : new String[]{"nickname", "birthday", "profession", "city", "avatar"}) if (f.containsKey(k)) u.put(k, f.get(k));
                if (f.containsKey("gender")) u.put("gender", Integer.parseInt(f.get("gender")));
                return user(u);
            case "adv/listAdv":
                return sData.getJSONArray("ads");
            case "dictionary/listDataDictionary":
                return filter(sData.getJSONArray("dictionary"), o -> o.getString("type").equals(f.get("type")), "dictId", "dictName");
            case "company/listEmployeeCard": {
                List<JSONObject> cards = new ArrayList<>();
                for (JSONObject d : objs(company.getJSONArray("depts"))) {
                    for (JSONObject e : objs(d.getJSONArray("employees"))) {
                        if (!e.getString("phone").equals(u.getString("phone"))) continue;
                        JSONObject c = pick(company, "companyId", "companyName", "address", "logoUrl");
                        c.putAll(pick(e, "name", "phone"));
                        c.put("jobName", e.getString("postName"));
                        cards.add(c);
                    }
                }
                return cards;
            }
            case "company/listCompanyDeptAndEmployee": {
                if (!employee(u) || !company.getString("companyId").equals(f.get("companyId"))) throw new Fail("0001", "您还不是该企业的员工");
                List<JSONObject> depts = new ArrayList<>();
                for (JSONObject d : objs(company.getJSONArray("depts"))) {
                    JSONObject o = pick(d, "cdId", "deptName");
                    o.put("companyId", company.getString("companyId"));
                    List<JSONObject> list = new ArrayList<>();
                    for (JSONObject e : objs(d.getJSONArray("employees"))) {
                        JSONObject x = (JSONObject) e.clone();
                        x.put("cdId", d.get("cdId"));
                        x.put("companyId", company.getString("companyId"));
                        list.add(x);
                    }
                    o.put("companyEmployeeList", list);
                    depts.add(o);
                }
                return depts;
            }
            case "company/listCompanyBootType":
                return employee(u) ? company.getJSONArray("boonTypes") : new JSONArray();
            case "company/saveCompanyPutIn":
                need(f, "companyName", "请输入企业名称");
                need(f, "contactName", "请输入联系人");
                need(f, "contactPhone", "请输入联系电话");
                sData.getJSONArray("putIns").add(new JSONObject(new HashMap<>(f)));
                return null;
            case "contacts/listContacts": {
                List<JSONObject> list = filter(u.getJSONArray("contacts"), o -> o.getString("contactsType").equals(f.get("contactsType")));
                Collator col = Collator.getInstance(Locale.CHINA);
                list.sort(Comparator.comparing((JSONObject o) -> o.getString("companyName"), col).thenComparing(o -> o.getString("contactsName"), col));
                return list;
            }
            case "contacts/getContacts":
                return find(u.getJSONArray("contacts"), "ucId", f.get("ucId"), "联系人不存在");
            case "contacts/addContacts": {
                String type = f.get("contactsType");
                if (!"1".equals(type) && !"2".equals(type)) throw new Fail("0001", "联系人类型错误");
                need(f, "contactsName", "请输入姓名");
                need(f, "contactsPhone", "请输入手机号");
                if ("1".equals(type)) need(f, "companyName", "请输入公司名称");
                JSONObject c = new JSONObject();
                for (String k : new String[]{"contactsName", "contactsPhone", "companyName", "contactsDept", "contactsPost", "contactsEmail", "contactsBirthday", "contactsAvatar"}) c.put(k, f.getOrDefault(k, ""));
                c.put("contactsType", Integer.parseInt(type));
                c.put("gender", Integer.parseInt(f.getOrDefault("gender", "0")));
                c.put("ucId", id());
                u.getJSONArray("contacts").add(c);
                return null;
            }
            case "contacts/deleteContacts":
                u.getJSONArray("contacts").remove(find(u.getJSONArray("contacts"), "ucId", f.get("ucId"), "联系人不存在"));
                return null;
            case "address/listReceiverAddress":
                return u.getJSONArray("addresses");
            case "address/getReceiverAddress":
                return find(u.getJSONArray("addresses"), "addressId", f.get("addressId"), "地址不存在");
            case "address/addReceiverAddress":
            case "address/updateReceiverAddress": {
                JSONObject a = path.startsWith("address/add") ? new JSONObject() : find(u.getJSONArray("addresses"), "addressId", f.get("addressId"), "地址不存在");
                a.put("receiverName", need(f, "receiverName", "请输入收货人"));
                a.put("receiverPhone", need(f, "receiverPhone", "请输入手机号"));
                a.put("receiverAddress", need(f, "receiverAddress", "请输入详细地址"));
                if (!a.containsKey("addressId")) {
                    a.put("addressId", id());
                    u.getJSONArray("addresses").add(a);
                }
                return null;
            }
            case "address/deleteReceiverAddress":
                u.getJSONArray("addresses").remove(find(u.getJSONArray("addresses"), "addressId", f.get("addressId"), "地址不存在"));
                return null;
            case "greetingCard/listGreetingCard":
                return page(filter(sData.getJSONArray("greetingCards"), o -> empty(f.get("cardType")) || o.getString("cardType").equals(f.get("cardType"))), f);
            case "userGreetingCard/listUserGreetingCardByPage": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : objs(sData.getJSONArray("userCards"))) {
                    JSONObject card = find(sData.getJSONArray("greetingCards"), "gcId", c.getString("gcId"), "");
                    if (!c.getString("phone").equals(u.getString("phone")) || !empty(f.get("cardType")) && !card.getString("cardType").equals(f.get("cardType"))) continue;
                    JSONObject o = (JSONObject) c.clone();
                    o.putAll(pick(card, "cardName", "cardUrl", "coverPicUrl", "message"));
                    o.put("userGreetingCardVoucherList", o.remove("vouchers"));
                    list.add(0, o);
                }
                return page(list, f);
            }
            case "userGreetingCard/drawGreetingCard": {
                JSONObject c = find(sData.getJSONArray("userCards"), "ugcId", f.get("ugcId"), "贺卡不存在");
                if (!c.getString("phone").equals(u.getString("phone"))) throw new Fail("0002", "贺卡不存在");
                if (c.getIntValue("donateType") == 2 || c.getIntValue("ugcState") != 1) throw new Fail("0001", "贺卡已领取");
                c.put("ugcState", 2);
                return null;
            }
            case "store/listChoicenessStateGoodsByPage":
            case "store/listNearbyGoodsByPage": {
                boolean choice = path.contains("Choiceness");
                String type = f.get("activityType");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject g : objs(sData.getJSONArray("goods"))) {
                    if (choice ? !g.getBooleanValue("choiceness") : !empty(type) && !type.equals(g.getString("activityType"))) continue;
                    JSONObject o = pick(g, "goodsId", "goodsName", "goodsLogoUrl", "activityMode", "presentPrice", "activityPrice", "totalSold");
                    List<JSONObject> stores = stores(g.getJSONArray("stores"), at);
                    o.put("storeDtoList", stores);
                    o.put("near", stores.isEmpty() ? 0 : stores.get(0).getDoubleValue("distance"));
                    list.add(o);
                }
                list.sort(Comparator.comparingDouble(o -> o.getDoubleValue("near")));
                for (JSONObject o : list) o.remove("near");
                return page(list, f);
            }
            case "store/listNearbyStore": {
                boolean byGoods = "2".equals(f.get("showType"));
                Map<String, JSONObject> rows = new HashMap<>();
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject g : objs(sData.getJSONArray("goods"))) {
                    for (JSONObject s : stores(g.getJSONArray("stores"), at)) {
                        String key = byGoods ? g.getString("goodsId") : s.getString("storeId");
                        JSONObject row = rows.get(key);
                        int price = g.getIntValue("presentPrice");
                        if (row == null) {
                            row = pick(find(sData.getJSONArray("stores"), "storeId", s.getString("storeId"), ""), "storeId", "storeName", "storeLogoUrl", "detailedAddress");
                            row.putAll(pick(g, "goodsId", "goodsName"));
                            row.put("presentPrice", price);
                            row.put("totalSold", g.getIntValue("totalSold"));
                            row.put("distance", (int) Math.round(s.getDoubleValue("distance")));
                            rows.put(key, row);
                            list.add(row);
                        } else if (!byGoods) {
                            row.put("totalSold", row.getIntValue("totalSold") + g.getIntValue("totalSold"));
                            if (price < row.getIntValue("presentPrice")) {
                                row.putAll(pick(g, "goodsId", "goodsName"));
                                row.put("presentPrice", price);
                            }
                        }
                    }
                }
                String sort = f.getOrDefault("sortType", "1");
                Comparator<JSONObject> by = sort.equals("2") ? Comparator.comparingInt((JSONObject o) -> -o.getIntValue("totalSold"))
                        : sort.equals("3") ? Comparator.comparingInt((JSONObject o) -> -o.getIntValue("presentPrice"))
                        : sort.equals("4") ? Comparator.comparingInt((JSONObject o) -> o.getIntValue("presentPrice"))
                        : Comparator.comparingInt((JSONObject o) -> o.getIntValue("distance"));
                list.sort(by);
                return page(list, f);
            }
            case "store/listNearbyPetrolStation": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject s : objs(sData.getJSONArray("stations"))) {
                    JSONObject o = (JSONObject) s.clone();
                    o.put("distance", at == null ? 0 : dist(at, s));
                    list.add(o);
                }
                list.sort(Comparator.comparingDouble(o -> o.getDoubleValue("distance")));
                return list;
            }
            case "userVoucher/listUserVoucher": {
                boolean usable = !"2".equals(f.get("queryType"));
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject v : objs(u.getJSONArray("vouchers"))) {
                    int status = v.getString("endDate").compareTo(today) >= 0 && !v.getBooleanValue("used") ? 0 : 1;
                    if (usable != (status == 0)) continue;
                    JSONObject o = (JSONObject) v.clone();
                    JSONObject g = find(sData.getJSONArray("goods"), "goodsId", v.getString("goodsId"), "");
                    o.put("status", status);
                    o.put("userId", u.getString("userId"));
                    o.put("voucherLogo", g.getString("goodsLogoUrl"));
                    StringBuilder names = new StringBuilder();
                    for (JSONObject s : stores(v.getJSONArray("storeIds"), null)) names.append(names.length() > 0 ? "、" : "").append(s.getString("storeName"));
                    o.put("usableStores", names.toString());
                    JSONObject d = pick(v, "uvId", "price");
                    d.put("detailId", v.getString("uvId"));
                    d.put("detailName", v.getString("uvGoodsName"));
                    d.put("detailCount", v.getString("count") == null ? "1" : v.getString("count"));
                    d.put("totalPrice", String.valueOf(Long.parseLong(v.getString("price")) * d.getIntValue("detailCount")));
                    o.put("userVoucherDetailList", new JSONArray(Arrays.asList(d)));
                    list.add(o);
                }
                return page(list, f);
            }
            case "userVoucher/listVoucherUsableStores":
                return stores(find(u.getJSONArray("vouchers"), "uvId", f.get("uvId"), "兑换券不存在").getJSONArray("storeIds"), at);
            case "userCoupon/listUserVoucher": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : objs(u.getJSONArray("coupons"))) {
                    JSONObject o = (JSONObject) c.clone();
                    o.put("status", usable(c, today) ? 0 : 1);
                    list.add(o);
                }
                list.sort(Comparator.comparingInt(o -> o.getIntValue("status")));
                return page(list, f);
            }
            case "vipEmblem/listUserVipEmblem":
                return u.getJSONArray("emblems");
            case "news/listSystemNews":
            case "news/listActivityNews": {
                String kind = path.contains("System") ? "system" : "activity";
                List<JSONObject> list = filter(sData.getJSONArray("news"), o -> o.getString("kind").equals(kind), "newsId", "newsTitle", "newsContent", "newsPicUrl", "gmtCreate");
                list.sort(Comparator.comparing((JSONObject o) -> o.getString("gmtCreate")).reversed());
                list = page(list, f);
                for (JSONObject n : list) if (!u.getJSONArray("readNews").contains(n.getString("newsId"))) u.getJSONArray("readNews").add(n.getString("newsId"));
                return list;
            }
            case "news/checkUnreadNews": {
                JSONObject o = new JSONObject();
                o.put("systemNewsUnreadCount", 0);
                o.put("activityNewsUnreadCount", 0);
                for (JSONObject n : objs(sData.getJSONArray("news"))) {
                    String k = n.getString("kind") + "NewsUnreadCount";
                    if (!u.getJSONArray("readNews").contains(n.getString("newsId"))) o.put(k, o.getIntValue(k) + 1);
                }
                return o;
            }
            case "order/createOrder":
            case "order/createGreetingCardOrder": {
                JSONObject g = find(sData.getJSONArray("goods"), "goodsId", f.get("goodsId"), "商品不存在");
                if (!g.getJSONArray("stores").contains(f.get("storeId"))) throw new Fail("0002", "门店不存在");
                JSONObject order = new JSONObject(new HashMap<>(f));
                order.put("userId", u.getString("userId"));
                if (path.contains("GreetingCard")) {
                    find(sData.getJSONArray("greetingCards"), "gcId", f.get("gcId"), "贺卡不存在");
                    need(f, "receiver", "请选择收件人");
                    order.put("card", true);
                }
                String orderId = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id().substring(2);
                sPending.put(orderId, order);
                JSONObject o = new JSONObject();
                o.put("orderId", orderId);
                o.put("receiveMode", g.getString("receiveMode"));
                o.put("givenCouponList", g.getJSONArray("givenCoupons"));
                o.put("userCouponList", filter(u.getJSONArray("coupons"), c -> usable(c, today)));
                return o;
            }
            case "order/payOrder":
                return pay(u, f, today);
            case "order/listMyOrderByPage": {
                List<JSONObject> list = filter(sData.getJSONArray("orders"), o -> o.getString("userId").equals(uid));
                Collections.reverse(list);
                String month = "";
                for (JSONObject o : list) {
                    String m = o.getString("orderTime").substring(0, 4) + "年" + o.getString("orderTime").substring(5, 7) + "月";
                    o.put("date", m.equals(month) ? "" : m);
                    month = m;
                }
                return page(list, f);
            }
            default:
                throw new Fail("0404", "接口不存在：" + path);
        }
    }

    private static Object pay(JSONObject u, Map<String, String> f, String today) {
        JSONObject order = sPending.get(f.get("orderId"));
        if (order == null || !order.getString("userId").equals(u.getString("userId"))) throw new Fail("0002", "订单不存在或已支付");
        if (!order.getString("goodsId").equals(f.get("goodsId")) || !order.getString("storeId").equals(f.get("storeId"))) throw new Fail("0001", "订单信息不符");
        JSONObject g = find(sData.getJSONArray("goods"), "goodsId", order.getString("goodsId"), "商品不存在");
        int count = Integer.parseInt(f.getOrDefault("goodsCount", "0"));
        if (count < 1 || count > 99) throw new Fail("0001", "购买数量不正确");
        String mode = f.getOrDefault("receiveMode", "");
        if (!Arrays.asList(g.getString("receiveMode").split(",")).contains(mode)) throw new Fail("0001", "请选择领取方式");
        if (!"501".equals(mode)) {
            need(f, "receiverName", "请填写收货人");
            need(f, "receiverPhone", "请填写收货人手机号");
            need(f, "receiverAddress", "请填写收货地址");
        }
        long orderAmt = Long.parseLong(f.get("orderAmt")), couponAmt = Long.parseLong(f.get("couponAmt")), txnAmt = Long.parseLong(f.get("txnAmt"));
        if (orderAmt != g.getLongValue("presentPrice") * count) throw new Fail("0001", "订单金额不符");
        long coupons = 0;
        List<JSONObject> used = new ArrayList<>();
        for (String id : f.getOrDefault("userCouponIds", "").split(",")) {
            if (id.isEmpty()) continue;
            JSONObject c = find(u.getJSONArray("coupons"), "ucId", id, "优惠券不存在");
            if (!usable(c, today) || c.getLongValue("moneyLimit") > orderAmt) throw new Fail("0001", "优惠券不可用");
            coupons += c.getLongValue("couponPrice");
            used.add(c);
        }
        for (String id : f.getOrDefault("givenCouponIds", "").split(",")) {
            if (id.isEmpty()) continue;
            JSONObject c = find(g.getJSONArray("givenCoupons"), "ucId", id, "优惠券不存在");
            if (!Arrays.asList(c.getString("usablePaymentMode").split(",")).contains(f.get("payMode")) || c.getLongValue("moneyLimit") > orderAmt) throw new Fail("0001", "优惠券不可用");
            coupons += c.getLongValue("couponPrice");
        }
        if (coupons != couponAmt) throw new Fail("0001", "优惠金额不符");
        if (txnAmt != Math.max(0, orderAmt - couponAmt)) throw new Fail("0001", "支付金额不符");
        // Checked: the order stays pending with this try, which a later payOrder replaces, until
        // the payment page's 确认支付 pays it; a free order is paid at once.
        order.put("payment", new HashMap<>(f));
        order.put("used", used);
        if (txnAmt == 0) settle(f.get("orderId"), today);
        JSONObject res = new JSONObject();
        res.put("h5Url", txnAmt == 0 ? "" : sBase + "api/pay/h5?orderId=" + f.get("orderId") + "&txnAmt=" + txnAmt);
        return res;
    }

    /** Pays a pending order's checked try once: the order is recorded as paid, its coupons used, its vouchers or cards issued. */
    private static boolean settle(String orderId, String today) {
        JSONObject order = sPending.get(orderId);
        if (order == null || !order.containsKey("payment")) return false;
        sPending.remove(orderId);
        @SuppressWarnings("unchecked") Map<String, String> f = (Map<String, String>) order.get("payment");
        JSONObject u = find(sData.getJSONArray("users"), "userId", order.getString("userId"), "用户不存在");
        JSONObject g = find(sData.getJSONArray("goods"), "goodsId", order.getString("goodsId"), "商品不存在");
        int count = Integer.parseInt(f.get("goodsCount"));
        String mode = f.get("receiveMode");
        long orderAmt = Long.parseLong(f.get("orderAmt")), txnAmt = Long.parseLong(f.get("txnAmt"));
        for (JSONObject c : objs(order.getJSONArray("used"))) c.put("used", true);
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JSONObject o = pick(g, "goodsName", "goodsLogoUrl");
        o.putAll(pick(new JSONObject(new HashMap<>(f)), "orderId", "payMode", "receiveMode"));
        o.put("userId", u.getString("userId"));
        o.put("goodsCount", count);
        o.put("orderAmt", orderAmt);
        o.put("payAmt", txnAmt);
        o.put("orderTime", now);
        o.put("orderType", order.containsKey("card") ? 2 : 1);
        o.put("orderState", 1);
        o.put("orderDescribe", g.getString("goodsName") + "*" + count);
        o.put("paySuccessTime", now);
        sData.getJSONArray("orders").add(o);
        String donor = empty(u.getString("realName")) ? u.getString("nickname") : u.getString("realName");
        if (order.containsKey("card")) {
            for (String phone : new String[]{order.getString("receiver"), u.getString("phone")}) {
                JSONObject c = new JSONObject();
                boolean self = phone.equals(u.getString("phone"));
                c.put("phone", phone);
                c.put("gcId", order.getString("gcId"));
                c.put("donorName", donor);
                c.put("donateType", self ? 2 : 1);
                c.put("ugcState", self ? 2 : 1);
                c.put("goodsName", g.getString("goodsName"));
                c.put("goodsCount", count);
                c.put("vouchers", new JSONArray());
                c.put("ugcId", id());
                sData.getJSONArray("userCards").add(c);
            }
        } else if ("501".equals(mode)) {
            JSONObject v = pick(g, "goodsId", "presentPrice");
            v.put("uvId", id());
            v.put("uvVoucherName", g.getString("goodsName") + "兑换券");
            v.put("uvGoodsName", g.getString("goodsName"));
            v.put("price", g.getString("presentPrice"));
            v.put("moneyLimit", "0");
            v.put("count", String.valueOf(count));
            v.put("startDate", today);
            v.put("endDate", LocalDate.now().plusYears(1).toString());
            v.put("voucherCode", String.format("88%010d", RANDOM.nextInt(Integer.MAX_VALUE)));
            v.put("storeIds", g.getJSONArray("stores"));
            u.getJSONArray("vouchers").add(v);
        }
        return true;
    }

    // ---- helpers ----

    private static String id() {
        return "ID" + (++sSeq);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String need(Map<String, String> f, String key, String msg) {
        String v = f.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("0001", msg);
        return v.trim();
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> objs(JSONArray a) {
        return a == null ? new ArrayList<>() : (List<JSONObject>) (List<?>) a;
    }

    interface Test {
        boolean ok(JSONObject o);
    }

    private static List<JSONObject> filter(JSONArray a, Test t, String... keys) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : objs(a)) if (t.ok(o)) out.add(keys.length == 0 ? (JSONObject) o.clone() : pick(o, keys));
        return out;
    }

    private static JSONObject pick(JSONObject o, String... keys) {
        JSONObject r = new JSONObject();
        for (String k : keys) r.put(k, o.get(k));
        return r;
    }

    private static JSONObject find(JSONArray a, String key, String value, String msg) {
        for (JSONObject o : objs(a)) if (o.getString(key).equals(value)) return o;
        throw new Fail("0002", msg);
    }

    private static <T> List<T> page(List<T> list, Map<String, String> f) {
        int page = Integer.parseInt(f.getOrDefault("page", "1")), length = Integer.parseInt(f.getOrDefault("length", "10"));
        int from = Math.min(list.size(), Math.max(0, (page - 1) * length));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + length)));
    }

    private static JSONObject userByPhone(String phone) {
        for (JSONObject o : objs(sData.getJSONArray("users"))) if (phone.equals(o.getString("phone"))) return o;
        return null;
    }

    private static boolean employee(JSONObject u) {
        for (JSONObject d : objs(sData.getJSONObject("company").getJSONArray("depts")))
            for (JSONObject e : objs(d.getJSONArray("employees"))) if (e.getString("phone").equals(u.getString("phone"))) return true;
        return false;
    }

    private static boolean usable(JSONObject coupon, String today) {
        return !coupon.getBooleanValue("used") && coupon.getString("endDate").compareTo(today) >= 0;
    }

    private static JSONObject user(JSONObject u) {
        JSONObject o = pick(u, "userId", "phone", "nickname", "avatar", "gender", "city", "profession", "realName", "idNumber", "birthday", "payPasswordState", "authState", "bankCardCount");
        String today = LocalDate.now().toString();
        o.put("voucherCount", filter(u.getJSONArray("vouchers"), v -> v.getString("endDate").compareTo(today) >= 0 && !v.getBooleanValue("used")).size());
        o.put("greetingCardCount", filter(sData.getJSONArray("userCards"), c -> c.getString("phone").equals(u.getString("phone")) && c.getIntValue("donateType") != 2).size());
        return o;
    }

    /** lat/lon or userLat/userLon from the form, or null. */
    private static double[] loc(Map<String, String> f) {
        String lat = f.getOrDefault("lat", f.get("userLat")), lon = f.getOrDefault("lon", f.get("userLon"));
        return empty(lat) || empty(lon) ? null : new double[]{Double.parseDouble(lat), Double.parseDouble(lon)};
    }

    /** Metres between a point and a place with lat/lon (haversine). */
    private static double dist(double[] at, JSONObject s) {
        double p1 = Math.toRadians(at[0]), p2 = Math.toRadians(s.getDoubleValue("lat"));
        double dp = p2 - p1, dl = Math.toRadians(s.getDoubleValue("lon") - at[1]);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }

    /** The stores of these ids as StoreDtoBean rows, nearest first when a location is known. */
    private static List<JSONObject> stores(JSONArray ids, double[] at) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : objs(sData.getJSONArray("stores"))) {
            if (!ids.contains(s.getString("storeId"))) continue;
            JSONObject o = pick(s, "storeId", "storeName", "detailedAddress", "mobile");
            if (at != null) o.put("distance", String.valueOf(dist(at, s)));
            list.add(o);
        }
        if (at != null) list.sort(Comparator.comparingDouble(o -> o.getDoubleValue("distance")));
        return list;
    }
}
