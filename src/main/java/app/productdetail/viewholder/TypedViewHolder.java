package app.productdetail.viewholder;

import app.event.DataEvent;
import app.event.TaggedEvent;

/**
 * Presenter of a floor (BaseFloor's VP): when a floor has one, it takes the floor's tagged events
 * and is told when the floor's view is destroyed. The type parameter VUI is not used in this class.
 */
public abstract class TypedViewHolder<VUI extends Object> {

    public void handlerEvent(TaggedEvent event) {
    }

    public void handlerEvent(DataEvent event) {
    }

    public void onViewDestroy() {
    }
}
