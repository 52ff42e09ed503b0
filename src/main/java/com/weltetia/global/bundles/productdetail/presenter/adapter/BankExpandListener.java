/*
 * Opens or closes one bank's installment grid when its arrow is tapped. It swaps the arrow between
 * the adapter's up and down icons, then flips the bank's showList flag. Because the flag is stored
 * on the BankInfo, BankAdapter.getView restores the same state when the row is rebound.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.view.View;

import com.jd.lib.productdetail.core.entitys.installment.BankInfo;

class BankExpandListener implements View.OnClickListener {
    final BankAdapter adapter;
    final BankInfo bankInfo;
    final BankHolder bankHolder;

    BankExpandListener(BankAdapter adapter, BankInfo bankInfo, BankHolder bankHolder) {
        this.adapter = adapter;
        this.bankInfo = bankInfo;
        this.bankHolder = bankHolder;
    }

    public void onClick(View view) {
        if (this.bankInfo.showList) {
            this.bankHolder.listView.setVisibility(View.GONE);
            this.bankHolder.arrowView.setImageResource(adapter.downIconRes);
        } else {
            this.bankHolder.listView.setVisibility(View.VISIBLE);
            this.bankHolder.arrowView.setImageResource(adapter.upIconRes);
        }

        this.bankInfo.showList = !this.bankInfo.showList;
    }
}
