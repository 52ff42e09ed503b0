package app.productdetail.viewholder;

/**
 * Declares no members; the type parameter VUI is not used in this class.
 */
public abstract class TypedViewHolder<VUI extends Object> {
}
