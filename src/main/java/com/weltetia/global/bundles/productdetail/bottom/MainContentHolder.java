/*
 * Hosts the product page's middle area as three switchable fragments: a main page, a product info
 * page and a comment list. It keeps the title bar, its fade overlay and a browsing-history badge
 * in step with the selected tab and the scroll position. The nested TabManager owns the fragments
 * and the current index, and the holder registers a TabListener on it, so every real tab change
 * comes back through onTabSelected. That callback sets the title text, tells the main fragment
 * whether it is showing and refreshes the badge. onScroll and onNavScroll turn a scroll distance
 * into an offset that drives the overlay alpha, the nav bar icon style and the badge alpha. The
 * constructor wires the listener before selecting the starting tab, so a non-main start already
 * reaches onTabSelected.
 */
package com.weltetia.global.bundles.productdetail.bottom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkBrowserHistoryHelper;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.comment.CommentListShell;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.fragment.CountdownHolder;
import com.weltetia.global.bundles.productdetail.fragment.ProductDetailInfoPage;
import com.weltetia.global.bundles.productdetail.fragment.ShellLifecycle;
import com.weltetia.global.bundles.productdetail.util.VideoPlaybackManager;
import com.weltetia.global.bundles.productdetail.view.NavBarSkinWrapper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import app.event.TaggedEvent;
import app.productdetail.viewholder.BaseViewHolder;

/**
 * 中间主区域，Tab切换
 */
public class MainContentHolder extends BaseViewHolder
{
    private String tabName;
    private ViewGroup headerContainer;
    private TabManager tabManager;
    /**
     * Same instance as TabManager.mainFragment; onRelease clears only this reference, which is why
     * the tab callbacks, showTitle, setTitleContent and showRecommend check it for null.
     */
    public CountdownHolder mainFragment;
    /**
     * 标题文字
     */
    private TextView titleText;
    private ImageView historyButton;
    private View titleBar;
    private View fadeView;
    /**
     * Scroll progress, capped above at 1, written by onScroll and onNavScroll and read by
     * refreshHistory as the history badge alpha.
     */
    private float offset = 0;

    private RelativeLayout historyLayout;
    private JDCircleImageView historyAvatar;
    /**
     * Filled by refreshHistory from SharedPreferences before the current product is written to the
     * same keys, so these hold the footprint of the product stored earlier, not this one.
     */
    private String historyImageUrl;
    private String historyFootprintSkuId;

    public MainContentHolder(BaseActivity activity, View root, ProductDetailEntity entity, String tabName) {
        super(activity, root, entity);
        this.tabName = tabName;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Building TabManager already adds and shows the main fragment in the container, so
        // mainFragment can be configured on the following lines.
        tabManager = new TabManager(fragmentManager, root.findViewById(R.id.oq), detailEntity);
        mainFragment = tabManager.mainFragment;
        headerContainer = (ViewGroup) findViewById(R.id.ex);
        mainFragment.setPreDrawViewGroup(headerContainer);
        mainFragment.setFloorCallback(this);
        mainFragment.tabKey = tabName;
        View titleLayout = findViewById(R.id.or);
        titleText = titleLayout.findViewById(R.id.rj);
        // The title auto-sizes between 6 and 18 dp in 1 dp steps to fit its bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleText, 6, 18, 1, 1);
        titleBar = titleLayout.findViewById(R.id.rl);
        fadeView = titleLayout.findViewById(R.id.nq);
        historyButton = titleLayout.findViewById(R.id.kl);
        historyButton.setOnClickListener(new ShareClickListener(this));

        historyLayout = (RelativeLayout) findViewById(R.id.i);
        historyAvatar = (JDCircleImageView) findViewById(R.id.h);
        // TabManager calls this only when the index actually changes, so each callback is a real
        // switch with a distinct old and new tab.
        tabManager.setListener(new TabManager.TabListener()
        {
            @Override
            public void onTabSelected(int newTab ,int oldTab) {
                VideoPlaybackManager.onVisibilityChanged(newTab);
                refreshHistory();
                switch (newTab) {
                    case 0:
                        if (mainFragment != null) {
                            mainFragment.notifyPageStatus(true);
                        }
                        // Only a return from the comment tab posts the comment floor refresh
                        // event, scoped to this page by detailEntity.mManageKey.
                        if (oldTab == 2) {
                            EventBusHolder.getInstance().post(new TaggedEvent("pd_action_notify_comment_floor_refresh",
                              new Object(), detailEntity.mManageKey));
                        }
                        break;
                    case 1:
                        titleText.setText(R.string.g0);
                        if (mainFragment != null) {
                            mainFragment.notifyPageStatus(false);
                        }
                        break;
                    case 2:
                        titleText.setText(R.string.e_);
                        if (mainFragment != null) {
                            mainFragment.notifyPageStatus(false);
                        }
                        break;
                    default:
                        break;
                }
                // Tabs 1 and 2 force the text title and a fully opaque overlay; tab 0 keeps
                // whatever the scroll-driven state from onScroll was.
                if (newTab != 0) {
                    showTitle();
                }
            }
        });

        // Applies the main fragment's current scroll before any tab switch; TabManager starts on
        // tab 0, so onScroll does not return early here unless the nav bar wrapper is missing.
        onScroll(mainFragment.getScrollY());
        int currentTab = 0;
        // Maps tabName to an index: null, empty or "tab_main" gives 0, "tab_detail" 1,
        // "tab_comment" 2, and any other name keeps 0. Selecting 0 here changes nothing, because
        // TabManager is already on 0.
        if (TextUtils.isEmpty(tabName) || TextUtils.equals("tab_main", tabName)) {
            currentTab = 0;
        } else if (TextUtils.equals("tab_detail", tabName)) {
            currentTab = 1;
        } else if (TextUtils.equals("tab_comment", tabName)) {
            currentTab = 2;
        }
        tabManager.selectTab(currentTab);
        if (mainFragment != null){
            mainFragment.showFirstTab(tabName);
        }
    }

    /**
     * 滚动到指定tab
     * @param tabIndex
     */
    public void selectTab(int tabIndex)
    {
        if (tabManager == null) {
            return;
        }

        // This method's index order differs from TabManager's: 1 opens TabManager tab 2 (comments)
        // and 2 opens tab 1 (product info), which also sends the Productdetail_Productinfo click.
        // For example, selectTab(1) ends with tabManager.currentTab == 2.
        switch (tabIndex) {
            case 0:
                tabManager.selectTab(0);
                break;
            case 1:
                if (tabManager != null) {
                    tabManager.selectTab(2);
                }
                break;
            case 2:
                if (tabManager != null) {
                    tabManager.selectTab(1);
                }
                PDHelper.onClick("Productdetail_Productinfo", null,
                  "com.weltetia.global.bundles.productdetail.ProductDetailActivity", detailEntity.skuId,
                  detailEntity.getSkuTag(), detailEntity.getShopId(), null, null);
                break;
            default:
                break;
        }

        // The listener is cast to ProductDetailActivity, so whatever is passed to
        // setTabSwitchListener must be that activity; it receives the index as passed in here, not
        // TabManager's.
        if(tabSwitchListener != null){
            ((ProductDetailActivity) tabSwitchListener).setSuccessGroupTipState(tabIndex);
        }
    }

    /**
     * 返回处理
     * @return boolean 是否拦截back键
     */
    public boolean handleBack()
    {
        // Any non-main tab consumes back by returning to tab 0 and resetting the activity's tip
        // state to 0; on the main tab, back is left to the caller.
        if (tabManager.currentTab != 0) {
            tabManager.selectTab(0);
            if(tabSwitchListener != null){
                ((ProductDetailActivity) tabSwitchListener).setSuccessGroupTipState(0);
            }
            return true;
        }
        return false;
    }

    /**
     * Declares no methods; selectTab and handleBack use the stored listener only through a cast to
     * ProductDetailActivity.
     */
    public interface TabSwitchListener
    {
    }

    private TabSwitchListener tabSwitchListener;

    public void setTabSwitchListener(TabSwitchListener listener) {
        this.tabSwitchListener = listener;
    }


    /**
     * Switches the bar to the text title: hides titleBar, updates the nav bar icons through
     * customUpdateIcons and sets the overlay to alpha 1, the same alpha onScroll gives at offset
     * 1.
     */
    public void showTitle() {
        titleText.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.GONE);
        if (mainFragment != null) {
            NavBarSkinWrapper navBarWrapper = mainFragment.navBarWrapper;
            if (navBarWrapper != null) {
                navBarWrapper.customUpdateIcons("dart", true);
            }
        }
        fadeView.setAlpha(1.0f);
    }

    /**
     * Hands the title to the main fragment as a title image and hides both the text title and
     * titleBar.
     */
    public void setTitleContent(String tabTitle) {
        if (mainFragment != null) {
            mainFragment.setTitleImage(tabTitle);
        }

        if (Log.D) {
            Log.d(MainContentHolder.class.getSimpleName(), "setTitleViewContent==isImg==true");
        }
        titleText.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 重置状态，显示主界面
     */
    public void resetTab() {
        // Leaves the main fragment untouched when it is already current.
        if (tabManager.currentTab != 0) {
            tabManager.selectTab(0);
        }
    }

    @SuppressLint("NewApi")
    public void onScroll(int y) {
        if (Log.D) {
            Log.d(MainContentHolder.class.getSimpleName(), "showTabLayout===dy==" + y);
        }
        // Skipped until the main fragment has its nav bar wrapper, and on tabs 1 and 2, so those
        // keep the opaque overlay set by showTitle.
        if (null == mainFragment.navBarWrapper) {
            return;
        }

        if (tabManager.currentTab != 0) {
            return;
        }

        // Offset is -y divided by the screen width, capped above at 1. With a width of 1080, y =
        // -270 gives 0.25 and y = -1620 gives 1, while a positive y gives a negative offset.
        offset = Math.min(-y * 1.0f / DPIUtil.getWidth(), 1.0f);
        // Alpha falls to 0 at offset 0.5 and rises to 1 at both ends: offset 0.25 gives 0.5, 0.5
        // gives 0, 0.75 gives 0.5 and 1 gives 1.
        fadeView.setAlpha(offset >= 0.5 ? 2 * offset - 1 : 1 - offset * 2);
        // 修改icon的内容
        if (offset < 0.5) {
            mainFragment.navBarWrapper.setUseDefaultIcon(true);
        } else {
            mainFragment.navBarWrapper.setUseDefaultIcon(false);
        }
        refreshHistory();
    }

    public void refreshHistory() {
        // The badge shows only on the main tab, when basic info enables the footprint and a user
        // is logged in; every other case hides it.
        boolean isMainShow = tabManager.currentTab == 0;
        boolean showFootprint = detailEntity != null
                && (detailEntity.mBasicInfo != null)
                && detailEntity.mBasicInfo.showFootprint;
        if (isMainShow && showFootprint && LoginUserBase.hasLogin()) {
            // Runs while the cached URL is empty. It reads the stored footprint, then overwrites
            // the same keys with this product's first small image and sku, so the badge shows the
            // earlier product while later reads get this one. If nothing was stored, the read and
            // write repeat on later calls.
            if (TextUtils.isEmpty(historyImageUrl)) {
                historyImageUrl = SharedPreferencesUtil.getString("pd_history_img", "");
                historyFootprintSkuId = SharedPreferencesUtil.getString("pd_history_skuid_sp_key","");
                // 保存最新的这次图片url
                SharedPreferencesUtil.putString("pd_history_img", detailEntity.imageList.get(0).small);
                SharedPreferencesUtil.putString("pd_history_skuid_sp_key", detailEntity.skuId);
            }
            if (!TextUtils.isEmpty(historyImageUrl)){
                historyLayout.setVisibility(View.VISIBLE);
                // Copied into a final local for the listener, which tracks both skus joined by an
                // underscore, for example 100_200 for current sku 100 and footprint sku 200.
                final String historySkuId = historyFootprintSkuId;

                JDImageUtils.displayImage(historyImageUrl,historyAvatar, null);
                // A new listener replaces the old one on every refresh, and refreshes run on each
                // tab change and main-tab scroll step.
                historyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PDTracker.trackClick("Productdetail_MainPage_Footprint", detailEntity.skuId + "_" + historySkuId);
                        DeepLinkBrowserHistoryHelper.startBrowserHistoryActivity(MainContentHolder.this.activity, null);
                    }
                });
                // The badge alpha follows the scroll offset, and the badge is hidden at offset 0.1
                // or less, overriding the VISIBLE set above. For example, 0.3 shows it at alpha
                // 0.3 and 0.05 hides it.
                historyLayout.setAlpha(offset);
                historyLayout.setVisibility(!(offset <= 0.1) && !TextUtils.isEmpty(historyImageUrl) ? View.VISIBLE : View.GONE);
            }else {
                historyLayout.setVisibility(View.GONE);
            }
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike onScroll, uses the absolute distance, runs on any tab, hides both title views and
     * leaves the history badge alone. With a width of 1080, y = 540 and y = -540 both give offset
     * 0.5 and overlay alpha 0.
     */
    public void onNavScroll(NavBarSkinWrapper navbarWrapper, int y) {
        if (navbarWrapper == null) {
            return;
        }
        titleText.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        offset = Math.min(Math.abs(y) * 1.0f / DPIUtil.getWidth(), 1.0f);
        fadeView.setAlpha(offset >= 0.5 ? 2 * offset - 1 : 1 - offset * 2);

        // 修改样式
        if (offset < 0.5) {
            navbarWrapper.setUseDefaultIcon(true);
        } else {
            navbarWrapper.setUseDefaultIcon(false);
        }
    }

    /**
     * Clears only these four references; tabManager, the title views and TabManager's fragments
     * stay. Calls that dereference the cleared fields without a check, such as refreshHistory and
     * onScroll, must not run afterwards.
     */
    @Override
    public void onRelease() {
        headerContainer = null;
        mainFragment = null;

        historyLayout = null;
        historyAvatar = null;
    }

    /**
     * Owns the tab fragments in one container plus the current index. The info and comment pages
     * are created on first selection and later detached and reattached rather than recreated.
     */
    static class TabManager
    {
        private FragmentManager fragmentManager;
        private TabListener listener;
        private CountdownHolder mainFragment;
        private ProductDetailInfoPage infoPage;

        /**
         * 评论
         */
        private CommentListShell commentFragment;
        /**
         * Every fragment added so far, in order of first use; switchFragment attaches the target
         * and detaches the others.
         */
        private List<Fragment> fragments = new ArrayList<>();
        private int containerId;
        /**
         * 当前分页索引
         */
        private int currentTab = 0;

        private ProductDetailEntity entity;

        /**
         * Sku the comment fragment was last loaded with; selectTab(2) compares it to entity.skuId
         * to choose refreshData over initData.
         */
        private String lastSkuId;

        public TabManager(@NonNull FragmentManager fragmentManager, @NonNull ViewGroup container,
                          @NonNull ProductDetailEntity entity) {
            this.fragmentManager = fragmentManager;
            this.entity = entity;
            this.lastSkuId = entity.skuId;
            this.containerId = container.getId();
            mainFragment = new CountdownHolder();
            mainFragment.setProductDetail(entity);
            // onlyAdd false skips the custom animations, so the first main page appears without
            // one.
            switchFragment(mainFragment, false, false);
        }


        /**
         * 切换显示的fragment，其余的detach
         * @param fragment 要显示的fragment
         * @param needOthersOut 动画方向，true为从右侧进入
         * @param onlyAdd 是否使用切换动画
         */
        private void switchFragment(Fragment fragment, boolean needOthersOut, boolean onlyAdd)
        {
            List<Fragment> fragments = this.fragments;
            FragmentManager fm = fragmentManager;
            boolean hasAdded = false;
            FragmentTransaction trans = fm.beginTransaction();
            // Animations are set only when onlyAdd is true; needOthersOut then picks
            // right-in/left-out, otherwise left-in/right-out is used.
            if (onlyAdd) {
                if (needOthersOut) {
                    trans.setCustomAnimations(com.weltetia.common.R.anim.activity_right_in, com.weltetia.common.R.anim.activity_left_out);
                } else {
                    trans.setCustomAnimations(com.weltetia.common.R.anim.activity_left_in, com.weltetia.common.R.anim.activity_right_out);
                }
            }

            for (Fragment f : fragments) {
                // Fragments that are already detached are skipped, so recycle runs once per
                // detach.
                if (f != fragment && !f.isDetached()) {
                    trans.detach(f);
                    if (f instanceof ShellLifecycle) {
                        ((ShellLifecycle) f).recycle();
                    }
                } else if(f == fragment) {
                    // A target already in the list was added before, so it is attached and
                    // restored instead of added again, and hasAdded skips the add below.
                    hasAdded = true;
                    trans.attach(f);
                    if (f instanceof ShellLifecycle) {
                        ((ShellLifecycle) f).restore();
                    }
                }
            }
            // On first use the fragment is added to the container and recorded, so later switches
            // reuse the same instance.
            if (!hasAdded) {
                trans.add(containerId, fragment);
                fragments.add(fragment);
            }
            // Committing while allowing state loss avoids an exception when the switch happens
            // after the activity saved its state, at the cost of that change possibly being lost
            // on restore.
            trans.commitAllowingStateLoss();
        }

        /**
         * 设置Tab选择事件监听器
         * @param listener Tab选择事件监听器
         */
        public void setListener(TabListener listener) {
            this.listener = listener;
        }

        /**
         * 选择Tab
         *
         * @param tab
         *            0主页，1商品详情，2评价
         */
        public void selectTab(int tab) {
            // Reselecting the current tab does nothing and fires no callback.
            if (tab == currentTab) {
                return;
            }
            int oldTab = currentTab;
            switch (tab) {
                case 0://main
                    switchFragment(mainFragment, false, true);
                    currentTab = 0;
                    break;
                case 1://product info
                    // The info page is built once with sku, sku tag and JX flag as arguments;
                    // every selection, the first included, sets the entity on it after the switch.
                    if (infoPage == null) {
                        infoPage = new ProductDetailInfoPage();
                        Bundle bundle = new Bundle();
                        bundle.putString("skuId", entity.skuId);
                        bundle.putString("skuTag", entity.getSkuTag());
                        bundle.putBoolean("isJx", entity.isJX);
                        infoPage.setArguments(bundle);
                    }

                    switchFragment(infoPage, true, true);
                    infoPage.setProductDetail(entity);
                    currentTab = 1;
                    break;
                case 2://comment
                    boolean firstEnterComment = false;
                    if (commentFragment == null) {
                        firstEnterComment = true;
                        this.commentFragment = new CommentListShell();
                        Bundle bundle = new Bundle();
                        String skuId = entity.skuId;
                        long skuLong = 0;
                        // A sku that is not a number, or null, leaves id at 0; the string sku is
                        // still passed under "sku".
                        try {
                            skuLong = Long.parseLong(skuId);
                        } catch (Exception e) {
                            if (Log.D) {
                                e.printStackTrace();
                            }
                        }

                        bundle.putLong("id", skuLong);
                        bundle.putString("sku", entity.skuId);
                        bundle.putBoolean("isFromPD", true);
                        bundle.putString("isShadowSku", entity.isShadowSku);
                        bundle.putString("category", entity.mBasicInfo.strCategoryIds);
                        // ABPlan is "1" when basic info enables the new evaluation, otherwise "0".
                        bundle.putString("ABPlan", entity.mBasicInfo.showNewEvaluate ? "1" : "0");
                        bundle.putString("xnzt", entity.mBasicInfo.xnzt);
                        // A store id is added only for O2O products that carry a non-empty one.
                        if (entity.isO2OProduct()) {
                            if (entity.mO2oStoreInfo != null && !TextUtils.isEmpty(entity.mO2oStoreInfo.storeId)) {
                                bundle.putString("storeId", entity.mO2oStoreInfo.storeId);
                            }
                        }
                        commentFragment.setArguments(bundle);
                    }
                    switchFragment(commentFragment, true, true);
                    // Reopening the comment tab after the main sku changed reloads it through
                    // refreshData with the new sku and store id, and updates lastSkuId. The first
                    // entry and an unchanged sku call initData instead.
                    if (!firstEnterComment && !TextUtils.equals(lastSkuId, entity.skuId)) {
                        lastSkuId = entity.skuId;
                        // main sku change
                        Bundle bundle = new Bundle();
                        bundle.putString("sku", entity.skuId);
                        bundle.putString("xnzt", entity.mBasicInfo.xnzt);
                        if (entity.isO2OProduct()) {
                            if (entity.mO2oStoreInfo != null && !TextUtils.isEmpty(entity.mO2oStoreInfo.storeId)) {
                                bundle.putString("storeId", entity.mO2oStoreInfo.storeId);
                            }
                        }
                        commentFragment.refreshData(bundle);
                    } else {
                        commentFragment.initData();
                    }
                    currentTab = 2;
                    break;
            }
            // An index outside 0 to 2 matches no case, so currentTab stays at oldTab and no
            // callback fires.
            if (listener != null && currentTab != oldTab) {
                listener.onTabSelected(currentTab, oldTab);
            }
        }

        public interface TabListener
        {
            /**
             * 选择Tab事件
             * @param tab 新选中的Tab
             * @param oldTab 之前选中的Tab
             */
            void onTabSelected(int tab, int oldTab);
        }
    }

    /**
     * Title for the current TabManager index. It falls back to the main title when tabManager is
     * null or the index has no case; case 3 is not reached through TabManager.selectTab, which
     * only sets 0 to 2.
     */
    public String getTitle() {
        String title = getResString(R.string.g1);
        if (tabManager != null) {
            switch (tabManager.currentTab) {
                case 0:
                    title = getResString(R.string.g1);
                    break;
                case 1:
                    title = getResString(R.string.g2);
                    break;
                case 2:
                    title = getResString(R.string.g3);
                    break;
                case 3:
                    title = getResString(R.string.g4);
                    break;
            }
        }
        return title;
    }

    /**
     * Switches back to the main tab first, so scrollToLike acts on the fragment being shown.
     */
    public void showRecommend() {
        if (tabManager.currentTab != 0) {
            tabManager.selectTab(0);
        }

        if (mainFragment != null) {
            mainFragment.scrollToLike();
        }
    }
}
