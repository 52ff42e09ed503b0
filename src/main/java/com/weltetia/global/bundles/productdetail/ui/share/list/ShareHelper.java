/*
 * Builds the horizontal row of share buttons: each of six scenes is added, in a fixed order, only
 * when its config switch reads "1", and the resulting list goes into a ShareAdapter.
 */
package com.weltetia.global.bundles.productdetail.ui.share.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.global.bundles.productdetail.feature.R;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    public static void setupShareList(RecyclerView recyclerView, final ShareListener listener) {
        List<ShareItem> items = new ArrayList<>();
        // The scene string doubles as the item tag, so it is the value ShareListener.onShare
        // receives as what.
        if (isShareEnabled("Facebook")) {
            //show FaceBook   icon_share_to_facebook
            items.add(new ShareItem("Facebook", R.drawable.icon_share_to_facebook, R.string.gr));

        }

        //show Line
        //icon_share_to_line
        if (isShareEnabled("Line")) {
            items.add(new ShareItem("Line", R.drawable.icon_share_to_line, R.string.gs));
        }

        //show messenger
        // icon_share_to_messenger
        if (isShareEnabled("Messenger")) {
            items.add(new ShareItem("Messenger", R.drawable.icon_share_to_messenger, R.string.gt));
        }


        //show twitter
        //icon_share_to_twitter
        if (isShareEnabled("Twitter")) {
            items.add(new ShareItem("Twitter", R.drawable.icon_share_to_twitter, R.string.gu));
        }

        //show WeChat   icon_share_to_wechat
        if (isShareEnabled("Wxfriends")) {
            items.add(new ShareItem("Wxfriends", R.drawable.icon_share_to_wechat, R.string.gv));
        }

        //show WeChat   icon_share_to_moments
        if (isShareEnabled("Wxmoments")) {
            items.add(new ShareItem("Wxmoments", R.drawable.icon_share_to_moments, R.string.gw));
        }

        // The list is built before the adapter is set, so switch changes take effect only the next
        // time this method runs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        //  provide layoutManager
        recyclerView.setLayoutManager(layoutManager);
        //provide a Adapter for display
        recyclerView.setAdapter(new ShareAdapter(listener, items));
    }

    private static boolean isShareEnabled(String scene) {
        // Reads the scene key from the share config group, passing "1" as the third argument; any
        // value other than "1" hides that scene.
        return "1".equals(JDMobileConfigUtils.getConfig("share", scene, "1"));
    }
}
