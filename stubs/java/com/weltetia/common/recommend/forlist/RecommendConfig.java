// Stand-in for the host SDK's recommend-list options: whether items show an add-to-cart button and use the share-buy style.
package com.weltetia.common.recommend.forlist;

public class RecommendConfig {
    final boolean showAddToCartButton;
    final boolean useShareBuyStyle;

    private RecommendConfig(Builder builder) {
        showAddToCartButton = builder.showAddToCartButton;
        useShareBuyStyle = builder.useShareBuyStyle;
    }

    @Override
    public String toString() {
        return "addToCart=" + showAddToCartButton + " shareBuyStyle=" + useShareBuyStyle;
    }

    public static class Builder {
        private boolean showAddToCartButton = true;
        private boolean useShareBuyStyle;

        public Builder showAddToCartButton(boolean show) {
            showAddToCartButton = show;
            return this;
        }

        public Builder useShareBuyStyle(boolean use) {
            useShareBuyStyle = use;
            return this;
        }

        public RecommendConfig build() {
            return new RecommendConfig(this);
        }
    }
}
