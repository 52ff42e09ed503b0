// Stand-in for the app's API server: a small HTTP server on 127.0.0.1 that answers each function id from the data under /devserver/.
package devserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * POST /client.action?functionId=ID, params = JSON object body (or a form/query field "body" holding it); reply = JSON
 * object. Outcomes the callers read come with HTTP 200; an unknown function id, sku or item, or a missing or bad
 * parameter with HTTP 400/404 and {"code","msg","message"}. User: cookie or param "pin" (else "guest"). Delivery area:
 * cookie or param "area" = "provinceId_cityId_countyId_townId" (else the first area). GET /img/NAME.png (404 for the
 * data's missingPictures), GET /NAME.gif (the GIF pictures the code names on its image host, setting pd.img.hosts),
 * /page/sku-SKU.html and /upload/N.jpg serve the pictures and pages the replies link to; GET
 * /c1/skuDetail/android/VERSION/LANGUAGE/SKU.json is the CDN copy of skuDetail, whose pictures
 * /img/mobilecms/sWxH_NAME.png!qQ.jpg are those of /img/NAME.png.
 */
public final class ApiServer {
    private static HttpServer server;
    private static String host;
    private static JSONArray areas;
    /** Pictures the data links to that the picture host lacks (answered 404). */
    private static JSONArray missingPictures;
    static JSONObject products;
    static JSONObject pages;
    static final Map<String, String> productOfSku = new LinkedHashMap<>();
    /** What users did: "coupon|reminder|priceSub|praise|feedback/USER/ID". */
    static final Set<String> marks = new HashSet<>();
    static final Map<String, Integer> praiseCounts = new HashMap<>();
    private static final Map<String, Map<String, Integer>> carts = new HashMap<>();
    private static final Map<String, String> captchas = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final Random random = new Random();
    /** Held while a request is served; stop() must not hold it, as the server waits for its handler to end. */
    private static final Object lock = new Object();
    private static int counter;

    private ApiServer() {
    }

    /** Loads the data afresh, listens on a free port and sets System property pd.host; returns "127.0.0.1:PORT". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            synchronized (lock) {
                load();
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            host = "127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("pd.host", host);
            server.createContext("/", ApiServer::serve);
            server.start();
        }
        return host;
    }

    public static void stop() {
        HttpServer running;
        synchronized (ApiServer.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The code of the user's last captcha image for the coupon, for tests and for a person driving the app. */
    public static String captchaCode(String user, String batchId) {
        synchronized (lock) {
            return captchas.get(user + "/" + batchId);
        }
    }

    private static void load() throws IOException {
        JSONObject data = JSON.parseObject(resource("products.json"), Feature.OrderedField);
        areas = data.getJSONArray("areas");
        missingPictures = data.getJSONArray("missingPictures");
        products = data.getJSONObject("products");
        pages = JSON.parseObject(resource("pages.json"), Feature.OrderedField);
        productOfSku.clear();
        praiseCounts.clear();
        for (String key : products.keySet()) {
            JSONObject prod = products.getJSONObject(key).fluentPut("key", key);
            for (String sku : prod.getJSONObject("skus").keySet()) {
                productOfSku.put(sku, key);
            }
            for (Object c : pages.getJSONObject("comments").getJSONObject(key).getJSONArray("items")) {
                praiseCounts.put(((JSONObject) c).getString("commentId"), ((JSONObject) c).getIntValue("praiseCnt"));
            }
        }
        marks.clear();
        carts.clear();
        captchas.clear();
        uploads.clear();
        Groups.reset(pages.getJSONArray("groups"));
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/devserver/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        Fail(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    static final class Req {
        final JSONObject p = new JSONObject();
        String user = "guest";
        JSONObject area;

        String str(String key) {
            String v = p.getString(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            if (str(key).isEmpty()) {
                throw new Fail(400, "1", "Missing parameter " + key);
            }
            return str(key);
        }

        int num(String key) {
            try {
                return Integer.parseInt(need(key));
            } catch (NumberFormatException e) {
                throw new Fail(400, "1", "Bad parameter " + key);
            }
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        synchronized (lock) {
            answer(ex);
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/img/mobilecms/s\\d+x\\d+_(.+)!q\\d+\\.jpg$", "/img/$1");
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        String call = null; // "functionId user" of a client.action request: logged with its outcome
        JSONObject reply = null;
        try {
            if (path.startsWith("/img/") && path.endsWith(".png") && missingPictures.contains(path.substring(5, path.length() - 4))) {
                throw new Fail(404, "404", "Not found: " + path);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                type = "image/png";
                out = Png.picture(path.substring(5, path.length() - 4));
            } else if (path.matches("/[\\w-]+\\.gif")) {
                type = "image/gif";
                out = Png.gif(path.substring(1, path.length() - 4));
            } else if (uploads.containsKey(path)) {
                type = "image/jpeg";
                out = uploads.get(path);
            } else if (path.startsWith("/page/sku-") && path.endsWith(".html")) {
                type = "text/html;charset=utf-8";
                out = bytes(page(path.substring(6, path.length() - 5)));
            } else if (path.startsWith("/c1/skuDetail/") && path.endsWith(".json")) {
                Req r = request(ex);
                r.p.put("skuId", path.substring(path.lastIndexOf('/') + 1, path.length() - 5));
                JSONObject detail = Product.skuDetail(r);
                // The CDN copy names its pictures in the sized form that the app rewrites for the screen and network.
                for (Object image : detail.getJSONObject("wareInfo").getJSONObject("basicInfo").getJSONArray("wareImage")) {
                    for (String key : new String[]{"small", "big"}) {
                        ((JSONObject) image).put(key, ((JSONObject) image).getString(key).replace("/img/", "/img/mobilecms/s720x720_") + "!q70.jpg");
                    }
                }
                out = bytes(detail.toJSONString());
            } else if (path.equals("/client.action")) {
                Req r = request(ex);
                String functionId = form(ex.getRequestURI().getRawQuery()).get("functionId");
                call = functionId + " " + r.user;
                reply = dispatch(functionId, r);
                out = bytes(reply.toJSONString());
            } else {
                throw new Fail(404, "404", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) {
                e.printStackTrace();
            }
            Fail f = e instanceof Fail ? (Fail) e : new Fail(400, "1", "Bad request");
            status = f.status;
            type = "application/json;charset=utf-8";
            reply = o("code", f.code, "msg", f.getMessage(), "message", f.getMessage());
            out = bytes(reply.toJSONString());
        }
        if (call != null) {
            android.util.Log.i("ApiServer", call + ": " + status + " " + outcome(reply));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A reply's outcome in short: its code (or resultCode, success) and message (or resultMsg, toastMsg). */
    private static String outcome(JSONObject reply) {
        Object code = reply.containsKey("resultCode") ? reply.get("resultCode") : reply.containsKey("code") ? reply.get("code") : reply.get("success");
        String msg = reply.getString(reply.containsKey("resultMsg") ? "resultMsg" : reply.containsKey("msg") ? "msg" : "toastMsg");
        msg = msg == null ? "" : msg.length() > 80 ? msg.substring(0, 80) + "…" : msg;
        return "code " + code + (msg.isEmpty() ? "" : " " + msg);
    }

    private static byte[] bytes(String text) {
        return text.replace("{host}", host).getBytes(StandardCharsets.UTF_8);
    }

    private static Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        for (String json : new String[]{form(ex.getRequestURI().getRawQuery()).get("body"),
                body.startsWith("{") ? body : form(body).get("body")}) {
            if (json != null) {
                r.p.putAll(JSON.parseObject(json));
            }
        }
        Map<String, String> cookies = new HashMap<>();
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        for (String part : cookie == null ? new String[0] : cookie.split(";")) {
            if (part.indexOf('=') > 0) {
                cookies.put(part.substring(0, part.indexOf('=')).trim(), part.substring(part.indexOf('=') + 1).trim());
            }
        }
        String pin = r.p.containsKey("pin") ? r.str("pin") : cookies.get("pin");
        r.user = pin == null || pin.isEmpty() ? "guest" : pin;
        String area = r.p.containsKey("area") ? r.str("area") : cookies.get("area");
        r.area = area == null || area.isEmpty() ? areas.getJSONObject(0) : area(area.split("_")[0]);
        return r;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String part : text == null ? new String[0] : text.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static JSONObject dispatch(String functionId, Req r) {
        switch (functionId == null ? "" : functionId) {
            case "skuDetail": return Product.skuDetail(r);
            case "skuDyInfo": return Product.skuDyInfo(r);
            case "realtimeStock": return realtimeStock(r);
            case "areaList": return areaList();
            case "emTab": return Product.emTab(r);
            case "shophot": return Product.shopHot(r);
            case "packStyle": return Product.packStyle(r);
            case "packPrice": return Product.packPrice(r);
            case "coupon": return ok("couponInfo", Product.couponInfo(product(r.need("skuId")), r.user));
            case "getProductPageBizData": return Product.bizData(r);
            case "receiveCoupon": return receiveCoupon(r);
            case "receiveCouponCaptcha": return receiveCouponCaptcha(r);
            case "beltRemindSku": return beltRemindSku(r);
            case "priceSub": return priceSub(r);
            case "getCommentSummary": return Product.commentSummary(r);
            case "praiseComment": return praiseComment(r);
            case "getPageQuestionList": return Product.questions(r);
            case "getPriceFeedbackIndex": return priceFeedbackIndex(r);
            case "getShaidanUploadUrl": return upload(r);
            case "savePriceFeedbackInfo": return savePriceFeedback(r);
            case "cartAdd": return cartAdd(r);
            case "recommend": return recommend(r);
            case "cartCount": return ok("cartNum", cartNum(r.user));
            case "checkShareBuyLicense": return Groups.checkLicense(r);
            case "shareBuyDetail": return Groups.detail(r);
            case "shareBuyPayInfo": return Groups.payInfo(r);
            case "shareBuySkuList": return Groups.skuList(r);
            case "reportData": return ok("msg", r.need("msg"));
            case "promotionClick": return ok("wareId", r.need("wareId"));
            default: throw new Fail(404, "404", "Unknown functionId " + functionId);
        }
    }

    static JSONObject o(Object... kv) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            json.put((String) kv[i], kv[i + 1]);
        }
        return json;
    }

    static JSONObject ok(Object... kv) {
        JSONObject json = o(kv);
        json.put("code", "0");
        return json;
    }

    static JSONObject copy(Object json) {
        return JSON.parseObject(JSON.toJSONString(json), Feature.OrderedField);
    }

    static JSONObject area(String provinceId) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.getJSONObject(i).getString("provinceId").equals(provinceId)) {
                return areas.getJSONObject(i);
            }
        }
        throw new Fail(400, "1", "Unknown area " + provinceId);
    }

    static JSONObject address(JSONObject area) {
        JSONObject a = copy(area);
        a.remove("days");
        return a;
    }

    private static JSONObject areaList() {
        JSONArray list = new JSONArray();
        for (int i = 0; i < areas.size(); i++) {
            list.add(address(areas.getJSONObject(i)));
        }
        return ok("areas", list);
    }

    /** The product record of this sku ("key" names it); an unknown sku is a 404. */
    static JSONObject product(String skuId) {
        if (!productOfSku.containsKey(skuId)) {
            throw new Fail(404, "2", "No product with id " + skuId);
        }
        return products.getJSONObject(productOfSku.get(skuId));
    }

    static boolean sameProduct(String skuA, String skuB) {
        return productOfSku.get(skuA).equals(productOfSku.get(skuB));
    }

    static JSONObject sku(String skuId) {
        return product(skuId).getJSONObject("skus").getJSONObject(skuId);
    }

    static String image(String skuId) {
        return img(sku(skuId).getJSONArray("images").getString(0));
    }

    static int stock(String skuId, JSONObject area) {
        return sku(skuId).getJSONObject("stock").getIntValue(area.getString("provinceId"));
    }

    static String img(String name) {
        return "http://{host}/img/" + name + ".png";
    }

    static double price(String skuId) {
        return Double.parseDouble(sku(skuId).getString("price"));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static int cartNum(String user) {
        return carts.getOrDefault(user, new HashMap<>()).values().stream().mapToInt(Integer::intValue).sum();
    }

    private static JSONObject realtimeStock(Req r) {
        if (!productOfSku.containsKey(r.str("skuId"))) {
            return o("code", "2", "msg", "This product is no longer available");
        }
        if (!r.str("skuNum").matches("[0-9]{1,6}") || Integer.parseInt(r.str("skuNum")) < 1) {
            return o("code", "1", "msg", "Enter a quantity of at least 1");
        }
        return ok("stockInfo", Product.stockInfo(r.str("skuId"), r.area));
    }

    static JSONObject coupon(String batchId) {
        for (String key : products.keySet()) {
            for (Object c : products.getJSONObject(key).getJSONArray("coupons")) {
                if (((JSONObject) c).getString("batchId").equals(batchId)) {
                    return copy(c);
                }
            }
        }
        throw new Fail(404, "2", "No coupon " + batchId);
    }

    /**
     * receiveCoupon (roleId, encryptedKey, batchId, ...): a plain coupon is taken (resultCode 999; 1 when this user has it,
     * 3 for a signed-out user);
     * a captcha coupon answers resultCode 0 with result=false (PDCouponControlEntity: take it on the captcha page).
     */
    private static JSONObject receiveCoupon(Req r) {
        JSONObject c = coupon(r.need("batchId"));
        if (!r.need("encryptedKey").equals(c.getString("encryptedKey"))) {
            throw new Fail(400, "1", "Bad parameter encryptedKey");
        } else if (r.user.equals("guest")) {
            return ok("resultCode", 3, "subCode", 0, "result", true, "resultMsg", "Log in to get this coupon");
        } else if (c.getBooleanValue("captcha")) {
            return ok("resultCode", 0, "subCode", 0, "result", false, "resultMsg", "Enter the verification code to get this coupon");
        }
        JSONArray taken = take(c, r.user);
        return taken != null ? ok("resultCode", 999, "subCode", 0, "result", true, "resultMsg", "Coupon received", "couponInfoList", taken)
                : ok("resultCode", 1, "subCode", 0, "result", true, "resultMsg", "You already have this coupon");
    }

    /**
     * receiveCouponCaptcha (batchId, key "roleId,encryptedKey,4", operation, code): operation "1" (or none) gives a new
     * captcha (e "9000", captcha = base64 PNG, identity); "2" with the code of the user's last captcha for the coupon
     * takes it (e "9000"; "-1" when the user has it), a wrong code gives e "9005" and a new captcha. A coupon paid with
     * no-PIN payment (payConfig) answers a right code with e "9001" and the payConfig (url, functionId) to set it up.
     */
    private static JSONObject receiveCouponCaptcha(Req r) {
        JSONObject c = coupon(r.need("batchId"));
        if (!r.need("key").startsWith(c.getString("roleId") + "," + c.getString("encryptedKey") + ",")) {
            throw new Fail(400, "1", "Bad parameter key");
        }
        String op = r.str("operation").isEmpty() ? "1" : r.str("operation");
        String mark = r.user + "/" + c.getString("batchId");
        if (op.equals("1")) {
            return captcha(ok("operation", op, "e", "9000"), mark);
        } else if (!r.str("code").equals(captchas.remove(mark))) {
            return captcha(ok("operation", op, "e", "9005", "desc", "Wrong verification code, try again"), mark);
        } else if (c.containsKey("payConfig")) {
            return ok("operation", op, "e", "9001", "desc", "Set up no-PIN payment to get this coupon", "payConfig", c.get("payConfig"));
        }
        return take(c, r.user) != null ? ok("operation", op, "e", "9000", "desc", "Coupon received")
                : ok("operation", op, "e", "-1", "desc", "You already have this coupon");
    }

    /** Marks the coupon taken by the user and returns it as [coupon]; null when the user had it. */
    private static JSONArray take(JSONObject c, String user) {
        if (!marks.add("coupon/" + user + "/" + c.getString("batchId"))) {
            return null;
        }
        c.remove("captcha");
        c.put("applicability", false);
        return new JSONArray(new ArrayList<>(Arrays.asList(c)));
    }

    private static JSONObject captcha(JSONObject reply, String mark) {
        captchas.put(mark, String.format("%04d", random.nextInt(10000)));
        return reply.fluentPut("identity", "cap" + (++counter)).fluentPut("captcha", Base64.getEncoder().encodeToString(Png.digits(captchas.get(mark))));
    }

    private static JSONObject beltRemindSku(Req r) {
        String skuId = r.str("skuId");
        String option = r.str("option");
        if (!productOfSku.containsKey(skuId) || product(skuId).getJSONObject("dy").getJSONObject("belt") == null) {
            return o("code", "2", "success", false, "msg", "This product has no sale to remind you of");
        } else if (!option.equals("1") && !option.equals("2")) {
            return o("code", "1", "success", false, "msg", "Unknown option " + option);
        } else if (option.equals("1")) {
            marks.add("reminder/" + r.user + "/" + skuId);
        } else {
            marks.remove("reminder/" + r.user + "/" + skuId);
        }
        return ok("success", true, "msg", option.equals("1") ? "Reminder set" : "Reminder cancelled");
    }

    private static JSONObject priceSub(Req r) {
        String skuId = r.need("skuId");
        String msg = !marks.add("priceSub/" + r.user + "/" + skuId) ? "You are already subscribed to this product"
                : stock(skuId, r.area) > 0 ? "We'll tell you when the price drops" : "We'll tell you when it's back in stock";
        return ok("storeInform", true, "toastMsg", msg);
    }

    private static JSONObject praiseComment(Req r) {
        String id = r.need("commentId");
        String action = r.need("action");
        if (!praiseCounts.containsKey(id)) {
            throw new Fail(404, "2", "This review no longer exists");
        } else if (!action.equals("1") && !action.equals("2")) {
            throw new Fail(400, "1", "Bad parameter action");
        } else if (action.equals("1") ? !marks.add("praise/" + r.user + "/" + id) : !marks.remove("praise/" + r.user + "/" + id)) {
            throw new Fail(400, "3", action.equals("1") ? "You already liked this review" : "You have not liked this review");
        }
        praiseCounts.merge(id, action.equals("1") ? 1 : -1, Integer::sum);
        return ok("count", String.valueOf(praiseCounts.get(id)));
    }

    private static JSONObject priceFeedbackIndex(Req r) {
        String skuId = r.need("sku");
        product(skuId);
        JSONObject result = copy(pages.getJSONObject("priceFeedback"));
        boolean canSave = !marks.contains("feedback/" + r.user + "/" + skuId);
        result.put("canSave", canSave);
        result.put("msg", canSave ? "" : "You already reported a price for this product today");
        if (!canSave) {
            result.put("itemText", "Price reported: we are checking it");
        }
        return ok("resultCode", "0", "resultMsg", "", "result", result);
    }

    private static JSONObject upload(Req r) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(r.str("imgData"));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length < 4 || data[0] != (byte) 0xFF || data[1] != (byte) 0xD8) {
            return o("code", "1", "msg", "The image must be a JPEG");
        }
        String path = "/upload/" + (++counter) + ".jpg";
        uploads.put(path, data);
        return ok("url", "http://{host}" + path);
    }

    private static JSONObject savePriceFeedback(Req r) {
        String skuId = r.need("sku");
        String theirs = r.str("price");
        String msg = null;
        if (!theirs.matches("[0-9]+(\\.[0-9]+)?") || Double.parseDouble(theirs) <= 0) {
            msg = "1:Enter the price you found";
        } else if (Double.parseDouble(theirs) >= price(skuId)) {
            msg = "3:Our price ฿" + money(price(skuId)) + " is already lower";
        } else if (!Arrays.stream(r.str("imgUrls").split(",")).allMatch(u -> uploads.containsKey(u.replace("http://" + host, "")))) {
            msg = "4:Upload at least one photo first";
        } else if (!marks.add("feedback/" + r.user + "/" + skuId)) {
            msg = "2:You already reported a price for this product today";
        }
        return msg == null ? ok("resultCode", "0", "resultMsg", "Thanks, we'll check the price")
                : ok("resultCode", msg.substring(0, 1), "resultMsg", msg.substring(2));
    }

    /**
     * recommend (type, channel = a sku): the other skus of its product in stock in the area; without a channel (the
     * share-buy page, type 15) every sku in stock in the area.
     */
    private static JSONObject recommend(Req r) {
        JSONArray list = new JSONArray();
        String skuId = r.str("channel");
        for (String other : skuId.isEmpty() ? productOfSku.keySet()
                : productOfSku.containsKey(skuId) ? product(skuId).getJSONObject("skus").keySet() : new HashSet<String>()) {
            if (!other.equals(skuId) && stock(other, r.area) > 0) {
                list.add(o("skuId", other, "name", sku(other).getString("name"), "imageurl", image(other), "jdPrice", sku(other).getString("price")));
            }
        }
        return ok("wareList", list);
    }

    /** A service-plus sku (bindSkuId in a product's dy.fuWuInfo): it has no stock of its own. */
    private static boolean isService(String skuId) {
        for (String key : products.keySet()) {
            JSONArray categories = products.getJSONObject(key).getJSONObject("dy").getJSONArray("fuWuInfo");
            for (int i = 0; categories != null && i < categories.size(); i++) {
                for (Object info : categories.getJSONObject(i).getJSONObject("fuWuItem").getJSONArray("bindSkuInfoList")) {
                    for (Object choice : ((JSONObject) info).getJSONArray("serviceSkuDetailList")) {
                        if (((JSONObject) choice).getString("bindSkuId").equals(skuId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** items = [{skuId, num, packId?}]; all or nothing: an item short of stock in the area adds none (resultCode 1). */
    private static JSONObject cartAdd(Req r) {
        JSONArray items = r.p.getJSONArray("items");
        if (items == null || items.isEmpty()) {
            throw new Fail(400, "1", "Missing parameter items");
        }
        Map<String, Integer> cart = carts.computeIfAbsent(r.user, k -> new LinkedHashMap<>());
        for (int i = 0; i < items.size(); i++) {
            String skuId = items.getJSONObject(i).getString("skuId");
            int num = items.getJSONObject(i).getIntValue("num");
            boolean service = isService(skuId);
            int left = service ? 0 : stock(skuId, r.area);
            if (num < 1) {
                throw new Fail(400, "1", "Bad quantity for " + skuId);
            } else if (!service && left < num + cart.getOrDefault(skuId, 0)) {
                return ok("resultCode", 1, "cartNum", cartNum(r.user), "resultMsg", sku(skuId).getString("name")
                        + (left == 0 ? " is out of stock in " : " has only " + left + " left in ") + r.area.getString("provinceName"));
            }
        }
        for (int i = 0; i < items.size(); i++) {
            cart.merge(items.getJSONObject(i).getString("skuId"), items.getJSONObject(i).getIntValue("num"), Integer::sum);
        }
        return ok("resultCode", 0, "resultMsg", "Added to cart", "cartNum", cartNum(r.user));
    }

    /** The graphic-detail page of a sku: /page/sku-SKU.html, with #detail and #spec parts. */
    private static String page(String name) {
        String id = name.replace("sku-", "");
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2 id=\"detail\">")
                .append(sku(id).getString("name")).append("</h2><p>").append(product(id).getJSONObject("dy").getJSONObject("adWordInfo").get("adword"));
        for (Object pic : sku(id).getJSONArray("images")) {
            b.append("</p><img width=\"100%\" src=\"").append(img((String) pic)).append("\"><p>");
        }
        JSONObject sb = product(id).getJSONObject("dy").getJSONObject("shareBuy");
        b.append(sb == null ? "" : "</p><p id=\"rules\">" + sb.getJSONObject("playMethod").get("line")).append("</p><table id=\"spec\">");
        for (Object row : product(id).getJSONArray("specs")) {
            b.append("<tr><td>").append(((JSONArray) row).get(0)).append("</td><td>").append(((JSONArray) row).get(1)).append("</td></tr>");
        }
        return b.append("</table></body></html>").toString();
    }
}
