// Stand-in for the app's API server: the product replies (static and dynamic detail, stock, coupons, packs, reviews, Q&A).
package devserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static devserver.ApiServer.copy;
import static devserver.ApiServer.image;
import static devserver.ApiServer.img;
import static devserver.ApiServer.money;
import static devserver.ApiServer.o;
import static devserver.ApiServer.ok;
import static devserver.ApiServer.pages;
import static devserver.ApiServer.price;
import static devserver.ApiServer.product;
import static devserver.ApiServer.sku;
import static devserver.ApiServer.stock;

final class Product {
    private Product() {
    }

    static JSONObject skuDetail(ApiServer.Req r) {
        String skuId = r.need("skuId");
        JSONObject prod = product(skuId);
        JSONObject basic = copy(prod.getJSONObject("basicInfo"));
        JSONArray images = new JSONArray();
        for (Object name : sku(skuId).getJSONArray("images")) {
            images.add(o("small", img((String) name), "big", img((String) name), "share", img((String) name)));
        }
        basic.putAll(o("wareId", skuId, "name", sku(skuId).getString("name"), "wareImage", images, "chatUrl", image(skuId),
                "shareUrl", "http://{host}/page/sku-" + skuId + ".html", "colorSizeInfo", o("colorSize", prod.get("colorSize"))));
        JSONObject shop = copy(prod.getJSONObject("shop"));
        JSONObject service = o("hasChat", true, "online", true,
                "hotLineInfo", o("hotLinePhone", shop.remove("hotLine"), "hotLineService", "Call the shop"));
        JSONObject comments = pages.getJSONObject("comments").getJSONObject(prod.getString("key"));
        JSONObject publish = o("comment", o("score", "5", "good", comments.get("goodRate"), "orderNum", comments.getJSONArray("items").size()));
        return ok("wareInfo", o("basicInfo", basic, "showClick", "rec-" + skuId,
                "shopInfo", o("shop", shop, "customerService", service), "publishInfo", publish));
    }

    /** skuDyInfo: price, stock and delivery in the request's area; coupons, belt and groups for its user; the template. */
    static JSONObject skuDyInfo(ApiServer.Req r) {
        String skuId = r.need("skuId");
        JSONObject prod = product(skuId);
        JSONObject dy = prod.getJSONObject("dy");
        int left = stock(skuId, r.area);
        boolean offShelf = sku(skuId).getBooleanValue("offShelf");
        JSONObject son = new JSONObject(true);
        JSONObject store = sku(skuId).getJSONObject("store");
        for (String other : prod.getJSONObject("skus").keySet()) {
            if (store != null && !other.equals(skuId)) {
                continue; // a store's item: the store sells this sku alone
            }
            int n = stock(other, r.area);
            son.put(other, o("stockStatus", n > 0 ? 33 : 34, "hasStock", n > 0));
        }
        JSONObject w = copy(pages.getJSONObject("dyFixed"));
        w.putAll(o("wareId", skuId, "basicInfo", o("wareId", skuId, "lowestBuyNum", 1, "buyMaxNum", maxBuy(skuId), "adWordInfo", dy.get("adWordInfo")),
                "priceInfo", priceInfo(skuId), "stockInfo", stockInfo(skuId, r.area), "deliveryInfo", delivery(skuId, r.area),
                "shippingfee", dy.getBooleanValue("isFreeShipping") || price(skuId) >= 500 ? "Free shipping" : "Shipping ฿40",
                "isFreeShipping", dy.getBooleanValue("isFreeShipping"), "defaultAddr", ApiServer.address(r.area), "sonSkuStockInfo", son,
                "cartFlag", String.valueOf(left > 0 && !offShelf), "offShelf", offShelf,
                "reasonTips", offShelf ? "This product is no longer sold" : left > 0 ? "" : "Out of stock in " + r.area.getString("provinceName"),
                "reportSwitch", dy.getBooleanValue("reportSwitch"), "promotion", dy.get("promotion"), "servIconList", dy.get("servIconList"),
                "couponInfo", couponInfo(prod, r.user), "accessoryList", accessories(prod)));
        if (sku(skuId).containsKey("preSale")) {
            w.put("preSaleInfo", sku(skuId).get("preSale"));
        }
        if (sku(skuId).containsKey("cdn")) {
            w.put("cdn", sku(skuId).get("cdn"));
        }
        if (store != null) {
            w.put("o2oConfigInfo", o("isO2oProduct", true, "isFenceInner", true, "isHiddenQa", false, "isExistingStore", true));
            w.put("storeInfo", store);
        }
        if (dy.containsKey("belt")) {
            w.put("beltMarkInfo", belt(dy.getJSONObject("belt"), skuId, r.user));
        }
        for (String key : new String[]{"addressServIconList", "mightyServIconList", "ranklistInfo", "selfShowBanner", "jdbeans",
                "whiteBarInfo", "showInstallment", "installment", "fuWuInfo"}) {
            if (dy.containsKey(key)) {
                w.put(key, dy.get(key));
            }
        }
        JSONObject guide = handPrice(prod, skuId);
        if (guide != null) {
            w.put("preferentialGuide", guide);
        }
        if (dy.containsKey("abTestInfo")) {
            w.getJSONObject("abTestInfo").putAll(dy.getJSONObject("abTestInfo"));
        }
        if (sku(skuId).containsKey("eVoucher")) {
            // An e-voucher sku: used in a shop, so it has no delivery address.
            w.getJSONObject("basicInfo").put("xndzq", "1");
            w.put("extAttributes", o("e_voucher", sku(skuId).get("eVoucher")));
        }
        if (dy.containsKey("shareBuy")) {
            w.put("showSharebuy", true);
            w.put("shareBuyInfo", Groups.shareBuyInfo(prod, skuId, r.user));
        }
        if (!prod.getJSONArray("packs").isEmpty()) {
            JSONArray packs = new JSONArray();
            for (Object pack : prod.getJSONArray("packs")) {
                packs.add(pack((JSONObject) pack, skuId, null));
            }
            w.put("suit", o("suit", packs, "domain", "http://{host}/img/", "mainSkuId", Long.parseLong(skuId), "mainSkuName", sku(skuId).get("name"),
                    "mainSkuPicUrl", picture(skuId)));
        }
        return ok("isAuth", "0", "wareInfo", w, "template", prod.get("template"), "cardTemplate", prod.get("cardTemplate"));
    }

    /** The hand price of the sku: its price less the best coupon of its product that the price reaches; null if none does. */
    private static JSONObject handPrice(JSONObject prod, String skuId) {
        JSONObject best = null;
        for (Object c : prod.getJSONArray("coupons")) {
            JSONObject coupon = (JSONObject) c;
            if (coupon.getDoubleValue("quota") <= price(skuId) && (best == null || coupon.getDoubleValue("discount") > best.getDoubleValue("discount"))) {
                best = coupon;
            }
        }
        return best == null ? null : o("purchasePrice", money(price(skuId) - best.getDoubleValue("discount")), "purchasePriceTxt", "Hand price",
                "couponBenefit", money(best.getDoubleValue("discount")),
                "purchasePriceExplain", "Hand price: the price less the best coupon you can take (" + best.getString("name") + ")");
    }

    private static int maxBuy(String skuId) {
        return product(skuId).getJSONObject("dy").containsKey("shareBuy") ? 5 : 10;
    }

    static JSONObject priceInfo(String skuId) {
        double list = Double.parseDouble(sku(skuId).getString("listPrice"));
        return o("priceLabel", "฿", "jdPrice", o("name", "Price", "value", sku(skuId).getString("price")),
                "crossLinePriceInfo", o("crossLinePrice", sku(skuId).getString("listPrice"), "crossMark", true,
                        "discount", "-" + Math.round((list - price(skuId)) * 100 / list) + "%"));
    }

    /** PDStockInfo of the sku in the area: status "33" in stock or "34" none; a low-stock note (stockNode) at 1 to 5 left. */
    static JSONObject stockInfo(String skuId, JSONObject area) {
        int left = stock(skuId, area);
        return o("stockStatus", left > 0 ? "33" : "34", "stock", left > 0 ? "In stock" : "Out of stock",
                "availableNum", Math.min(left, maxBuy(skuId)), "isEclp", false, "deliveryDate", left > 0 ? delivery(skuId, area) : "",
                "stockEmptyText", left > 0 ? "" : "Out of stock in " + area.getString("provinceName"),
                "stockNode", left > 0 && left <= 5 ? o("stockNum", "Only " + left + " left") : null);
    }

    static String delivery(String skuId, JSONObject area) {
        int days = area.getIntValue("days");
        return stock(skuId, area) > 0 ? "Delivered to " + area.getString("cityName") + " in " + days + (days == 1 ? " day" : " days")
                : "Cannot be delivered to " + area.getString("cityName") + " now";
    }

    /** canUseCoupons: those the user has taken (applicability false); canJoinCoupons: the rest (applicability true). */
    static JSONObject couponInfo(JSONObject prod, String user) {
        JSONArray use = new JSONArray();
        JSONArray join = new JSONArray();
        for (Object c : prod.getJSONArray("coupons")) {
            JSONObject coupon = copy(c);
            boolean has = ApiServer.marks.contains("coupon/" + user + "/" + coupon.getString("batchId"));
            coupon.remove("captcha");
            coupon.put("applicability", !has);
            (has ? use : join).add(coupon);
        }
        return o("canUseCoupons", use, "canJoinCoupons", join);
    }

    /** The belt of a coming sale that starts startsInHours after the next full hour; hasReminded for this user. */
    private static JSONObject belt(JSONObject data, String skuId, String user) {
        JSONObject belt = copy(data);
        long start = (System.currentTimeMillis() / 3600000L + 1 + (Integer) belt.remove("startsInHours")) * 3600000L;
        long secs = (start - System.currentTimeMillis()) / 1000;
        belt.putAll(o("activityStartTime", start, "leftTime", secs, "canReminded", true,
                "beltCountDownTime", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60),
                "hasReminded", ApiServer.marks.contains("reminder/" + user + "/" + skuId)));
        return belt;
    }

    /** The sku's first picture, relative to the packs' domain http://{host}/img/. */
    private static String picture(String skuId) {
        return sku(skuId).getJSONArray("images").getString(0) + ".png";
    }

    /**
     * One pack around mainSkuId; replacing, if given, takes the place of the pack item of its product. Pack prices
     * and the discount carry the currency sign; pictures are relative to the suit's domain.
     */
    private static JSONObject pack(JSONObject data, String mainSkuId, String replacing) {
        double total = price(mainSkuId);
        JSONArray items = new JSONArray();
        for (Object item : data.getJSONArray("items")) {
            String id = replacing != null && ApiServer.sameProduct((String) item, replacing) ? replacing : (String) item;
            total += price(id);
            items.add(o("skuId", Long.parseLong(id), "skuName", sku(id).getString("name"), "skuPicUrl", picture(id), "skuPrice", sku(id).getString("price")));
        }
        double discount = data.getDoubleValue("discount");
        return o("packId", data.getString("packId"), "packName", data.getString("packName"), "packPrice", "฿" + money(total - discount),
                "packListPrice", "฿" + money(total), "discount", "฿" + money(discount), "mainSkuId", Long.parseLong(mainSkuId),
                "mainSkuName", sku(mainSkuId).getString("name"), "mainSkuPicUrl", picture(mainSkuId), "mainSkuPrice", sku(mainSkuId).get("price"),
                "productList", items);
    }

    /** packStyle: the pack item's ware and its style choices; skuId is the item's current sku. */
    static JSONObject packStyle(ApiServer.Req r) {
        String skuId = r.need("skuId");
        JSONArray big = new JSONArray();
        for (Object name : sku(skuId).getJSONArray("images")) {
            big.add(img((String) name));
        }
        return ok("wareId", skuId, "name", sku(skuId).getString("name"), "price", sku(skuId).getString("price"), "image", big.get(0),
                "bigImage", big, "selectStyle", sku(skuId).getString("style"), "colorSizeInfo", o("colorSize", product(skuId).get("colorSize")));
    }

    /** packPrice: suitId, mainSkuId and skuId (the item's newly chosen sku) → the pack's prices with it. */
    static JSONObject packPrice(ApiServer.Req r) {
        String mainSkuId = r.need("mainSkuId");
        String skuId = r.need("skuId");
        for (Object o : product(mainSkuId).getJSONArray("packs")) {
            JSONObject data = (JSONObject) o;
            if (data.getString("packId").equals(r.need("suitId"))) {
                if (data.getJSONArray("items").stream().noneMatch(item -> ApiServer.sameProduct((String) item, skuId))) {
                    throw new ApiServer.Fail(400, "1", "Sku " + skuId + " is not part of pack " + r.str("suitId"));
                }
                JSONObject pack = pack(data, mainSkuId, skuId);
                return ok("suitId", data.get("packId"), "skuPrice", sku(skuId).get("price"), "packPrice", pack.get("packPrice"),
                        "discount", pack.get("discount"), "mainSkuPrice", sku(mainSkuId).get("price"));
            }
        }
        throw new ApiServer.Fail(404, "2", "No pack " + r.str("suitId"));
    }

    static JSONObject emTab(ApiServer.Req r) {
        String skuId = r.need("wareId");
        sku(skuId);
        JSONArray tabs = new JSONArray();
        for (Object t : pages.getJSONArray("tabs")) {
            JSONObject tab = copy(t);
            tab.put("mUrl", "http://{host}/page/sku-" + skuId + ".html#" + tab.get("englishName"));
            tabs.add(tab);
        }
        return ok("tabInfo", tabs);
    }

    /** The recommend floor's "goes with" list: the skus of the other products, with price and discount. */
    private static JSONArray accessories(JSONObject prod) {
        JSONArray list = new JSONArray();
        for (String other : ApiServer.productOfSku.keySet()) {
            if (!ApiServer.product(other).getString("key").equals(prod.getString("key"))) {
                double line = Double.parseDouble(sku(other).getString("listPrice"));
                list.add(o("skuId", other, "name", sku(other).getString("name"), "image", image(other), "jdPrice", sku(other).getString("price"),
                        "linePrice", sku(other).getString("listPrice"), "percentageReduction", String.valueOf(Math.round((line - price(other)) * 100 / line))));
            }
        }
        return list;
    }

    private static JSONObject ware(String skuId) {
        String name = sku(skuId).getString("name");
        return o("skuId", skuId, "wareId", skuId, "name", name, "imageurl", image(skuId),
                "jdPrice", sku(skuId).getString("price"), "priceInfo", priceInfo(skuId));
    }

    static JSONObject shopHot(ApiServer.Req r) {
        String skuId = r.need("skuId");
        JSONArray list = new JSONArray();
        for (String other : product(skuId).getJSONObject("skus").keySet()) {
            if (!other.equals(skuId)) {
                list.add(ware(other));
            }
        }
        return ok("shopHotWare", list);
    }

    /** getProductPageBizData: the product's smart coupon (shown as its showType and closeTime say) while this user has not taken it. */
    static JSONObject bizData(ApiServer.Req r) {
        JSONObject smart = product(r.need("wareId")).getJSONObject("dy").getJSONObject("smartCoupon");
        String batchId = smart == null ? null : smart.getString("batchId");
        JSONObject bizData = new JSONObject();
        if (batchId != null && !ApiServer.marks.contains("coupon/" + r.user + "/" + batchId)) {
            JSONObject c = ApiServer.coupon(batchId);
            JSONObject info = o("batchId", c.get("batchId"), "trackId", "smart-" + batchId, "ruleId", c.get("roleId"),
                    "encryptedKey", c.get("encryptedKey"), "couponType", c.get("couponType"), "couponStyle", c.get("couponStyle"),
                    "discount", c.get("discount"), "quota", c.get("quota"), "name", c.get("name"));
            bizData.put("smartCoupon", o("showType", smart.get("showType"), "closeTime", smart.get("closeTime"), "couponInfo", info));
        }
        return ok("msg", "", "data", o("bizData", bizData));
    }

    /** getCommentSummary: PdCommentInfo of the sku's product, with this user's praise state. */
    static JSONObject commentSummary(ApiServer.Req r) {
        String key = product(r.need("skuId")).getString("key");
        JSONObject data = pages.getJSONObject("comments").getJSONObject(key);
        JSONArray list = new JSONArray();
        for (Object item : data.getJSONArray("items")) {
            JSONObject c = copy(item);
            String id = c.getString("commentId");
            JSONArray pictures = new JSONArray();
            for (Object name : (JSONArray) c.remove("pictures")) {
                pictures.add(o("picURL", img((String) name), "largePicURL", img((String) name)));
            }
            c.putAll(o("pictureInfoList", pictures, "praiseCnt", String.valueOf(ApiServer.praiseCounts.get(id)),
                    "canPraise", String.valueOf(!ApiServer.marks.contains("praise/" + r.user + "/" + id)), "guid", id,
                    "wareAttribute", attributes((String) c.remove("skuId")), "userImgUrl", img("avatar_" + c.getString("userNickName").toLowerCase())));
            list.add(c);
        }
        return ok("allCnt", list.size(), "commentTitle", "Reviews", "noCommentText", "No reviews yet",
                "overallScoreText", data.getString("goodRate") + " positive", "overallScoreLevel", data.get("scoreLevel"),
                "overallScoreShow", "true", "isPraiseSwitchOpen", true, "commentVideoInfoList", new JSONArray(), "commentInfoList", list,
                "consultationCount", pages.getJSONObject("questions").getJSONArray(key).size());
    }

    /** The sku's style as [{"Colour":"Red"},{"Size":"M"}]: the button of each style group that holds the sku. */
    private static JSONArray attributes(String skuId) {
        JSONArray list = new JSONArray();
        for (Object group : product(skuId).getJSONArray("colorSize")) {
            for (Object button : ((JSONObject) group).getJSONArray("buttons")) {
                if (((JSONObject) button).getJSONArray("skuList").contains(skuId)) {
                    list.add(o(((JSONObject) group).getString("title"), ((JSONObject) button).get("text")));
                }
            }
        }
        return list;
    }

    /** getPageQuestionList: page (from 1) of pageSize questions on the sku's product. */
    static JSONObject questions(ApiServer.Req r) {
        String skuId = r.need("skuId");
        int page = r.num("page");
        int size = r.num("pageSize");
        if (page < 1 || size < 1) {
            throw new ApiServer.Fail(400, "1", "Bad page");
        }
        JSONArray all = pages.getJSONObject("questions").getJSONArray(product(skuId).getString("key"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JSONObject q = copy(all.get(i));
            q.put("answerList", q.remove("answers"));
            q.put("answerCount", q.getJSONArray("answerList").size());
            q.put("questionObjIds", skuId);
            list.add(q);
        }
        return ok("pass", "true", "isHideQA", false, "result", o("questionCount", all.size(), "hasMoreQuestions", page * size < all.size(),
                "offset", (page - 1) * size, "questionObjId", skuId, "productName", sku(skuId).getString("name"),
                "imagePath", image(skuId), "questionList", list));
    }
}
