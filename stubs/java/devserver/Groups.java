// Stand-in for the app's API server, part 3: share-buy groups (start and join, the group page, spec change and pay info).
package devserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static devserver.ApiServer.copy;
import static devserver.ApiServer.image;
import static devserver.ApiServer.img;
import static devserver.ApiServer.o;
import static devserver.ApiServer.ok;
import static devserver.ApiServer.product;
import static devserver.ApiServer.sku;

final class Groups {
    private static final long HOUR = 3600000L;
    /** [{groupId, skuId, created, members:[{pin, nickname, avatar, orderId, skuId}]}] */
    private static JSONArray groups;
    private static int next;

    private Groups() {
    }

    static void reset(JSONArray data) {
        groups = new JSONArray();
        next = 0;
        for (int i = 0; i < data.size(); i++) {
            JSONObject g = copy(data.get(i));
            g.put("created", System.currentTimeMillis() - (i + 1) * HOUR);
            for (Object m : g.getJSONArray("members")) {
                ((JSONObject) m).putAll(o("skuId", g.get("skuId"), "orderId", g.get("orderId")));
            }
            g.remove("orderId");
            groups.add(g);
        }
    }

    static JSONObject group(String groupId) {
        for (Object g : groups) {
            if (((JSONObject) g).getString("groupId").equals(groupId)) {
                return (JSONObject) g;
            }
        }
        throw new ApiServer.Fail(404, "2", "No group " + groupId);
    }

    private static JSONObject rules(String skuId) {
        JSONObject sb = product(skuId).getJSONObject("dy").getJSONObject("shareBuy");
        if (sb == null) {
            throw new ApiServer.Fail(400, "1", "This product has no group buying");
        }
        return sb;
    }

    private static JSONObject member(JSONObject g, String user) {
        for (Object m : g.getJSONArray("members")) {
            if (((JSONObject) m).getString("pin").equals(user)) {
                return (JSONObject) m;
            }
        }
        return null;
    }

    private static long leftMillis(JSONObject g, JSONObject sb) {
        return Math.max(0, g.getLongValue("created") + sb.getIntValue("hours") * HOUR - System.currentTimeMillis());
    }

    private static int leftMembers(JSONObject g, JSONObject sb) {
        return Math.max(0, sb.getIntValue("requiredMembers") - g.getJSONArray("members").size());
    }

    private static String encryption(String user, String groupId) {
        return Integer.toHexString((user + "/" + groupId).hashCode());
    }

    /** shareBuyInfo of skuDyInfo: the sku's group price and the open groups of its product that this user is not in. */
    static JSONObject shareBuyInfo(JSONObject prod, String skuId, String user) {
        JSONObject sb = rules(skuId);
        JSONArray open = new JSONArray();
        for (Object o : groups) {
            JSONObject g = (JSONObject) o;
            if (ApiServer.sameProduct(g.getString("skuId"), skuId) && leftMembers(g, sb) > 0 && leftMillis(g, sb) > 0 && member(g, user) == null) {
                JSONObject owner = g.getJSONArray("members").getJSONObject(0);
                open.add(o("groupId", g.get("groupId"), "ownerNickname", owner.get("nickname"), "ownerAvatar", owner.get("avatar"),
                        "leftMembers", leftMembers(g, sb), "groupLeftTime", leftMillis(g, sb)));
            }
        }
        JSONArray skus = new JSONArray();
        for (String id : prod.getJSONObject("skus").keySet()) {
            skus.add(Long.parseLong(id));
        }
        return o("skuId", skuId, "discountPercent", sb.get("discountPercent"), "shareBuyPrice", sku(skuId).get("shareBuyPrice"),
                "originalPrice", sku(skuId).get("price"), "requiredMembers", sb.get("requiredMembers"), "shareBuyCount", sb.get("requiredMembers"),
                "leftTime", sb.getIntValue("hours") * 3600, "onlyOneLimit", sb.get("onlyOneLimit"), "colorSizeList", prod.get("colorSize"),
                "playMethod", sb.get("playMethod"), "skus", skus, "recommendGroups", open);
    }

    /**
     * checkShareBuyLicense: an empty groupId starts a group, else joins it. resultCode "0" with bizkey, bizvalue, groupId,
     * encryption and activityId; "1" when the group is full or over (the page offers a refresh); "2" otherwise.
     */
    static JSONObject checkLicense(ApiServer.Req r) {
        String skuId = r.need("skuId");
        JSONObject sb = product(skuId).getJSONObject("dy").getJSONObject("shareBuy");
        String groupId = r.str("groupId");
        JSONObject g = null;
        for (Object o : groups) {
            g = ((JSONObject) o).getString("groupId").equals(groupId) ? (JSONObject) o : g;
        }
        if (sb == null) {
            return ok("resultCode", "2", "resultMsg", "This product has no group buying");
        } else if (groupId.isEmpty()) {
            g = o("groupId", "G" + (8001 + next), "skuId", skuId, "created", System.currentTimeMillis(), "members", new JSONArray());
            groups.add(g);
        } else if (g == null || !ApiServer.sameProduct(g.getString("skuId"), skuId)) {
            return ok("resultCode", "2", "resultMsg", "This group does not exist");
        } else if (member(g, r.user) != null) {
            return ok("resultCode", "2", "resultMsg", "You are already in this group");
        } else if (leftMembers(g, sb) == 0 || leftMillis(g, sb) == 0) {
            return ok("resultCode", "1", "resultMsg", "This group is already full or over. Refresh to see other groups");
        }
        g.getJSONArray("members").add(o("pin", r.user, "nickname", r.str("nickname").isEmpty() ? r.user : r.str("nickname"),
                "avatar", r.str("avatar").isEmpty() ? img("avatar_" + r.user) : r.str("avatar"), "skuId", skuId,
                "orderId", String.valueOf(910001 + next++)));
        return ok("resultCode", "0", "resultMsg", "", "bizkey", "sharebuy", "bizvalue", g.get("groupId"), "groupId", g.get("groupId"),
                "activityId", sb.get("activityId"), "encryption", encryption(r.user, g.getString("groupId")));
    }

    /** shareBuyDetail: the group page of orderId, or of skuId + groupId (+ activityId), as floors; flo_116 holds ShareData. */
    static JSONObject detail(ApiServer.Req r) {
        JSONObject g = null;
        if (r.str("orderId").isEmpty()) {
            g = group(r.need("groupId"));
            if (!ApiServer.sameProduct(g.getString("skuId"), r.need("skuId"))) {
                throw new ApiServer.Fail(400, "1", "Group " + g.getString("groupId") + " is not for sku " + r.str("skuId"));
            }
        }
        for (Object o : groups) {
            for (Object m : ((JSONObject) o).getJSONArray("members")) {
                g = ((JSONObject) m).getString("orderId").equals(r.str("orderId")) ? (JSONObject) o : g;
            }
        }
        if (g == null) {
            throw new ApiServer.Fail(404, "2", "No order " + r.str("orderId"));
        }
        JSONObject sb = rules(g.getString("skuId"));
        if (!r.str("activityId").isEmpty() && !r.str("activityId").equals(sb.getString("activityId"))) {
            throw new ApiServer.Fail(400, "1", "No activity " + r.str("activityId"));
        }
        JSONObject me = member(g, r.user);
        String skuId = me != null ? me.getString("skuId") : g.getString("skuId");
        JSONObject s = sku(skuId);
        JSONArray members = g.getJSONArray("members");
        int left = leftMembers(g, sb);
        String status = left == 0 ? "Group complete" : left + " more to go, ends in " + leftMillis(g, sb) / HOUR + "h";
        JSONObject share = o("activityId", sb.get("activityId"), "skuId", skuId, "orderId", me != null ? me.get("orderId") : "",
                "groupId", g.get("groupId"), "towerId", g.get("groupId"), "isOwner", me != null && members.get(0) == me,
                "joinGroup", me != null, "groupStatus", left == 0 ? "1" : "0", "shareLeftTimeText", status,
                "shareTitle", "Join " + members.getJSONObject(0).get("nickname") + "'s group: " + s.get("name") + " for ฿" + s.get("shareBuyPrice"),
                "shareTitle1", status, "shareTitle2", s.get("name"), "shareSubTitle1", "Group price ฿" + s.get("shareBuyPrice"),
                "shareSubTitle2", "Was ฿" + s.get("price"), "shareUrl", "http://{host}/page/sku-" + skuId + ".html#" + g.get("groupId"),
                "shareDescription", "Buy together and save " + sb.get("discountPercent") + "%", "shareImg", image(skuId),
                "shareFromPayTitle", me != null ? "Paid! Invite a friend to complete the group" : "", "shareDefaultComment", "Join me!",
                "shareGroupEndTime", String.valueOf(leftMillis(g, sb) / 1000),
                "buttons", JSONArray.parseArray("[{\"text\":\"Invite friends\",\"buttonType\":\"1\"},{\"text\":\"Change spec\",\"buttonType\":\"4\"},"
                        + "{\"text\":\"Order details\",\"buttonType\":\"5\"}]"));
        JSONArray people = new JSONArray();
        for (Object m : members) {
            people.add(o("nickname", ((JSONObject) m).get("nickname"), "avatar", ((JSONObject) m).get("avatar"), "isOwner", m == members.get(0)));
        }
        JSONArray floors = new JSONArray();
        floors.add(floor(1, "shareInfo", "flo_116", share));
        floors.add(floor(2, "product", "flo_117", o("skuId", skuId, "name", s.get("name"), "image", image(skuId),
                "shareBuyPrice", s.get("shareBuyPrice"), "originalPrice", s.get("price"), "requiredMembers", sb.get("requiredMembers"))));
        floors.add(floor(3, "members", "flo_118", o("members", people, "leftMembers", left, "statusText", status)));
        floors.add(floor(4, "rules", "flo_119", copy(sb.getJSONObject("playMethod"))));
        return ok("floors", floors);
    }

    private static JSONObject floor(int sortId, String bId, String floorId, JSONObject data) {
        return o("bId", bId, "mId", "bpConfig", "floorId", floorId, "sortId", sortId, "mainFloor", sortId == 1 ? 1 : 0, "styleId", bId,
                "styleVersion", "1", "cf", o("bgc", "#FFFFFF", "spl", "0"), "data", data);
    }

    /** shareBuyPayInfo: skuId, activityId, count → PayInfo {success, code, msg, data: share-buy order params}. */
    static JSONObject payInfo(ApiServer.Req r) {
        String skuId = r.need("skuId");
        JSONObject sb = product(skuId).getJSONObject("dy").getJSONObject("shareBuy");
        int count = r.num("count");
        if (sb == null || !sb.getString("activityId").equals(r.str("activityId"))) {
            return o("success", false, "code", 1, "msg", "This product is not in the group-buying activity");
        } else if (count < 1 || (sb.getBooleanValue("onlyOneLimit") && count > 1)) {
            return o("success", false, "code", 2, "msg", "Group orders are limited to one item");
        } else if (ApiServer.stock(skuId, r.area) < count) {
            return o("success", false, "code", 3, "msg", sku(skuId).getString("name") + " is out of stock");
        }
        String groupId = "";
        for (Object o : groups) {
            JSONObject me = member((JSONObject) o, r.user);
            if (me != null && ApiServer.sameProduct(((JSONObject) o).getString("skuId"), skuId)) {
                me.put("skuId", skuId);
                groupId = ((JSONObject) o).getString("groupId");
            }
        }
        return o("success", true, "code", 0, "msg", "", "data", o("skuId", skuId, "bizkey", "sharebuy", "bizvalue", groupId,
                "groupId", groupId, "activityId", sb.get("activityId"), "encryption", encryption(r.user, groupId)));
    }

    /** shareBuySkuList: WareInfo {groupInfo: the group price of each sku, colorSizeList} of the sku's product. */
    static JSONObject skuList(ApiServer.Req r) {
        JSONObject sb = rules(r.need("skuId"));
        JSONObject prod = product(r.str("skuId"));
        JSONArray info = new JSONArray();
        for (String id : prod.getJSONObject("skus").keySet()) {
            info.add(o("skuId", id, "image", image(id), "onlyOneLimit", sb.get("onlyOneLimit"), "originalPrice", sku(id).get("price"),
                    "memberCount", sb.getString("requiredMembers"), "shareBuyPrice", sku(id).get("shareBuyPrice")));
        }
        return ok("groupInfo", info, "colorSizeList", o("colorSize", prod.get("colorSize")));
    }
}
