/*
 * Binds a list of banks for an installment panel: each row shows the bank logo and name, plus an
 * expandable grid of that bank's installment options. Rows are recycled through a BankHolder kept
 * in the view's tag. Whether a row's grid is open lives in each BankInfo's showList flag, which
 * the constructor seeds and BankExpandListener flips, so the state survives scrolling and
 * rebinding. A bank with detailed installments gets a one-column grid of PDInstallmentDetailView.
 * A bank with only plain strings gets a two-column grid of text cells, and a bank with neither has
 * its grid and arrow hidden.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.installment.BankInfo;
import com.jd.lib.productdetail.core.entitys.installment.CusInstallment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.view.PDInstallmentDetailView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    private Context context;
    private List<BankInfo> bankList;

    /**
     * Arrow drawable shown while a grid is open. BankExpandListener reads it as well as getView,
     * so both use the same icons.
     */
    int upIconRes;

    int downIconRes;

    /**
     * The constructor writes showList into the caller's BankInfo objects, which replaces any open
     * state they already carried.
     */
    public BankAdapter(Context context, List<BankInfo> bankList) {
        this.context = context;
        this.bankList = bankList;
        if (this.bankList != null && this.bankList.size() > 0) {
            //Expand the first 2 by default
            for (int i = 0, length = this.bankList.size(); i < length; i++) {
                // For example, with four banks, entries 0 and 1 start open and entries 2 and 3
                // start closed.
                this.bankList.get(i).showList = i < 2;
            }
        }
        upIconRes = R.drawable.lib_pd_installment_up;
        downIconRes = R.drawable.lib_pd_installment_down;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem are never reached for it.
        return bankList == null ? 0 : bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankHolder bankHolder;
        TextView tipView;
        if (convertView == null) {
            convertView = ImageUtil.inflate(context, R.layout.ba, null);
            bankHolder = new BankHolder();
            bankHolder.logoView = (SimpleDraweeView) convertView.findViewById(R.id.he);
            bankHolder.nameView = (TextView) convertView.findViewById(R.id.hh);
            bankHolder.arrowView = (ImageView) convertView.findViewById(R.id.hg);
            bankHolder.listView = (GridLayout) convertView.findViewById(R.id.hd);
            tipView = (TextView) convertView.findViewById(R.id.aa);

            // The holder is stored in the tag so that a recycled row skips the findViewById
            // lookups.
            convertView.setTag(bankHolder);
        } else {
            bankHolder = (BankHolder) convertView.getTag();
        }

        BankInfo bankInfo = bankList.get(position);
        if (bankInfo == null) {
            // A null entry returns the row as inflated or as last bound, without touching its
            // views.
            return convertView;
        }

        // With no logo, the image view keeps whatever it showed before.
        if (bankInfo.bankLogo != null) {
            JDImageUtils.displayImage(bankInfo.bankLogo, bankHolder.logoView, null, false);
        }
        bankHolder.nameView.setText(bankInfo.bankName);
        //Handle the offer content for the bank
        bankHolder.arrowView.setImageResource(bankInfo.showList ? upIconRes : downIconRes);
        // Visibility follows this bank's stored flag rather than the recycled row's previous
        // state.
        bankHolder.listView.setVisibility(bankInfo.showList ? View.VISIBLE : View.GONE);

        try {
            if (bankInfo.cusInstallmentList != null && bankInfo.cusInstallmentList.size() > 0) {
                //Handle the detailed installment list
                bankHolder.listView.setColumnCount(1);
                //No bottom margin
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bankHolder.listView.getLayoutParams();
                // getLayoutParams is cast to RelativeLayout.LayoutParams; under any other parent
                // the cast throws and the catch below handles it.
                params.bottomMargin = 0;
                bankHolder.listView.setLayoutParams(params);
                //Handle content
                List<CusInstallment> tempInstallmentList = bankInfo.cusInstallmentList;
                //Handling arrows
                bankHolder.arrowView.setVisibility(View.VISIBLE);
                //Set the arrow click event
                bankHolder.arrowView.setOnClickListener(new BankExpandListener(BankAdapter.this, bankInfo, bankHolder));
                //Delete all
                bankHolder.listView.removeAllViews();
                //Add a view per installment
                for (int i = 0, length = tempInstallmentList.size(); i < length; i++) {
                    // Children are rebuilt on every bind after removeAllViews, so a recycled row
                    // never keeps the previous bank's entries.
                    PDInstallmentDetailView installmentDetailView = new PDInstallmentDetailView(this.context);
                    installmentDetailView.setData(tempInstallmentList.get(i));
                    bankHolder.listView.addView(installmentDetailView);
                }
            } else {
                //Handle the plain installment list
                if (bankInfo.installmentList != null && bankInfo.installmentList.size() > 0) {
                    //Handle content
                    bankHolder.listView.setColumnCount(2);
                    //Fill in the margin
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bankHolder.listView.getLayoutParams();
                    // Plain rows get an 8dp bottom margin, and the detailed branch resets it to 0.
                    // Both branches set it because a recycled row may come from the other kind.
                    params.bottomMargin = DPIUtil.dip2px(8);
                    bankHolder.listView.setLayoutParams(params);
                    List<String> tempInstallmentList = bankInfo.installmentList;
                    //Handling arrows
                    bankHolder.arrowView.setVisibility(View.VISIBLE);
                    //Set the arrow click event
                    bankHolder.arrowView.setOnClickListener(new BankExpandListener(BankAdapter.this, bankInfo, bankHolder));
                    //Delete all
                    bankHolder.listView.removeAllViews();
                    //Add a view per installment
                    for (int i = 0, length = tempInstallmentList.size(); i < length; i++) {
                        //Create a text view for the installment
                        TextView installmentView = new TextView(this.context);
                        installmentView.setTextColor(ContextCompat.getColor(this.context, R.color.bh));
                        ViewGroup.LayoutParams tempParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each cell is half of what remains after subtracting 75dp in pixels from
                        // DPIUtil.getWidth(). For example, 1080 and 225 give (1080 - 225) / 2 =
                        // 427 px with integer division.
                        tempParams.width = (DPIUtil.getWidth() - DPIUtil.dip2px(75)) / 2;
                        installmentView.setLayoutParams(tempParams);
                        installmentView.setTextSize(13);
                        // This padding is in raw pixels, unlike the width and margin, which go
                        // through dip2px.
                        installmentView.setPadding(0, 10, 0, 10);
                        installmentView.setText(tempInstallmentList.get(i));
                        //Drop it into the container
                        bankHolder.listView.addView(installmentView);
                    }
                } else {
                    //No installments: hide the list and the arrow
                    bankHolder.listView.setVisibility(View.GONE);
                    // Both views are hidden here, because otherwise the visibility set from
                    // showList above would leave an empty open grid and a visible arrow.
                    bankHolder.arrowView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // An exception is printed, and the partly bound row is still returned, so one bad bank
            // does not stop the list from drawing.
            e.printStackTrace();
        }

        return convertView;
    }
}
