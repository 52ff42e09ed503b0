/*
 * Base for detail-page holders that keep the activity, its base context, the root view and the
 * detail entity, and give subclasses view lookup, resources and posting to the activity.
 * onViewDestroy sets destroyed and lets the subclass release through onRelease while the view and
 * context are still set. It then drops both, so findViewById and getResources fail with a null
 * reference afterwards. activity and detailEntity stay set, so post keeps working.
 */
package app.productdetail.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

public abstract class BaseViewHolder {
    protected View itemView;
    protected boolean destroyed;
    public BaseActivity activity;
    public ProductDetailEntity detailEntity;
    protected Context context;

    public BaseViewHolder(BaseActivity activity, View itemView, ProductDetailEntity detailEntity) {
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.itemView = itemView;
        this.detailEntity = detailEntity;
    }

    public void onViewDestroy() {
        if (Log.D) {
            Log.d("BaseViewHolder", "onViewDestroy = ");
        }
        destroyed = true;
        onRelease();
        itemView = null;
        context = null;
    }

    protected abstract void onRelease();

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getActivity() {
        return activity;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getResString(int id) {
        return getResources().getString(id);
    }

    public void post(Runnable runnable) {
        if (activity != null) {
            activity.post(runnable);
        }
    }
}
