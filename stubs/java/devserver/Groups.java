// Stand-in for the app's API server: share-buy groups (start and join, the group page, spec change and pay info).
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
    /** [{groupId, skuId, created, members:[{pin, nickname, avatar, orderId, skuId}]}]; the data's groups were started i + 1 or hoursAgo hours ago. */
    private static JSONArray groups;
    private static int next;

    private Groups() {
    }

    static void reset(JSONArray data) {
        groups = new JSONArray();
        next = 0;
        for (int i = 0; i < data.size(); i++) {
            JSONObject g = copy(data.get(i));
            g.put("created", System.currentTimeMillis() - (long) (g.containsKey("hoursAgo") ? g.getDoubleValue("hoursAgo") * HOUR : (i + 1) * HOUR));
            g.remove("hoursAgo");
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
                        "leftMembers", leftMembers(g, sb), "groupLeftTime", leftMillis(g, sb) / 1000));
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
        JSONObject share = o("activityId", sb.get("activityId"), "skuId", skuId, "orderId", me != null ? me.get("orderId") : r.str("orderId"),
                "groupId", g.get("groupId"), "towerId", g.get("groupId"), "isOwner", me != null && members.get(0) == me,
                "joinGroup", me != null, "groupStatus", left == 0 ? "1" : "0", "shareLeftTimeText", "Ends in",
                "shareTitle", "Join " + members.getJSONObject(0).get("nickname") + "'s group: " + s.get("name") + " for ฿" + s.get("shareBuyPrice"),
                "shareTitle1", left == 0 ? "Group complete" : "Invite " + left + " more to complete the group", "shareTitle2", s.get("name"), "shareSubTitle1", "Group price ฿" + s.get("shareBuyPrice"),
                "shareSubTitle2", "Was ฿" + s.get("price"), "shareUrl", "http://{host}/page/sku-" + skuId + ".html#" + g.get("groupId"),
                "shareDescription", "Buy together and save " + sb.get("discountPercent") + "%", "shareImg", image(skuId),
                "shareFromPayTitle", me != null ? "Paid! Invite a friend to complete the group" : "", "shareDefaultComment", "Join me!",
                "shareGroupEndTime", String.valueOf(leftMillis(g, sb) / 1000));
        // Each floor also says what the platform floor draws ("title", "texts", "image") and what its buttons hand to
        // the page's ActionHandler when tapped ("params"; "point": the tracking of the tap).
        String shareJson = share.toJSONString();
        String gid = g.getString("groupId");
        share.putAll(o("title", status, "texts", me != null ? list(share.get("shareFromPayTitle")) : list(), "buttons", list(
                button("Invite friends", gid, "customAction", "button_click", "buttonType", "1", "share", shareJson),
                button("Change spec", gid, "customAction", "button_click", "buttonType", "4", "share", shareJson),
                button("Order details", gid, "customAction", "button_click", "buttonType", "5", "share", shareJson),
                button("Group tower", gid, "customAction", "button_click", "buttonType", "2", "share", shareJson))));
        JSONArray people = new JSONArray();
        JSONArray names = new JSONArray();
        for (Object m : members) {
            people.add(o("nickname", ((JSONObject) m).get("nickname"), "avatar", ((JSONObject) m).get("avatar"), "isOwner", m == members.get(0)));
            names.add(((JSONObject) m).get("nickname") + (m == members.get(0) ? " (owner)" : ""));
        }
        JSONObject services = new JSONObject(true);
        for (Object icon : product(skuId).getJSONObject("dy").getJSONArray("servIconList")) {
            services.put(String.valueOf(services.size()), icon);
        }
        JSONArray steps = new JSONArray();
        for (Object step : sb.getJSONObject("playMethod").getJSONArray("stepList")) {
            steps.add((steps.size() + 1) + ". " + ((JSONObject) step).get("text"));
        }
        JSONArray floors = new JSONArray();
        floors.add(floor(1, "shareInfo", "flo_116", share));
        floors.add(floor(2, "product", "flo_117", o("skuId", skuId, "name", s.get("name"), "image", image(skuId),
                "shareBuyPrice", s.get("shareBuyPrice"), "originalPrice", s.get("price"), "requiredMembers", sb.get("requiredMembers"),
                "title", s.get("name"), "texts", list("Group price ฿" + s.get("shareBuyPrice") + " · " + sb.get("requiredMembers") + " people",
                        "Was ฿" + s.get("price")), "buttons", list(
                        button("View product", gid, "customAction", "jump_productDetail", "skuId", skuId),
                        button("Services", gid, "customAction", "service_alert", "servIconList", services.toJSONString())))));
        floors.add(floor(3, "members", "flo_118", o("members", people, "leftMembers", left, "statusText", status,
                "title", "Members " + members.size() + "/" + sb.get("requiredMembers"), "texts", names)));
        JSONObject rules = copy(sb.getJSONObject("playMethod"));
        rules.putAll(o("title", rules.get("line"), "texts", steps,
                "buttons", list(button("Group rules", gid, "mUrl", rules.get("staticUrl")))));
        floors.add(floor(4, "rules", "flo_119", rules));
        return ok("floors", floors);
    }

    private static JSONArray list(Object... items) {
        return new JSONArray(new java.util.ArrayList<>(java.util.Arrays.asList(items)));
    }

    /** A floor button: its text, its Action params (actionType CallBack) and a Point tracking its tap on the group. */
    private static JSONObject button(String text, String groupId, Object... params) {
        JSONObject p = o(params);
        p.put("actionType", "CallBack");
        return o("text", text, "params", p, "point", o("actionType", "Point", "event_id", "Sharebuy_DetailFloorClick",
                "event_param", text, "page_name", "Sharebuy_ShareDetail", "page_param", groupId));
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

    /**
     * shareBuySkuList: WareInfo {groupInfo: the group price of each sku, colorSizeList} of the sku's product; the
     * choices offer only the skus in stock in the user's area (a choice with none is left out).
     */
    static JSONObject skuList(ApiServer.Req r) {
        JSONObject sb = rules(r.need("skuId"));
        JSONObject prod = product(r.str("skuId"));
        JSONArray info = new JSONArray();
        for (String id : prod.getJSONObject("skus").keySet()) {
            info.add(o("skuId", id, "image", image(id), "onlyOneLimit", sb.get("onlyOneLimit"), "originalPrice", sku(id).get("price"),
                    "memberCount", sb.getString("requiredMembers"), "shareBuyPrice", sku(id).get("shareBuyPrice")));
        }
        JSONArray rows = new JSONArray();
        for (Object row : prod.getJSONArray("colorSize")) {
            JSONArray buttons = new JSONArray();
            for (Object b : ((JSONObject) row).getJSONArray("buttons")) {
                JSONObject button = copy(b);
                button.getJSONArray("skuList").removeIf(id -> ApiServer.stock((String) id, r.area) < 1);
                if (!button.getJSONArray("skuList").isEmpty()) {
                    buttons.add(button);
                }
            }
            rows.add(o("title", ((JSONObject) row).get("title"), "buttons", buttons));
        }
        return ok("groupInfo", info, "colorSizeList", o("colorSize", rows));
    }
}
