/*
 * Lets the shopper pick color, size and similar options for one item of a product pack, then sends
 * the chosen variant to a pack price presenter. A caller stores ids and the presenter with
 * setData, registers on the event bus and calls initData. That sends a request tagged with the
 * event key, and the reply arrives in onEventMainThread. Option taps intersect the SKU lists of
 * the chosen options to find a variant and request it again. Dashed backgrounds mark options
 * sharing no SKU with the other choices. mSelectedProperty, mSelectItemViews, mFilterTipViews and
 * mFilterTextViews are indexed by option row, in mFilterList order.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.constants.JumpHelper;
import app.event.DataEvent;
import app.base.product.detail.common.protocol.PackStyleProtocol;
import app.productdetail.shophot.ProductDetailProtocol;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.style.PDStyleFilterEntity;
import com.jd.lib.productdetail.core.entitys.style.PDStylePropertyEntity;
import com.jd.lib.productdetail.core.entitys.suitstyle.PDPackColorSizeEntity;
import com.jd.lib.productdetail.core.entitys.suitstyle.PDPackStyleWareEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.jd.lib.productdetail.core.views.PDBaseRelativeView;
import com.jd.lib.productdetail.core.views.PDFlowLayout;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.widget.PackPricePresenter;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情套装视图.
 */
public class PDPackStyleInfoView extends PDBaseRelativeView implements View.OnClickListener {

    private static final String CLASS_NAME = ProductDetailActivity.class.getName();

    private ImageView mCancelBtn;

    private ImageView mPackProductIcon;

    private TextView mPackProductPrice;

    private TextView mPackProductSkuId;

    private TextView mSubmitBtn;

    private LinearLayout mStyleContainer;

    private FrameLayout mLoadingView;

    private Context mContext;

    private String mCurSkuId;

    /**
     * Counts taps on the product image; the running total is passed to the big image viewer on
     * each tap.
     */
    private int mClickTimes;

    /**
     * Option rows, for example color then size, from the last reply that asked for a rebuild; each
     * row holds its title and its option buttons.
     */
    private List<PDStyleFilterEntity> mFilterList = new ArrayList<>();

    private String mIconUrl;

    private ArrayList<String> mBigImageList;

    /**
     * Button views per row in button order, appended by getStyleRowView so restDashProperty can
     * repaint backgrounds by the same row and button indexes.
     */
    private List<List<TextView>> mFilterTextViews = new ArrayList<>();

    /**
     * Per row, the button currently highlighted as chosen, or null when the row has none.
     */
    public TextView[] mSelectItemViews;

    /**
     * Per row, the tip naming the row title when nothing there is chosen; hidden once the row gets
     * a choice.
     */
    public TextView[] mFilterTipViews;

    /**
     * One entry per row: the chosen option with status 1, or a placeholder with status 0 that
     * carries only the row title.
     */
    public List<PDStylePropertyEntity> mSelectedProperty = new ArrayList<>();

    private JDDisplayImageOptions mDisplayImageOptions;

    private String mCurSkuName; //显示名称

    private boolean isDestroy;

    //skuids列表
    private String[] mPackSkuids;

    private String mMainSkuId;

    /**
     * Tag a reply must carry to reach onEventMainThread; replies with another tag are ignored.
     */
    private String mEventKey;

    private PackPricePresenter mStylePresenter;

    //位置索引
    private int mPosition;

    /**
     * Whether the request in flight asked for the option rows too; false after an option tap, so
     * that reply refreshes only the header.
     */
    private boolean isRefreshColorSizeData;

    public PDPackStyleInfoView(Context context) {
        super(context);
        mContext = context;
    }

    public PDPackStyleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Loads the icon only when a URL is known, otherwise the previous image stays; the SKU goes
     * through a format resource and the price through handlePrice, then PDTracker with the
     * product's price label.
     */
    private void bindTopData2View(String price) {
        if(!TextUtils.isEmpty(mIconUrl)) {
            JDImageUtils.displayImage(mIconUrl, mPackProductIcon, mDisplayImageOptions);
        }
        mPackProductSkuId.setText(getResources().getString(R.string.fr, mCurSkuId));
        CharSequence mFormatFee = PDTracker.formatPrice(mProduct.priceLabel, handlePrice(price), false);
        mPackProductPrice.setText(mFormatFee);
    }

    /**
     * 按钮点击检测
     */
    private boolean checkStyleButtonClick() {
        // An empty selection lets submission go ahead.
        if (mSelectedProperty == null || mSelectedProperty.isEmpty()) {
            return true;
        }

        // The loop stops at the first row still at status 0, so the toast names only that row's
        // title and submission is blocked.
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < mSelectedProperty.size(); i++) {
            PDStylePropertyEntity mEntity = mSelectedProperty.get(i);
            if (mEntity != null && mEntity.status == 0) {
                key.append(mEntity.title);
                break;
            }
        }
        if (key.length() != 0) {
            ToastUtils.showToastInCenter(mContext.getString(R.string.fs, key.toString()));
            return false;
        }
        return true;
    }

    /**
     * 获取最终筛选结束skuid
     */
    private String getFinalFilterSkuid() {
        // Copies and intersects the SKU lists of all chosen options, leaving the entities
        // unchanged; color [A,B,C] and size [B,C,D] leave [B,C], so B is returned. Any row at
        // status 0, an empty intersection or no entries give null. Null entries are skipped.
        boolean isContinue = true;
        List<String> retainList = null;
        for (int i = 0; i < mSelectedProperty.size(); i++) {
            PDStylePropertyEntity mEntity = mSelectedProperty.get(i);
            if (mEntity != null) {
                if (mEntity.status == 0) {
                    isContinue = false;
                    continue;
                }
                List<String> currentList = mEntity.skuList == null ? new ArrayList<String>() : new ArrayList<>(mEntity.skuList);
                if (retainList != null) {
                    retainList.retainAll(currentList);
                } else {
                    retainList = currentList;
                }
            }
        }
        String skuid = null;
        if (isContinue && retainList != null && !retainList.isEmpty()) {
            skuid = retainList.get(0);
        }
        return skuid;
    }

    /*获取每个item的view*/
    private TextView getPropertyItemView(String show) {
        // Builds one styled option button; its click listener depends on the tag set later in
        // getStyleRowView, which holds the option entity and its row index.
        TextView mBtn = new TextView(mContext);
        mBtn.setText(show);
        mBtn.setMinWidth(DPIUtil.dip2px(70f));
        mBtn.setTextColor(getResources().getColor(R.color.bt));
        mBtn.setBackgroundResource(com.weltetia.common.R.drawable.button_g);
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        mBtn.setGravity(Gravity.CENTER);
        mBtn.setSingleLine();
        mBtn.setEllipsize(TextUtils.TruncateAt.END);
        mBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView curBtn = (TextView) v;
                PDStylePropertyEntity mEntity = (PDStylePropertyEntity) v.getTag();
                if (mEntity != null) {
                    boolean isShow = false;
                    int position = mEntity.position;
                    // The row's previous choice drops to status 0 and greys out; the tapped option
                    // becomes status 1 and takes the row's slot in mSelectedProperty and
                    // mSelectItemViews, and the row tip hides.
                    TextView tView = mSelectItemViews[position];
                    //将已经选中的置为灰色；
                    if (tView != null) {
                        PDStylePropertyEntity mEnitiy = (PDStylePropertyEntity) tView.getTag();
                        mEnitiy.status = 0;
                        tView.setSelected(false);
                        tView.setTextColor(getResources().getColor(R.color.bs));
                    }
                    //将当前点击的属性置为可用状态
                    curBtn.setTextColor(getResources().getColor(R.color.bt));
                    curBtn.setSelected(true);
                    //隐藏错误提示
                    mFilterTipViews[mEntity.position].setVisibility(View.GONE);
                    mSelectItemViews[position] = curBtn;
                    mEntity.status = 1;
                    mSelectedProperty.set(position, mEntity);
                    // A dashed option shares no SKU with the other rows' choices, so every other
                    // row is cleared and must be chosen again. Otherwise, when the intersection
                    // finds a variant, the loading cover shows and initData(false) requests it
                    // without rebuilding rows.
                    if (mEntity.isDash) {
                        isShow = true;
                        restSelectFilter(mEntity);
                    } else {
                        mCurSkuId = getFinalFilterSkuid();
                        if (!TextUtils.isEmpty(mCurSkuId)) {
                            if (mLoadingView != null) {
                                mLoadingView.setVisibility(VISIBLE);
                            }
                            initData(false);
                        }
                    }
                    // With isShow true the dash test counts every row, but after a reset only the
                    // tapped row is still chosen, so other rows' options dash when they share no
                    // SKU with it. With false each option is tested against the choices in rows
                    // other than its own.
                    restDashProperty(mEntity, isShow);
                }
            }
        });
        return mBtn;
    }

    /**
     * Runs after each reply: fills the header, hides the loading cover, then rebuilds the option
     * rows only when the last request asked for them.
     */
    public void bindData2View(String price) {
        //添加套装的名称,图片和价格信息
        this.bindTopData2View(price);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
        showAllFilter(mFilterList, isRefreshColorSizeData);
    }

    /*价格处理*/
    public String handlePrice(String originPrice) {
        // Returns two decimals when the input parses to a number above zero, so "12.5" gives
        // "12.50"; empty, zero, negative or unparseable input yields the fallback text resource.
        String price = mContext.getString(R.string.c_);
        if (!TextUtils.isEmpty(originPrice)) {
            try {
                Double h = Double.parseDouble(originPrice);
                if (h != null && h > 0) {
                    DecimalFormat mFormatPrice = new DecimalFormat("0.00");
                    price = mFormatPrice.format(h);
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
                price = mContext.getString(R.string.c_);
            }
        }
        return price;
    }

    /**
     * 初始化套装颜色和尺码等筛选的数据
     */
    public void initData(boolean isRefreshColorSize) {
        // The stored flag tells the reply handler and bindData2View whether to rebuild rows. The
        // request is queued through the hosting context, which must be a BaseActivity, and
        // answered later through onEventMainThread.
        this.isRefreshColorSizeData = isRefreshColorSize;
        ProductDetailProtocol mProtocol = new PackStyleProtocol(mEventKey, false);
        String storeId = "";
        // A store id is sent only for O2O products that carry store info; otherwise an empty
        // string goes out.
        if (mProduct.isO2OProduct() && mProduct.mO2oStoreInfo != null) {
            storeId = mProduct.mO2oStoreInfo.storeId;
        }
        mProtocol.setArgs(mCurSkuId, isRefreshColorSize, "productDetail", mMainSkuId, "", storeId);
        ((BaseActivity) mContext).addHttpGroupWithNPSSetting(mProtocol.buildSetting());
    }

    @Override
    protected void initView() {
        // Runs from onFinishInflate, so these views exist before any data arrives; the image and
        // both buttons route taps to onClick.
        mLoadingView = (FrameLayout) findViewById(R.id.gx);
        mPackProductIcon = (ImageView) findViewById(R.id.gw);
        mPackProductIcon.setOnClickListener(this);
        mPackProductPrice = (TextView) findViewById(R.id.gy);
        mPackProductSkuId = (TextView) findViewById(R.id.h0);
        mStyleContainer = (LinearLayout) findViewById(R.id.gu);
        mCancelBtn = (ImageView) findViewById(R.id.gt);
        mCancelBtn.setOnClickListener(this);
        mSubmitBtn = (TextView) findViewById(R.id.gs);
        mSubmitBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Cancel hides the style layer, the image opens the big image viewer at the first picture,
        // and submit goes on only when every row has a choice.
        if (R.id.gt == vId) { //取消
            if (mStylePresenter != null) {
                mStylePresenter.hideStyleLayer();
            }
        } else if (R.id.gw == vId) { //图像
            gotoBigPig(0);
        } else if (R.id.gs == vId) {
            boolean isNext = checkStyleButtonClick();
            if (isNext && mStylePresenter != null) {
                // The bundle gives the presenter the icon, chosen option texts, name and pack SKU
                // array. The price is then requested for all pack items, with this item's slot
                // replaced by the current SKU.
                Bundle mBundle = new Bundle();
                mBundle.putString("iconUrl", mIconUrl);
                mBundle.putString("selectStyle", getSelectStyle());
                mBundle.putString("skuName", mCurSkuName);
                mBundle.putStringArray("packIdsArray", mPackSkuids);
                mStylePresenter.bundle = mBundle;
                String suitIds = getSuitIds(mPackSkuids, mPosition, mCurSkuId);
                mStylePresenter.loadPackPrice(suitIds, mCurSkuId);
            }
        }
    }

    //套装商品数据返回后更新当前商品并刷新显示
    public void onEventMainThread(DataEvent mEvent) {
        // Events are ignored once the view is marked destroyed, or when their tag is not this
        // view's key or their key is not the pack style key.
        if (isDestroy) {
            return;
        }
        if (mEvent.data != null && TextUtils.equals(mEvent.tag, mEventKey) && TextUtils.equals("detail_pack_style_key", mEvent.key)) {
            PDPackStyleWareEntity mEntity = (PDPackStyleWareEntity) mEvent.data;
            // Keeps the stored ids and presenter but takes the icon and current SKU from the
            // reply, so the returned ware id becomes the current variant.
            setData(mEntity.image, mEntity.wareId, mPackSkuids, mMainSkuId, mPosition, mEventKey, mStylePresenter);
            mCurSkuName = mEntity.name;
            mIconUrl = mEntity.image;
            if (mEntity.bigImage != null) {
                // Big images change only when the reply has them; otherwise the viewer keeps the
                // previous list.
                mBigImageList = (ArrayList<String>) mEntity.bigImage;
            }
            PDPackColorSizeEntity colorSizeInfo = mEntity.colorSizeInfo;
            // Rows are replaced only for a rebuild request with a non-empty option list;
            // processStyleFilterData runs here and again inside showAllFilter.
            if (colorSizeInfo != null && isRefreshColorSizeData) {
                List<PDStyleFilterEntity> colorSize = colorSizeInfo.colorSize;
                if (colorSize != null && !colorSize.isEmpty() && isRefreshColorSizeData) {
                    if (!mFilterList.isEmpty()) {
                        mFilterList.clear();
                    }
                    mFilterList.addAll(colorSizeInfo.colorSize);
                    processStyleFilterData(colorSizeInfo.colorSize);
                }
            }

            bindData2View(mEntity.price);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4f)));
        initView();
    }

    /**
     * Registers only when not yet registered, so repeated calls add no second subscription.
     */
    public void registerEventBus() {
        if (!EventBusHolder.getEventBus().isRegistered(this)) {
            EventBusHolder.getEventBus().register(this);
        }
    }

    /**
     * Must run before initData, since the request uses the current SKU, main SKU and event key
     * stored here; it also clears the destroyed flag.
     */
    public void setData(String iconUrl, String skuId, String[] packSkuids, String mainSkuId, int position, String eventKey, PackPricePresenter mPresenter) {
        mIconUrl = iconUrl;
        mCurSkuId = skuId;
        mPackSkuids = packSkuids;
        mMainSkuId = mainSkuId;
        mPosition = position;
        mEventKey = eventKey;
        mStylePresenter = mPresenter;
        isDestroy = false;
    }

    /**
     * 处理并显示全部筛选项
     */
    private void showAllFilter(List<PDStyleFilterEntity> contents, boolean isRefreshColorSizeData) {
        // Empty data or a request that did not ask for rows leaves the current rows as they are;
        // with no selection entries at all the whole view hides.
        if (null == contents || contents.isEmpty() || !isRefreshColorSizeData) {
            return;
        }
        processStyleFilterData(contents);
        if (mSelectedProperty == null || mSelectedProperty.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            showFilterView();
        }
    }

    /*处理商品的基本属性*/
    private void processStyleFilterData(List<PDStyleFilterEntity> data) {
        // Rebuilds mSelectedProperty from scratch; each option copies its row title and counts as
        // chosen when its SKU list contains the current SKU.
        if (!mSelectedProperty.isEmpty()) {
            mSelectedProperty.clear();
        }
        int size = data.size();
        for (int j = 0; j < size; j++) {
            PDStyleFilterEntity entity = data.get(j);
            List<PDStylePropertyEntity> mlist = entity.buttons;
            for (int i = 0; i < mlist.size(); i++) {
                PDStylePropertyEntity mEntity = mlist.get(i);
                mEntity.title = entity.title;
                if (mEntity.skuList.contains(mCurSkuId)) {
                    mEntity.isSelect = true;
                    mEntity.status = 1;
                    mSelectedProperty.add(mEntity);
                }
            }
            //该筛选条件未选中时补一个未选中的占位属性
            if (j > mSelectedProperty.size() - 1) {
                // A row with no match gets a status 0 placeholder, added when the list holds fewer
                // than j + 1 entries, which keeps index j aligned with row j when each row matches
                // at most one option.
                PDStylePropertyEntity mEntity = new PDStylePropertyEntity();
                mEntity.status = 0;
                mEntity.isSelect = false;
                mEntity.title = entity.title;
                mSelectedProperty.add(mEntity);
            }
        }
        // 初始化 虚线状态
        if (size > 1) {
            // With several rows, an option is dashed when its SKUs share none with the other rows'
            // choices. Example: red [A,B], blue [C], S [A,C], M [B], current A selects red and S;
            // M against red gives [B], blue against S gives [C], so neither dashes.
            for (int j = 0; j < size; j++) {
                PDStyleFilterEntity entity = data.get(j);
                List<PDStylePropertyEntity> mlist = entity.buttons;
                for (int i = 0; i < mlist.size(); i++) {
                    PDStylePropertyEntity mEntity = mlist.get(i);
                    List<String> all = new ArrayList<>(getRetainList(j, false));
                    all.retainAll(mEntity.skuList);
                    //交集为空，则为虚线显示
                    mEntity.isDash = all.isEmpty();
                }
            }
        }
    }

    /**
     * 取交集
     */
    private List<String> getRetainList(int position, boolean needCurrentFilter) {
        // Skips the entry at position unless needCurrentFilter is set, and entries at status 0.
        // Each remaining SKU list is added when the running list is empty and otherwise narrows it
        // with retainAll. Callers copy the result before narrowing it further.
        List<String> retainList = new ArrayList<>();
        for (int i = 0; i < mSelectedProperty.size(); i++) {
            PDStylePropertyEntity mEnitiy = mSelectedProperty.get(i);
            if (position == i && !needCurrentFilter) {
                continue;
            }
            if (mEnitiy != null && mEnitiy.status != 0) {
                List<String> currnetList = mEnitiy.skuList;
                if (retainList.isEmpty()) {
                    retainList.addAll(currnetList);
                } else {
                    retainList.retainAll(currnetList);
                }
            }
        }
        return retainList;
    }

    /**
     * 重新计算并刷新各属性的虚线状态
     */
    private void restDashProperty(PDStylePropertyEntity selectFilter, boolean needCurrentFilter) {
        // Needs one button list per row in mFilterTextViews, as showFilterView builds. Options in
        // the tapped row keep their isDash; other rows' options are retested with their own row
        // index, then every button's background is repainted from isDash.
        for (int i = 0; i < mFilterList.size(); i++) {
            PDStyleFilterEntity entity = mFilterList.get(i);
            List<PDStylePropertyEntity> mlist = entity.buttons;
            List<TextView> mTextList = mFilterTextViews.get(i);
            if (mlist != null) {
                for (int j = 0; j < mlist.size(); j++) {
                    PDStylePropertyEntity mEntity = mlist.get(j);
                    if (i != selectFilter.position && mEntity != null) {
                        List<String> retainList = new ArrayList<>(getRetainList(mEntity.position, needCurrentFilter));
                        retainList.retainAll(mEntity.skuList);
                        //交集为空，则为虚线显示
                        mEntity.isDash = retainList.isEmpty();
                    }
                    if (mEntity != null && mTextList != null && !mTextList.isEmpty()) {
                        TextView mTextView = mTextList.get(j);
                        if (mEntity.isDash) {
                            mTextView.setBackgroundResource(com.weltetia.common.R.drawable.button_u);
                        } else {
                            mTextView.setBackgroundResource(com.weltetia.common.R.drawable.button_g);
                        }
                    }
                }
            }
        }
    }

    /**
     * 重置所有筛选为非选中状态.
     */
    private void restSelectFilter(PDStylePropertyEntity selectFilter) {
        // Every row but the tapped one drops its choice to status 0, greys its button and shows
        // its tip, so submit stays blocked until those rows are chosen again. All options in all
        // rows lose their dash and selected flags before restDashProperty recomputes dashes.
        for (int i = 0; i < mFilterList.size(); i++) {
            PDStylePropertyEntity mEntity = mSelectedProperty.get(i);
            if (mEntity != null) {
                if (selectFilter.position != i) {
                    mEntity.status = 0;
                    if (mSelectItemViews[i] != null) {
                        mSelectItemViews[i].setSelected(false);
                        mSelectItemViews[i].setTextColor(getResources().getColor(R.color.bs));
                    }
                    if (mFilterTipViews[i] != null) {
                        mFilterTipViews[i].setVisibility(View.VISIBLE);
                    }
                }
            }
            PDStyleFilterEntity mFilter = mFilterList.get(i);
            List<PDStylePropertyEntity> mList = mFilter.buttons;
            for (int j = 0; j < mList.size(); j++) {
                PDStylePropertyEntity mFilterEntity = mList.get(j);
                mFilterEntity.isDash = false;
                mFilterEntity.isSelect = false;
            }
        }
    }

    /*显示筛选颜色，尺寸等新布局*/
    public void showFilterView() {
        // Recreates the per-row arrays at the current row count, dropping earlier button
        // references; old rows and button lists are cleared only when the container already has
        // children. Null rows are skipped.
        int filterSize = mFilterList.size();
        mSelectItemViews = new TextView[filterSize];
        mFilterTipViews = new TextView[filterSize];
        if (mStyleContainer.getChildCount() != 0) {
            mStyleContainer.removeAllViews();
            mFilterTextViews.clear();
        }
        for (int i = 0; i < filterSize; i++) {
            PDStyleFilterEntity mEntity = mFilterList.get(i);
            if (mEntity == null) {
                continue;
            }
            mStyleContainer.addView(getStyleRowView(i, mEntity));
        }
    }

    /**
     * 每个筛选的布局视图
     */
    private LinearLayout getStyleRowView(int curPos, PDStyleFilterEntity mEntity) {
        // Inflates one row with its title and a tip built from the same resource as the submit
        // toast, hidden at first; the option buttons go into the row's second child, expected to
        // be a flow layout.
        LinearLayout mFilterRootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.cr, null);
        TextView tipText = (TextView) mFilterRootView.findViewById(R.id.cc);
        tipText.setText(mEntity.title);
        TextView errorText = (TextView) mFilterRootView.findViewById(R.id.cb);
        errorText.setText(String.format(getResources().getString(R.string.fs), mEntity.title));
        mFilterTipViews[curPos] = errorText;
        if (mFilterTipViews[curPos].getVisibility() == View.VISIBLE) {
            mFilterTipViews[curPos].setVisibility(View.GONE);
        }
        PDFlowLayout mhandlerView = (PDFlowLayout) mFilterRootView.getChildAt(1);
        if (mhandlerView != null && mhandlerView.getChildCount() != 0) {
            mhandlerView.removeAllViews();
        }
        int w = (int) getResources().getDimension(R.dimen.a3);
        int h = DPIUtil.dip2px(4f);
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DPIUtil.dip2px(27f));
        mParam.rightMargin = DPIUtil.dip2px(9f);
        List<PDStylePropertyEntity> mlist = mEntity.buttons;
        int mSize = mlist.size();
        List<TextView> mTextList = new ArrayList<>(mSize);
        // Each button gets the dashed or normal background, is highlighted and stored as the row's
        // choice when flagged selected, and is greyed otherwise.
        for (int i = 0; i < mSize; i++) {
            PDStylePropertyEntity mPropEnity = mlist.get(i);
            TextView mBtn = getPropertyItemView(mPropEnity.text);
            if (mBtn == null) {
                continue;
            }
            mTextList.add(mBtn);
            if (mPropEnity.isDash) {
                mBtn.setBackgroundResource(com.weltetia.common.R.drawable.button_u);
            } else {
                mBtn.setBackgroundResource(com.weltetia.common.R.drawable.button_g);
            }
            if (mPropEnity.isSelect) {
                mBtn.setSelected(true);
                mSelectItemViews[curPos] = mBtn;
            }
            mBtn.setTextColor(getResources().getColor(mPropEnity.isSelect ? R.color.bt : R.color.bs));
            // The row index stored in the entity and tag is what click handling and
            // restDashProperty use to find the row.
            mPropEnity.position = curPos;
            mBtn.setTag(mPropEnity);
            mBtn.setPadding(w, h, w, h);
            mhandlerView.addView(mBtn, mParam);
        }
        mFilterTextViews.add(mTextList);
        return mFilterRootView;
    }

    /**
     * 获取选择的样式
     */
    private String getSelectStyle() {
        // Joins chosen option texts with single spaces, skipping placeholders without text, for
        // example "Red XL"; empty when there are no entries.
        if (mSelectedProperty == null || mSelectedProperty.isEmpty()) {
            return "";
        }
        int mSize = mSelectedProperty.size();
        StringBuffer mStyles = new StringBuffer();
        for (int i = 0; i < mSize; i++) {
            PDStylePropertyEntity mEntity = mSelectedProperty.get(i);
            if (mEntity != null && !TextUtils.isEmpty(mEntity.text)) {
                if (mStyles.length() > 0) {
                    mStyles.append(" ");
                }
                mStyles.append(mEntity.text);
            }
        }
        return mStyles.toString();
    }

    private String getSuitIds(String[] mPackSkuids, int position, String skuId) {
        // Returns null without a pack array or current SKU. Otherwise this item's slot in the
        // array itself is overwritten and all SKUs are joined with commas: ["11","22","33"],
        // position 1 and "44" give "11,44,33", and the array now holds "44". A position outside
        // the array changes nothing.
        if (mPackSkuids == null || TextUtils.isEmpty(skuId)) {
            return null;
        }
        StringBuffer suitIds = new StringBuffer();
        int mSize = mPackSkuids.length;
        for (int i = 0; i < mSize; i++) {
            if (i == position && !TextUtils.isEmpty(skuId)) {
                mPackSkuids[i] = skuId;
                suitIds.append(skuId).append(i == mSize - 1 ? "" : ",");
                continue;
            }
            suitIds.append(mPackSkuids[i]).append(i == mSize - 1 ? "" : ",");
        }
        return suitIds.toString();
    }

    public void unregisterEventBus() {
        // Unregisters without the isRegistered check that registering uses.
        EventBusHolder.getEventBus().unregister(this);
    }

    private void gotoBigPig(int position) {
        // The tap count grows on each image tap and goes with the image list and product SKU to
        // the big image viewer, which opens at the given index.
        mClickTimes = mClickTimes + 1;
        JumpHelper.openBigImage(mContext, position, mClickTimes, mBigImageList, null, 38, mProduct.skuId);
    }

}
