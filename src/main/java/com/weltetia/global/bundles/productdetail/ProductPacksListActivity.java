/*
 * Lists the promotion packs of a suit and lets the user add one pack to the cart. onCreate reads
 * the suit, display flags and main SKU data from the intent, finishes when the suit is missing,
 * and asks PacksPresenter to show the suit's packs. The presenter calls back through the
 * PromotionPackView methods. showPackEntries builds one item view per entry and expands the first,
 * applyItem keeps a single item expanded, and showPack sends the chosen pack to the cart and
 * reports the result with a toast. The cart button either opens the cart or, when the fromCar
 * extra is set, finishes and posts a finish event on the managerKey event bus.
 */
package com.weltetia.global.bundles.productdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import app.productdetail.view.PromotionPackView;
import com.jd.lib.productdetail.core.entitys.promotion.PdPromotionPackEntry;
import com.jd.lib.productdetail.core.entitys.promotion.PdSuitEntry;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.jd.lib.productdetail.core.utils.PDTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.ui.JDBottomDialog;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.presenter.widget.PacksPresenter;
import com.weltetia.global.bundles.productdetail.view.PDPackStyleInfoView;
import com.weltetia.global.bundles.productdetail.view.PDProductPacksItemView;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductPacksListActivity extends BaseActivity implements View.OnClickListener,PromotionPackView {
	private TextView titleView;
	private RelativeLayout bottomLayout;

	private LinearLayout packsContainer;
	private PDProductPacksItemView selectedPackView;
	private PacksPresenter presenter;

	private boolean isPop                         = false;
	private String  mainSkuStyle;
	private PdSuitEntry suitEntry;
	private String  mainSkuId;
	private String  mainSkuTag;
	private JDBottomDialog bottomDialog;
	private String pageId;

	/**
	 * Set in onDestroy and checked by the cart callbacks, so a reply that arrives late does
	 * nothing once the screen is gone.
	 */
	private boolean destroyed;
	private TextView cartCountView;
	private ImageView cartButton;

	private boolean fromCar = false;
	private String                   managerKey         = "";
	/**
	 * The default source is used unless the intent carries a non-null "source" extra.
	 */
	private SourceEntity source = new SourceEntity("unknown", null);

	/**
	 * Counts above 99 show the string fm instead of the number, so 5 shows "5" and 120 shows fm. A
	 * count of zero or less hides the badge. Each visible update replays the animation.
	 */
	static void updateCartCount(ProductPacksListActivity activity) {
		int count = ShoppingBaseController.getProductCount();
		if (count > 0) {
			String sign = "";
			if (count > 99) {
				sign = activity.getResources().getString(R.string.fm);
			} else {
				sign = String.valueOf(count);
			}
			activity.cartCountView.setVisibility(View.VISIBLE);
			activity.cartCountView.setText(sign);
			Animation anim = AnimationUtils.loadAnimation(activity, R.anim.a);
			activity.cartCountView.startAnimation(anim);
		} else {
			activity.cartCountView.setVisibility(View.GONE);
		}
	}

	public boolean isRetain() {
		return false;
	}

	@Override
	public void showPackEntries(List packEntryList) {
		// A null or empty list adds nothing. Null entries, or a null suitEntry, are skipped, but
		// the index still advances, so titles keep their positions. If entry 0 is skipped, no item
		// starts expanded and selectedPackView stays null.
		if (null!=packEntryList&&!packEntryList.isEmpty()){
			int size = packEntryList.size();
			for (int i=0;i< size;i++){
			    View view = null;
			    PdPromotionPackEntry packEntry = (PdPromotionPackEntry) packEntryList.get(i);
				if (null!=packEntry && null!=suitEntry){
					PDProductPacksItemView itemView = new PDProductPacksItemView(this,presenter,pageId);
					// The title is the string co plus a 1-based index, so the third entry gets co
					// followed by "3".
					itemView.setTopPackTitle(getString(R.string.co)+(i+1));
					itemView.setData(suitEntry.getDomain(),source,isPop,mainSkuStyle, mainSkuTag);
					itemView.bindData2View(packEntry);

					if (0 == i) {
						itemView.showPacksView();
						selectedPackView = itemView;
					}
					view = itemView;
				}

				if (null!=view){
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					packsContainer.addView(view,layoutParams);
				}
			}
		}
	}

	/**
	 * The page parameter is the main SKU id from the "mainSkuid" extra. It is null if that extra
	 * was absent.
	 */
	public String getPageParam() {
		return mainSkuId;
	}

	public void showToast(String message) {

	}

	@Override
	public void showPack(Pack pack, String btnName) {
		if (bottomLayout != null) {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		PDHelper.onClick("Saleinfo_Buypack", btnName, ProductPacksListActivity.class.getName(), pack.getPackSkuIds().replace("_", "#"));
		String packId = String.valueOf(pack.getId());

		// One unit of the pack is added. Each non-null product adds its own id and quantity, and
		// null products are dropped.
		CartPackSummary summary = new CartPackSummary(packId, 1);
		List<Product> products = pack.getProductList();
		for (Product product : products) {
			if (product != null) {
				summary.addSku(new CartSkuSummary(String.valueOf(product.getId()), product.getNum()));
			}
		}

		ArrayList cartSummaries = new ArrayList();
		cartSummaries.add(summary);
		ShoppingBaseController.addMultiProductToCart(this, null, cartSummaries, new ShoppingBaseController.ShoppingListener() {
			@Override
			public void onError(String message) {
				if (destroyed) {
					return;
				}
				if (!TextUtils.isEmpty(message)) {
					// An empty error message shows nothing. Otherwise a one-button dialog is built
					// and shown through post, and its positive button only dismisses it.
					DialogController dialogController = new DialogController() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								dialog.dismiss();
							}
						}
					};
					dialogController.setMessage(message);
					dialogController.setPositiveButton(getString(R.string.f6));
					dialogController.init(getThisActivity());
					post(new Runnable() {
						@Override
						public void run() {
							dialogController.show();
						}
					});
				}
			}

			@Override
			public void onEnd(CartResponse response) {
				if (destroyed) {
					return;
				}
				// A null response keeps code 2, so it is treated as a failure. Only 0 counts as
				// success and triggers the badge refresh and the local save.
				int code = 2;
				if (null != response) {
					code = response.getResultCode();
				}
				if (code == 0) {
					post(new Runnable() {
						@Override
						public void run() {
							updateCartCount(ProductPacksListActivity.this);
						}
					});
					// The database insert and the tracking call run on a new background thread, so
					// the main thread does not wait on them.
					new Thread(new Runnable() {
						@Override
						public void run() {
							DB_PacksTable.insertSingletonPacksCart(pack);
							JDMtaUtils.onSavePackOrderPage("" + String.valueOf(pack.getId()));
						}
					}).start();
				}
				// The toast shows for both outcomes, with type 2 for success and type 1 for
				// failure, and the text comes from the response.
				ToastUtils.showToastInCenter(ProductPacksListActivity.this,
						code == 0 ? (byte) 2 : (byte) 1,
						ShoppingBaseController.getResultMsg(response), 0);
			}

			@Override
			public void onReady() {

			}
		}, true, true, true);
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void onClick(View view) {
		// Only cartButton gets this listener. With fromCar set, the screen finishes and tells the
		// detail page on the managerKey bus to finish too. Otherwise the cart screen is opened.
		if (fromCar) {
			finish();
			EventBusHolder eventBus = EventBusHolder.getIfExists(managerKey);
			if (eventBus != null) {
				eventBus.sendEvent("pd_ProductDetailActivity", "pd_ProductDetailActivity_toFinish", null);
			}
		} else {
			DeepLinkCommonHelper.startShoppingCartActivity(this, null, true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras class loader must be set before any extra is read, so the parcelable
		// "packinfo" and "source" values can be unmarshalled.
		getIntent().setExtrasClassLoader(getClassLoader());
		super.onCreate(savedInstanceState);
		presenter = new PacksPresenter(this);
		setPageId(PDHelper.getPageId(ProductPacksListActivity.class.getName()));
		setContentView(R.layout.c);

		// The page id comes from the event bus holder for the current manager key and is passed to
		// every item view.
		pageId = EventBusHolder.getOrCreate(PDTracker.currentManagerKey()).getPageId();
		Intent intent = getIntent();
		if (intent != null) {
			isPop = intent.getBooleanExtra("pop", false);
			fromCar = intent.getBooleanExtra("fromCar", false);
            // managerKey is read only when fromCar is set. Otherwise it stays "".
            if (fromCar) {
                managerKey = intent.getStringExtra("managerKey");
            }
			suitEntry = intent.getParcelableExtra("packinfo");
			mainSkuStyle = intent.getStringExtra("mainSkuStyle");
			mainSkuId = intent.getStringExtra("mainSkuid");
			mainSkuTag = intent.getStringExtra("mainSkuTag");

			if (null == suitEntry) {
				finish();
			} else {
				Bundle sourceExtras = intent.getExtras();
				if (sourceExtras != null) {
					SourceEntity sourceEntity = (SourceEntity) sourceExtras.get("source");
					if (sourceEntity != null) {
						source = sourceEntity;
					}
				}
			}
		} else {
			finish();
		}

		// finish() does not stop onCreate, so this return keeps the view setup and the presenter
		// call from running without a suit.
		if (null == suitEntry) {
			return;
		}
		titleView = (TextView) findViewById(R.id.rj);
		titleView.setText(getString(R.string.co));
		setTitleBack((ImageView) findViewById(R.id.rk));
		bottomLayout =  (RelativeLayout) findViewById(R.id.gr);
		packsContainer = (LinearLayout) findViewById(R.id.kn);

		cartCountView = (TextView) findViewById(R.id.gp);
		// The cart button is held as a plain ImageView, so only ImageView features are used on it
		// here.
		cartButton = (SimpleDraweeView) findViewById(R.id.gq);
		cartButton.setOnClickListener(this);
		presenter.showPacks(suitEntry.getSuit());
	}

	@Override
	protected void onDestroy() {
		// The flag is raised before super.onDestroy so that cart callbacks see it as early as
		// possible.
		destroyed = true;
		super.onDestroy();
	}



	/**
	 * One bottom dialog is created lazily and reused. Each call adds the given view as content and
	 * sets a dismiss listener that unregisters that view from the event bus.
	 */
	public void showBottomDialog(View view) {
		if (null == bottomDialog) {
			bottomDialog = new JDBottomDialog(this);
		}
		PDPackStyleInfoView infoView = (PDPackStyleInfoView)view;
		bottomDialog.addContentWithHeight(infoView, "", false);
		bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				infoView.unregisterEventBus();
			}
		});
		bottomDialog.show();
	}

	@Override
	public void clearPacks() {
		// This only dismisses the bottom dialog; the pack item views in the list are left as they
		// are.
		if (null != bottomDialog) {
			bottomDialog.dismiss();
		}
	}

	@Override
	public void applyItem(Object view) {
		PDProductPacksItemView itemView = (PDProductPacksItemView) view;
		if (null!=selectedPackView&&selectedPackView!=itemView){
			itemView.showPacksView();
            selectedPackView.hiddenPacksView();
        }else{
			itemView.clickTopView();
		}
		selectedPackView = itemView;
	}
}
