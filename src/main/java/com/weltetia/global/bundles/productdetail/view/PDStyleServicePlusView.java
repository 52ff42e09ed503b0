/*
 * Wraps the ServicePlusView from its layout and, in bindData2View, fills it with mProduct's
 * servicePlusCategoryList.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jd.lib.productdetail.core.views.PDBaseLinearView;
import com.weltetia.common.serviceplus.view.ServicePlusView;
import com.weltetia.global.bundles.productdetail.feature.R;

public class PDStyleServicePlusView extends PDBaseLinearView {
	
	
	private ServicePlusView vServicePlus;

	public PDStyleServicePlusView(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	public PDStyleServicePlusView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		vServicePlus = (ServicePlusView)findViewById(R.id.s8);
		
	}

	public void bindData2View() {

		// Skips binding when the layout has no view with id s8, leaving the view empty.
		if(vServicePlus == null)
			return;
		
		vServicePlus.update(mProduct.servicePlusCategoryList, 1);
	}
	
	
}
