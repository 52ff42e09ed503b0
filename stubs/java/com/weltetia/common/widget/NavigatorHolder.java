// Stand-in for the host SDK's navigator holder: puts a title bar (back, title, more menu with home / cart /
// search / messages, close) above the page's content and reports its clicks to the listener.
package com.weltetia.common.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.R;

public class NavigatorHolder implements View.OnClickListener {

    private final Activity activity;
    private final View bar;
    private final TextView titleView;
    private final SimpleDraweeView titleImage;
    private final View menu;
    private final TextView msgCount;
    private final View closeButton;
    private CommonNavigator.NaviClickAdaper listener = new CommonNavigator.NaviClickAdaper();

    public NavigatorHolder(Activity activity, ViewGroup decorView) {
        this.activity = activity;
        ViewGroup content = (ViewGroup) decorView.findViewById(android.R.id.content);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        bar = LayoutInflater.from(activity).inflate(R.layout.host_navigator, column, false);
        column.addView(bar);
        // The page's own views move below the bar.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            column.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = (TextView) bar.findViewById(R.id.host_navigator_title);
        titleImage = (SimpleDraweeView) bar.findViewById(R.id.host_navigator_title_img);
        menu = bar.findViewById(R.id.host_navigator_menu);
        msgCount = (TextView) bar.findViewById(R.id.host_navigator_msg_count);
        closeButton = bar.findViewById(R.id.host_navigator_close);
        int[] clickable = {R.id.host_navigator_back, R.id.host_navigator_more, R.id.host_navigator_close,
                R.id.host_navigator_home, R.id.host_navigator_cart, R.id.host_navigator_search, R.id.host_navigator_msg};
        for (int id : clickable) {
            bar.findViewById(id).setOnClickListener(this);
        }
    }

    public void setNaviListener(CommonNavigator.NaviClickAdaper listener) {
        this.listener = listener;
    }

    public void setCloseBtnVisible(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the image of imgUrl as the title when there is one, the text otherwise. */
    public void setTitleTextOrImg(String title, String imgUrl) {
        titleView.setText(title);
        boolean image = !TextUtils.isEmpty(imgUrl);
        if (image) {
            titleImage.setImageURI(imgUrl);
        }
        titleImage.setVisibility(image ? View.VISIBLE : View.GONE);
        titleView.setVisibility(image ? View.GONE : View.VISIBLE);
    }

    /** The unread-message badge; counts above 9 (show9) or 99 show as "9+" / "99+", 0 hides it. */
    public void setMsgRedPointNum(int num, boolean show9) {
        int max = show9 ? 9 : 99;
        msgCount.setText(num > max ? max + "+" : String.valueOf(num));
        msgCount.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.host_navigator_more) {
            menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        menu.setVisibility(View.GONE);
        if (id == R.id.host_navigator_back) {
            listener.onClickTitleBack();
        } else if (id == R.id.host_navigator_close) {
            activity.finish();
        } else if (id == R.id.host_navigator_home) {
            listener.onClickPopHome();
        } else if (id == R.id.host_navigator_cart) {
            listener.onClickPopCart();
        } else if (id == R.id.host_navigator_search) {
            listener.onClickPopSearch();
        } else if (id == R.id.host_navigator_msg) {
            listener.onClickPopMsg();
        }
    }
}
