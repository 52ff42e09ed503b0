/*
 * Maps a range of positions in a RecyclerView onto a recommendation floor for the product detail
 * page. Data loading, holder creation and binding go to a RecommendProductManager and the
 * RecommendUtil it exposes. Positions here are local to the floor and start at 0: a header at
 * index 0, then the BuyaSee rows, then the recommended items, then a footer at the last index.
 * getItemCount, getItemViewType and onBindViewHolder all depend on that layout, so they must
 * change together. Load results reach the host through StateListener: an error or no data reports
 * false, and a list refresh reports true.
 */
package app.productdetail.recommend;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.utils.JDMobileConfigUtils;
import com.weltetia.corelib.utils.Log;

public class RecommendFloorsManager {
    private BaseActivity activity;

    private RecommendProductManager productManager;

    private final RecommendUtil recommendUtil;

    /**
     * The listener is stored before the product manager is built, and each callback in the
     * anonymous subclass re-reads the field, so a null listener only stops the reporting.
     */
    public RecommendFloorsManager(BaseActivity baseActivity,StateListener stateListener,String channelId){
        this.activity = baseActivity;
        this.listener = stateListener;
        productManager = new RecommendProductManager(baseActivity, 14, new String[]{channelId}) {
            @Override
            protected void onRecommendDataError() {
                if (listener != null) listener.onStateChanged(false);
            }

            @Override
            protected void onRecommendNoData() {
                if (listener != null) listener.onStateChanged(false);
            }

            @Override
            protected void onRefreshListData() {
               if (listener != null) listener.onStateChanged(true);
            }
        };
        // recommendUtil is fetched once and kept final, so every count and type query reads the
        // util owned by this product manager.
        recommendUtil = productManager.getRecommendUtil();

    }

    private StateListener listener;

    public void setVisible(boolean recommendVisible) {
        // Whatever the caller asks, the floor is hidden when the "PDRecommendFloorDisplay" setting
        // reads "0", which is also the fallback value passed to the lookup; only other values let
        // recommendVisible through.
        String cfg = JDMobileConfigUtils.getConfig("lastVersion", "PDRecommendFloorDisplay", "0");
        if (cfg.equals("0")) recommendVisible = false;
        productManager.setRecommendVisible(recommendVisible);
    }

    /**
     *  获取推荐类型推荐数量（含头部和尾部）
     */
    public int getItemCount() {
        // With no recommendation the floor has no rows; otherwise the header and footer add two,
        // e.g. 4 items and 2 BuyaSee rows give 8.
        if (recommendUtil.isHasRecommend()){
            int count = 2 + recommendUtil.getRecommendItemCount();
            count += recommendUtil.getRecommendBuyaSeeCount();
            return count;
        }
        return 0;
    }

    public boolean hasRecommend() {
       return  recommendUtil.isHasRecommend();
    }

    /**
     *  推荐模块类型Key
     * @param position 列表位置
     */
    public int getItemViewType(int position) {

        if (position < 0 || position >= getItemCount()) {
            return -1;
        }
        //默认 - 猜你喜欢 - 头
        if (position == 0) {
            if(Log.D){
                Log.d("RecommendFloorsManager"," getItemViewType ---> TYPE_RECOMMEND_HEADER : ");
            }
            return 221;
        } else if (position > 0 && position <= recommendUtil.getRecommendBuyaSeeCount()) {
            if(Log.D){
                Log.d("RecommendFloorsManager"," getItemViewType ---> TYPE_RECOMMEND_BUYASEE : ");
            }
            return 222;
        }else if (position == 1 + recommendUtil.getRecommendItemCount() + recommendUtil.getRecommendBuyaSeeCount()) {
            if(Log.D){
                Log.d("RecommendFloorsManager"," getItemViewType ---> TYPE_RECOMMEND_FOOTER : ");
            }
            return 223;
        }
        if(Log.D){
            Log.d("RecommendFloorsManager"," getItemViewType ---> else : ");
        }
        // Other positions skip the header and the BuyaSee rows to get a zero-based item index:
        // with 2 BuyaSee rows, position 3 gives 0 and position 6 gives 3.
        return recommendUtil.getRecommendItemType(position - 1-recommendUtil.getRecommendBuyaSeeCount(),1000);
    }

    /**
     *  是否为推荐类型
     */
    public boolean isRecommendType(int itemViewType){
        switch (itemViewType){
            case 221: // 头部
            case 222: // 看了又看
            case 223: // 尾部
                return true;
            default:
                return recommendUtil.isRecommendItemType(itemViewType,1000);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null means this floor does not own the type, so the host adapter must create that holder
        // itself.
        if (!isRecommendType(viewType)){
            return null;
        }
        switch (viewType) {
            case 221:
                return recommendUtil.onCreateRecommedHeaderViewHolder(parent);
            case 222:
                return recommendUtil.onCreateRecommedBuyaSeeViewHolder(activity);
            case 223:
                return recommendUtil.onCreateRecommedFooterViewHolder(parent);
            default:
                return recommendUtil.onCreateRecommedViewHolder(activity,viewType,1000);
        }
    }
    public void loadData() {
        productManager.loadRecommendData();
    }

    /**
     * Header and footer are not bound here. A BuyaSee row is bound with position - 1, so position
     * 1 is BuyaSee 0, and an item row gets the same index as in getItemViewType.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){

        int itemType = getItemViewType(position);
        if (itemType == 222){
            recommendUtil.onBindRecommendBuyaSeeViewHolder(holder,position - 1,activity);
        }else if(recommendUtil.isRecommendItemType(itemType, 1000)) {
            recommendUtil.onBindRecommendViewHolder(holder,position - 1 -recommendUtil.getRecommendBuyaSeeCount(),activity);
        }

    }

    /**
     * Unlike loadData, this clears the manager's state before loading again.
     */
    public void reset() {
        productManager.reSet();
        productManager.loadRecommendData();
    }

    public void sendExposure() {
        if (productManager != null) productManager.sendExposureMta();
    }

    public interface StateListener {

        /**
         * onRefreshListData / onRecommendNoData / onRecommendDataError
         * @see RecommendProductManager
         *
         * @param isDisplay true：页面可视  false：为请求成功，或者无数据
         */
        void onStateChanged(boolean isDisplay);
    }
}
