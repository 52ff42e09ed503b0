package com.weltetia.global.bundles.productdetail.fragment;

class ProductDetailInfoPage$11 implements Runnable {
    final ProductDetailInfoPage page;
    final int paddingBottom;
    ProductDetailInfoPage$11(ProductDetailInfoPage page, int i) {
        this.page = page;
        this.paddingBottom = i;
    }

    @Override
    public void run() {
        // Holds the page lock that onDestroy uses, so padding applies only while contentContainer
        // is still set.
        synchronized (this.page) {
            if (this.page.contentContainer == null) {
                return;
            }
            this.page.contentContainer.setPadding(0, 0, 0, this.paddingBottom);
        }
    }
}
