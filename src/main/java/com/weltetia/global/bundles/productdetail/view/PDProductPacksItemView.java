/*
 * A product-bundle card that shows one bundle offer in two states: a collapsed horizontal strip of
 * thumbnails joined by connector icons, and an expanded list with one row per product, main
 * product first. setData supplies the image domain, source, main style and tag, and must come
 * before bindData2View, which fills the price, the savings, the rows and the strip from a
 * PdPromotionPackEntry. Taps on the top area, the strip or the card are passed to
 * PacksPresenter.showPackItem, and add-to-cart turns the entry into a Pack for selectPack. As a
 * PackPriceView, loadPackPrice sends a price request for a restyled product, and
 * refreshPackProduct writes a price result into the row chosen by getStyleInfoView, which is
 * tracked in mPosition and mCurrentPackView.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.productdetail.shophot.PackPriceRequest;
import app.productdetail.shophot.ProductDetailProtocol;
import app.productdetail.view.PackPriceView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackProductEntry;
import com.jd.lib.productdetail.core.entitys.suitstyle.PDPackSuitPriceEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.ProductDetailActivity;
import com.weltetia.global.bundles.productdetail.ProductPacksListActivity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.widget.PacksPresenter;
import com.weltetia.global.bundles.productdetail.presenter.widget.PackPricePresenter;
import com.weltetia.global.bundles.productdetail.util.ProductDetailRouter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合购商品视图
 */
public class PDProductPacksItemView extends FrameLayout implements View.OnClickListener,PackPriceView {

    //组合购商品外层
    private RelativeLayout mParentView;
    //顶部我们要买
    private RelativeLayout mPackTopLayout;
    //组合购主商品
    private LinearLayout mPackContainerLayout;
    //组合购top上商品图片布局
    private LinearLayout mPackImgContainerLayout;
    //组合购商品展开布局
    private RelativeLayout mPackExpandLayout;
    //组合购小树滚动条
    private HorizontalScrollView mPackImageScrollView;
    /**
     * Row of the product being restyled, set by getStyleInfoView and updated in place by
     * refreshPackProduct.
     */
    private RelativeLayout mCurrentPackView;
    /**
     * Inflated on first use and reused for every later restyle.
     */
    private PDPackStyleInfoView styleInfoView;
    private TextView mTopPackPriceView;
    private TextView mTopPackTitle;
    private TextView mSavePriceView;
    private TextView mAdd2CarBtn;
    private TextView mMainPriceView;
    private ImageView mArrowImage;
    private Context mContext;
    //组合购对象
    private PdPromotionPackEntry mPdPromPackEntry;
    /**
     * Created with the same event key as the card and released in destroy.
     */
    private PackPricePresenter mPackStylePresenter;
    //组合购商品网格信息
    private List<PdPromotionPackProductEntry> mProductList;
    private JDDisplayImageOptions mDisplayImageOptions;
    /**
     * Prefix joined to each relative picture path; when it is empty, no row or thumbnail image is
     * requested.
     */
    private String mImageDomain;
    /**
     * Last full image URL, overwritten by every row built in getPackItemView and by the bundle in
     * getCurPackStyleData.
     */
    private String mIconUrl;
    private String mCurSkuName;
    private String mSuitId;
    private String mMainSkuId;
    /**
     * One slot per non-main product, indexed like mProductList and allocated in getPackView.
     */
    private String[] mSelectStyles;
    /**
     * Sku ids per non-main product, read at click time by the row listeners and replaced wholesale
     * when a restyle bundle arrives.
     */
    private String[] mPackSkuids;
    /**
     * Sku chosen in loadPackPrice, parsed into the product entry by refreshPackProduct.
     */
    private String mCurSkuid;
    private String mMainSkuStyle;
    /**
     * Index into mProductList of the product being restyled; the main product has no index here.
     */
    private int mPosition;
    private PacksPresenter mPackListPresenter;
    private String mEventKey;
    private boolean isPop;
    private SourceEntity mSource;
    private String mSkuTag;
    public PDProductPacksItemView(Context context,PacksPresenter presenter,String eventKey) {
        super(context);
        this.mPackListPresenter = presenter;
        mContext = context;
        mEventKey = eventKey;
        mPackStylePresenter = new PackPricePresenter(eventKey);
        // initView inflates through mContext, so it has to run after the context is stored.
        initView();
    }

    /**
     * With a null bundle every earlier value stays; otherwise the style lands in slot mPosition,
     * so getPackView must have allocated mSelectStyles and mPosition must be inside it.
     */
    private void getCurPackStyleData(Bundle b){
        if(b != null){
            mIconUrl = b.getString("iconUrl");
            mSelectStyles[mPosition] = b.getString("selectStyle");
            mCurSkuName = b.getString("skuName");
            mPackSkuids = b.getStringArray("packIdsArray");
        }
    }

    /**
     * 获取连接图片
     */
    private ImageView getConnView() {
        // Connector placed between two thumbnails in the collapsed strip.
        ImageView img = new SimpleDraweeView(mContext);
        img.setImageResource(R.drawable.lib_pd_style_add);
        return img;
    }

    /**
     * The main thumbnail is child 0 and each product adds a connector and then its thumbnail, so
     * product i's thumbnail is child 2*i+2; with two products the children are main, connector,
     * product 0, connector, product 1.
     */
    private void getPackImgView(PdPromotionPackEntry promotionPackEntry) {
        mPackImgContainerLayout.addView(getPackItemImgView(promotionPackEntry.getMainSkuPicUrl()));
        int len = mProductList.size();
        LinearLayout.LayoutParams connParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is shared by every connector, giving 7dp on both sides.
        connParams.leftMargin = connParams.rightMargin = DPIUtil.dip2px(7);
        for (int i = 0; i < len; i++) {
            ImageView img = getPackItemImgView(mProductList.get(i).getSkuPicUrl());
            mPackImgContainerLayout.addView(getConnView(), connParams);
            mPackImgContainerLayout.addView(img);
        }
    }

    /**
     * 获取组合购中的图片
     */
    private ImageView getPackItemImgView(String skuImg) {
        // Without a domain the URL stays null and the image request gets null.
        String skuImgUrl = TextUtils.isEmpty(mImageDomain) ? null : mImageDomain + skuImg;
        // Square thumbnail whose side comes from a dimension resource, with 3dp padding inside a
        // rounded background.
        int skuImgSize = getResources().getDimensionPixelSize(R.dimen.ae);
        SimpleDraweeView view = new SimpleDraweeView(mContext);
        LinearLayout.LayoutParams connParams = new LinearLayout.LayoutParams(skuImgSize, skuImgSize);
        view.setLayoutParams(connParams);
        view.setBackgroundResource(R.drawable.lib_pd_eeeeee_corners);
        int padding = DPIUtil.dip2px(3);
        view.setPadding(padding, padding, padding, padding);
        JDImageUtils.displayImage(skuImgUrl, view,mDisplayImageOptions);
        return view;
    }

    /**
     * 获取组合购中非主商品视图
     */
    private View getPackItemView(PdPromotionPackProductEntry productEntry,int position) {
        // Non-main rows get their style text from a string resource and position as the index into
        // mPackSkuids.
        return getPackItemView(productEntry.getSkuPicUrl(), productEntry.getSkuName(), productEntry.getSkuId(),
                mContext.getString(R.string.ci), productEntry.getSkuPrice(), false,position);
    }

    /**
     * 组合购中商品视图
     *
     * @param skuPicUrl  图片
     * @param skuName    名称
     * @param skuStyle   款式
     * @param skuPrice   价格
     * @param isMainProd 是否是主商品
     */
    private View getPackItemView(String skuPicUrl, final String skuName, final long skuId, String skuStyle, String skuPrice, final boolean isMainProd, final int position) {
        // The row layout is inflated without a parent, so its layout params come from the addView
        // call in getPackView.
        View prodView = LayoutInflater.from(mContext).inflate(R.layout.bz, null);
        SimpleDraweeView skuImg = (SimpleDraweeView) prodView.findViewById(R.id.gh);
        TextView titleTv = (TextView) prodView.findViewById(R.id.gi);
        TextView priceTv = (TextView) prodView.findViewById(R.id.gj);
        if (!TextUtils.isEmpty(mImageDomain)) {
            // Side effect: mIconUrl ends up holding the URL of the last row built, which
            // getStyleInfoView later passes on.
            mIconUrl = mImageDomain + skuPicUrl;
            JDImageUtils.displayImage(mIconUrl, skuImg,mDisplayImageOptions);
        }
        titleTv.setText(skuName);
        priceTv.setVisibility(TextUtils.isEmpty(skuPrice) ? View.GONE : View.VISIBLE);
        // The price text is set with its resource prefix even when the view is hidden for an empty
        // price.
        priceTv.setText(mContext.getString(R.string.go) + skuPrice);
        prodView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long skuIdValue = 0;
                // The main row opens its own sku; other rows read mPackSkuids when tapped, so a
                // restyle that replaced the array changes which product opens.
                if (isMainProd) {
                    skuIdValue = skuId;
                } else {
                    skuIdValue = Long.parseLong(mPackSkuids[position]);
                }
                // Tracking id joins the main sku and the opened sku with an underscore, e.g. main
                // 100 and clicked 200 give "100_200".
                String mSkuIds = mMainSkuId + "_" + skuIdValue;
                PDHelper.onClick("Saleinfo_Products", null, ProductPacksListActivity.class.getName(), mSkuIds, mSkuTag, null, ProductDetailActivity.class.getName(), String.valueOf(skuId));
                ProductDetailRouter.startProductDetailById(mContext, skuIdValue, skuName, new SourceEntity("packs", null));
            }
        });
        return prodView;
    }

    /**
     * 获取组合购的集合
     */
    private void getPackView(PdPromotionPackEntry promotionPackEntry) {
        // Rows fill the width and are appended to whatever the container already holds, so the
        // child indexing used later assumes one bind per view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //组合购ID
        mSuitId = String.valueOf(promotionPackEntry.getPackId());
        mMainSkuId = String.valueOf(promotionPackEntry.getMainSkuId());
        //主商品
        View mainItemView = getPackItemView(promotionPackEntry.getMainSkuPicUrl(),
                promotionPackEntry.getMainSkuName(),promotionPackEntry.getMainSkuId(), mMainSkuStyle,promotionPackEntry.getMainSkuPrice(), true,-1);
        // The main row is child 0, which is why product rows start at child 1.
        mPackContainerLayout.addView(mainItemView, params);

        int index = 0;
        int len = mProductList.size();
        mPackSkuids = new String[len];
        mSelectStyles = new String[len];
        for(int i = 0; i < len; i++){
            // Styles start empty so refreshPackProduct only overwrites the style label once a
            // non-empty style has been chosen.
            mSelectStyles[i] = "";
            PdPromotionPackProductEntry productEntry = mProductList.get(i);
            mPackSkuids[index] = String.valueOf(productEntry.getSkuId());
            index++;
            View aerryentry = getPackItemView(productEntry,i);
            mPackContainerLayout.addView(aerryentry, params);
        }
    }

    private void getStyleInfoView(String skuStyle, int position) {
        if (styleInfoView == null) {
            styleInfoView = (PDPackStyleInfoView) LayoutInflater.from(mContext).inflate(R.layout.bn, null);
        }
        // Both the index and the row must be recorded here, because refreshPackProduct updates
        // whatever they point to when the result arrives.
        mPosition = position;
        // The main product's row is child 0, so product i's row is child i + 1.
        mCurrentPackView = (RelativeLayout) mPackContainerLayout.getChildAt(position + 1);
        // The style view shares this card's presenter and event key, so its price requests report
        // back through the same channel.
        styleInfoView.setData(mIconUrl, skuStyle, mPackSkuids, mMainSkuId, position, mEventKey, mPackStylePresenter);
        styleInfoView.initData(true);
        styleInfoView.registerEventBus();
    }

    /**
     * 从实体转化到Pack对象
     */
    private Pack transferPack(){
        // mSuitId may have been replaced by a price response, so the pack id follows the latest
        // chosen styles rather than the original entry; an empty id leaves the default.
        Pack pack = new Pack();
        if(!TextUtils.isEmpty(mSuitId)){
            pack.setId(Long.parseLong(mSuitId));
        }
        pack.setMainId(mPdPromPackEntry.getMainSkuId());
        pack.setMainSkuName(mPdPromPackEntry.getMainSkuName());
        pack.setName(mPdPromPackEntry.getPackName());
        pack.setNum(0);
        pack.setMainSkuPicUrl(mPdPromPackEntry.getMainSkuPicUrl());
        pack.setOriginalPrice(mPdPromPackEntry.getPackListPrice());
        pack.setFinalPrice(mPdPromPackEntry.getPackPrice());
        pack.setDiscount(mPdPromPackEntry.getDiscount());
        Product product = new Product();
        product.setName(mPdPromPackEntry.getMainSkuName());
        product.setImage(mPdPromPackEntry.getMainSkuPicUrl(), null);
        product.setId(mPdPromPackEntry.getMainSkuId());
        // The product list reads the same entries refreshPackProduct edits, so restyled skus reach
        // the cart; the main product is added afterwards with the flag set.
        pack.setProductList(getProductList());
        pack.addProduct(product,true);
        pack.setSourceEntity(mSource);
        return pack;
    }

    /**
     * 获取其他商品集合信息
     */
    public List<Product> getProductList(){
        // Builds a fresh Product per entry each call, carrying name, picture path and sku id in
        // list order.
        List<Product> productList = new ArrayList<Product>();
        for(PdPromotionPackProductEntry p:mProductList){
            Product product = new Product();
            product.setName(p.getSkuName());
            product.setImage(p.getSkuPicUrl(), null);
            product.setId(p.getSkuId());
            productList.add(product);
        }
        return productList;
    }

    /**
     * 初始化组合购View
     */
    public void initView() {
        // Inflating with this as root attaches the layout directly under this FrameLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.by, this);
        mArrowImage = (SimpleDraweeView) view.findViewById(R.id.gb);
        mParentView = (RelativeLayout) findViewById(R.id.gg);
        mParentView.setOnClickListener(this);
        mTopPackPriceView = (TextView) view.findViewById(R.id.gn);
        mTopPackTitle = (TextView) view.findViewById(R.id.gm);
        mSavePriceView = (TextView) view.findViewById(R.id.go);
        mAdd2CarBtn = (TextView) view.findViewById(R.id.ga);
        mAdd2CarBtn.setOnClickListener(this);
        mPackExpandLayout = (RelativeLayout) view.findViewById(R.id.gd);
        // The expanded list starts hidden and is made clickable so taps inside it are consumed
        // there instead of reaching the card's click handler underneath.
        mPackExpandLayout.setVisibility(View.GONE);
        mPackExpandLayout.setClickable(true);
        mPackTopLayout = (RelativeLayout) view.findViewById(R.id.h3); //组合购top区域点击控制组合购商品是否展开
        mPackTopLayout.setOnClickListener(this);
        // Tag true means the next clickTopView expands the list, and false means it collapses it.
        // It starts true while the list is hidden, so the first toggle expands it.
        mPackTopLayout.setTag(true);
        mPackImageScrollView = (HorizontalScrollView) view.findViewById(R.id.ge);
        mPackContainerLayout = (LinearLayout) view.findViewById(R.id.gc);
        mPackImgContainerLayout = (LinearLayout)view.findViewById(R.id.gf);
        mPackImgContainerLayout.setOnClickListener(this);
    }

    /**
     * 绑定数据
     */
    public void bindData2View(final PdPromotionPackEntry entry) {
        // The rounded display options must exist before getPackView and getPackImgView, since both
        // load images with them.
        mPdPromPackEntry = entry;
        mDisplayImageOptions = new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3)));
        mProductList = entry.getProductList();
        //设置组合购价格
        mTopPackPriceView.setText(entry.getPackPrice());
        //设置节省的价格
        mSavePriceView.setText(getResources().getString(R.string.f9) + entry.getDiscount());

        // getPackView runs first: it allocates the sku and style arrays and the rows that the
        // strip and later restyles index into.
        getPackView(entry);
        getPackImgView(entry);
    }

    @Override
    public void onClick(View v) {
        // Top area, thumbnail strip and card all hand this card to the list presenter; add-to-cart
        // builds the Pack at tap time so it includes any restyled products; with no presenter
        // nothing happens.
        int id = v.getId();
        if (R.id.h3 == id || R.id.gf == id || R.id.gg == id) {
            if(mPackListPresenter != null){
                mPackListPresenter.showPackItem(this);
            }
        } else if (R.id.ga == id) { //加入购物车点击
            if(mPackListPresenter != null){
                Pack pack = transferPack();
                mPackListPresenter.selectPack(pack,mPdPromPackEntry.getPackType());
            }
        }
    }

    /**
     * Must run before bindData2View, which reads the domain for images and the main style for the
     * main row.
     */
    public void setData(String imageDomain,SourceEntity entity,boolean isPop,String mainSkuStyle,String skuTag){
        mImageDomain = imageDomain;
        mSource = entity;
        mMainSkuStyle = mainSkuStyle;
        this.isPop = isPop;
        this.mSkuTag = skuTag;
    }

    public void setTopPackTitle(String titleMore){
        if (null == mTopPackTitle) return;
        mTopPackTitle.setText(titleMore);
    }

    /**
     * The strip and the expanded list are always shown one at a time, and the tag is reset so the
     * next clickTopView expands again.
     */
    public void hiddenPacksView(){
        mPackImageScrollView.setVisibility(View.VISIBLE);
        mPackExpandLayout.setVisibility(View.GONE);
        mArrowImage.setImageResource(R.drawable.lib_pd_pack_group_down);
        mPackTopLayout.setTag(true);
    }

    /**
     * Showing the list hides the strip and flips the tag so the next clickTopView collapses.
     */
    public void showPacksView(){
        mPackImageScrollView.setVisibility(View.GONE);
        mPackExpandLayout.setVisibility(View.VISIBLE);
        mPackTopLayout.setTag(false);
        mArrowImage.setImageResource(R.drawable.lib_pd_pack_group_up);
    }

    public void showToast(String msg) {

    }

    public void clickTopView(){
        // The tag is set in initView, so unboxing does not meet null after construction.
        boolean flag = (boolean)mPackTopLayout.getTag();
        if(flag){
            showPacksView();
        }else{
            hiddenPacksView();
        }
    }

    public void destroy() {
        // Releases this view from the style presenter.
        if(null != mPackStylePresenter)
        mPackStylePresenter.release(this);
    }

    @Override
    public void hiddenStyleLayer() {
        // Asks the list presenter to show its empty state; loadPackPrice calls this before sending
        // a request.
        if(mPackListPresenter != null){
            mPackListPresenter.showPacksEmpty();
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void refreshPackProduct(PDPackSuitPriceEntity entity,Bundle b) {
        // The row is updated by fixed child positions of the row layout: 1 image, 2 name, 3 price,
        // 4 style, so that layout's child order must not change.
        getCurPackStyleData(b);
        if (null != mCurrentPackView){
            JDImageUtils.displayImage(mIconUrl, (ImageView)mCurrentPackView.getChildAt(1),mDisplayImageOptions);
            ((TextView)mCurrentPackView.getChildAt(2)).setText(mCurSkuName);

            if(!TextUtils.isEmpty(mSelectStyles[mPosition]))
                ((TextView)mCurrentPackView.getChildAt(4)).setText(mSelectStyles[mPosition]);

            TextView priceTv = (TextView)mCurrentPackView.getChildAt(3);
            if(!TextUtils.isEmpty(entity.skuPrice)){
                priceTv.setVisibility(VISIBLE);
                // Price is shown with the U+00A5 sign prepended.
                priceTv.setText("\u00A5" + entity.skuPrice);
            }else{
                priceTv.setVisibility(GONE);
            }
        }

        // The entry itself is rewritten so the cart, getProductList and later clicks use the new
        // sku; mCurSkuid comes from loadPackPrice, and a missing or non-numeric value makes
        // parseLong throw.
        if(mPosition < mProductList.size()){
            PdPromotionPackProductEntry p = mProductList.get(mPosition);
            p.setSkuId(Long.parseLong(mCurSkuid));
            p.setSkuName(mCurSkuName);
            p.setSkuPicUrl(mIconUrl);
        }
        // Strip thumbnail of the same product at 2*mPosition+2, e.g. mPosition 1 gives child 4.
        JDImageUtils.displayImage(mIconUrl, (ImageView)mPackImgContainerLayout.getChildAt(mPosition*2 + 2),mDisplayImageOptions);
        // The new suit id is what transferPack and the next loadPackPrice send.
        this.mSuitId = entity.suitId;


        // 设置组合购价格
        mTopPackPriceView.setText(entity.packPrice);
        // 设置节省的价格
        mSavePriceView.setText(getResources().getString(R.string.f9) + entity.discount);

        // Main price is only shown when that view exists and the response carries a price.
        if(null != mMainPriceView){
            mMainPriceView.setVisibility(TextUtils.isEmpty(entity.mainSkuPrice) ? GONE : VISIBLE);
            mMainPriceView.setText("\u00A5" + entity.mainSkuPrice);
        }
    }

    /**
     * Always reports false.
     */
    public boolean isRetain() {
        return false;
    }

    @Override
    public void loadPackPrice(String skuStyle, String curSkuid) {
        // The chosen sku is kept for refreshPackProduct, and the style layer is dismissed before
        // the request goes out.
        this.mCurSkuid = curSkuid;
        hiddenStyleLayer();
        ProductDetailProtocol pr = new PackPriceRequest(mEventKey);
        // The request carries the current suit id, so after one restyle the next request uses the
        // suit from the previous response.
        pr.setArgs(mSuitId, skuStyle, mMainSkuId, curSkuid);
        ((BaseActivity)mContext).addHttpGroupWithNPSSetting(pr.buildSetting());
    }

    @Override
    public void showProgress() {

    }
}
