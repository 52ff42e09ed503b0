/*
 * Price feedback form for one product: it shows a product card built from a SimpleProductInfo
 * extra, loads feedback rules through PriceFeedbackViewModel and lets the user attach up to three
 * images. Three LiveData streams from the view model drive the UI: toast events, the submitting
 * flag that enables the inputs, and the rules that fill the hints and the rules list.
 * selectedMedia is the image list used by the album picker, the grid adapter and feedbackInfo. The
 * album returns under request code 0x1 and the preview under 2, and refreshImages runs after each
 * change to keep grid, adapter and view model in step.
 */
package com.weltetia.global.bundles.productdetail;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.unification.album.activity.PhotoAlbumActivity;
import com.jd.lib.unification.album.entity.AlbumParam;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.weltetia.common.mediapreview.MediaPreviewActivity;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.unification.uniwidget.draggable.DragViewController;
import com.weltetia.common.unification.uniwidget.draggable.DraggableGridViewPager;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.feedback.PriceFeedbackViewModel;
import com.weltetia.global.bundles.productdetail.presenter.adapter.LocalMediaAdapter;
import com.weltetia.global.bundles.productdetail.util.SimpleProductInfo;
import com.weltetia.global.bundles.productdetail.util.event.SingleEvent;
import com.weltetia.global.bundles.productdetail.viewmodel.data.PriceFeedbackRules;
import com.weltetia.global.bundles.productdetail.viewmodel.data.ToastInfo;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.JDToast;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PDPriceFeedbackActivity extends PDBaseActivity {
    public static final int DEFAULT_CODE = 0;
    private TextView priceInput;

    private TextView contentInput;
    private LocalMediaAdapter imageAdapter;
    private DraggableGridViewPager imageGrid;
    /**
     * Obtained through ViewModelProviders scoped to this activity, so it survives configuration
     * changes.
     */
    PriceFeedbackViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title extra is placed before setContentView because PDBaseActivity reads it while it
        // builds the frame.
        getIntent().putExtra("PD_BASE_TITLE", getString(R.string.by));
        setContentView(R.layout.bt);
        // This extra is required: if it is missing, info is null and info.getSkuId() throws
        // NullPointerException.
        SimpleProductInfo info = getIntent().getParcelableExtra("SimpleProductInfo");
        viewModel = ViewModelProviders.of(this).get(PriceFeedbackViewModel.class);
        sku = info.getSkuId();
        viewModel.feedbackInfo.setSku(sku);
        viewModel.loadFeedbackIndex(sku);
        // These observers use priceInput, contentInput and submitButton, which are assigned
        // further down. This works because LiveData dispatches to an observer only once its owner
        // reaches STARTED, which is after onCreate has finished.
        viewModel.toastInfo.observe(this, new Observer<SingleEvent<ToastInfo>>() {
            @Override
            public void onChanged(@Nullable SingleEvent<ToastInfo> infoSingleEvent) {
                if (infoSingleEvent == null) {
                    return;
                }
                ToastInfo info = infoSingleEvent.getContent();
                if (info == null) {
                    return;
                }
                // Types 2, 3 and 4 become plain short toasts, type 1 uses a JDToast with an image
                // and an attach listener, and any other type is ignored.
                switch (info.getType()) {
                    case 2:
                        ToastUtils.shortToast(PDPriceFeedbackActivity.this, info.getMsg());
                        break;
                    case 3:
                        ToastUtils.shortToast(PDPriceFeedbackActivity.this, info.getMsg());
                        break;
                    case 4:
                        ToastUtils.shortToast(PDPriceFeedbackActivity.this, info.getMsg());
                        break;
                    case 1:
                        JDToast mFpToast = new JDToast(PDPriceFeedbackActivity.this, (byte) 1);
                        mFpToast.setImage((byte) 2);
                        mFpToast.setText(info.getMsg());
                        mFpToast.setDuration(0);
                        mFpToast.getView().addOnAttachStateChangeListener(new PriceFeedbackAttachListener(PDPriceFeedbackActivity.this));
                        mFpToast.show();
                        break;
                    default:
                        break;
                }
            }
        });
        viewModel.submitting.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean submitting) {
                // A true value enables the submit button and both inputs; false or null disables
                // all three.
                boolean downgrade = submitting != null && submitting;
                submitButton.setEnabled(downgrade);
                priceInput.setEnabled(downgrade);
                contentInput.setEnabled(downgrade);
            }
        });
        viewModel.priceFeedbackRules.observe(this, new Observer<PriceFeedbackRules>() {
            @Override
            public void onChanged(@Nullable PriceFeedbackRules rules) {
                // Nothing changes when the rules or their result are null.
                if (rules == null || rules.getResult() == null) return;
                PriceFeedbackRules.Result result = rules.getResult();
                priceInput.setHint(result.getPriceTitle());
                contentInput.setHint(result.getContentTitle());
                // rebuild the rules section: a bold header followed by one line per rule
                List<String> ruleList = result.getRuleList();
                // removeAllViews stops a reload from refreshData from appending a second copy. An
                // empty or null list leaves whatever rules were shown before.
                if (ruleList != null && ruleList.size() != 0) {
                    LinearLayout rulesLayout = (LinearLayout) findViewById(R.id.la);
                    rulesLayout.removeAllViews();
                    TextView rulesTitle = new TextView(PDPriceFeedbackActivity.this);
                    rulesTitle.setText(getString(R.string.bz));
                    rulesTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rulesTitle.setTextColor(Color.parseColor("#333333"));
                    rulesTitle.setTextSize(15.0F);
                    rulesLayout.addView(rulesTitle);
                    for (String rule : ruleList) {
                        TextView ruleView = new TextView(PDPriceFeedbackActivity.this);
                        ruleView.setTextSize(13.0F);
                        ruleView.setTextColor(Color.parseColor("#333333"));
                        ruleView.setText(rule);
                        rulesLayout.addView(ruleView);
                    }
                }
            }
        });

        TextView productName = (TextView) findViewById(R.id.lc);
        TextView productTitle = (TextView) findViewById(R.id.l8);
        TextView productPrice = (TextView) findViewById(R.id.l6);
        TextView productCurrency = (TextView) findViewById(R.id.l_);
        productName.setText(info.getTitle());
        productTitle.setText(info.getSubtitle());
        productPrice.setText(info.getPrice());
        priceInput = (TextView) findViewById(R.id.l7);
        priceInput.addTextChangedListener(new PriceTextWatcher(this));
        contentInput = (TextView) findViewById(R.id.l2);
        contentInput.addTextChangedListener(new DetailTextWatcher(this, productCurrency));
        submitButton = (Button) findViewById(R.id.lb);
        submitButton.setOnClickListener(new PriceFeedbackClickListener(this));
        SimpleDraweeView productImage = (SimpleDraweeView) findViewById(R.id.l5);
        JDImageUtils.displayImage(info.getImageUrl(), productImage);
        // The product price is drawn with a strike-through by adding that flag to the existing
        // paint flags.
        productPrice.getPaint().setFlags(productPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        imageGrid = (DraggableGridViewPager) findViewById(R.id.ld);
        // 10 dp converted to pixels for the current screen density.
        imageGrid.setGridGap(DPIUtil.dip2px(10));
        imageGrid.setOnItemLongClickListener(new ItemLongClickListener(this));
        // The adapter starts with no media; refreshImages later passes it selectedMedia.
        imageAdapter = new LocalMediaAdapter(this, null);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new GridItemClickListener());
        imageAdapter.setOnImageClickListener(new MediaRemovedListener(this));
        imageGrid.setOnRearrangeListener(new RearrangeListener(this));
    }

    /**
     * Handles taps on grid cells: the cell at the position equal to the image count opens the
     * album, and an earlier cell opens the preview.
     */
    private class GridItemClickListener implements AdapterView.OnItemClickListener {
        @TargetApi(16)
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Taps are ignored while isBusy reports true.
            if (isBusy(PDPriceFeedbackActivity.this)) {
                return;
            }
            // refreshImages sizes the grid for image count + 1 cells, so this position is the cell
            // just past the last image.
            if (position == selectedMedia.size()) {
                Bundle bundle = PermissionHelper.generateBundle("comment", GridItemClickListener.class.getSimpleName(), "onClick");
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                // If read permission is already granted, the album opens at once. Otherwise it
                // opens from onGranted after the user grants it, and the other outcomes do
                // nothing.
                if (PermissionHelper.hasGrantedPermissions(PDPriceFeedbackActivity.this, bundle, permissions, true, new PermissionHelper.PermissionResultCallBack() {
                    @Override
                    public void onGranted() {
                        openAlbum(PDPriceFeedbackActivity.this);
                    }

                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onCanceled() {

                    }

                    @Override
                    public void onOpenSetting() {

                    }

                    @Override
                    public void onIgnored() {

                    }
                })) {
                    openAlbum(PDPriceFeedbackActivity.this);
                }
            } else {
                // Builds file URIs only for images whose file still exists and records the
                // positions whose file is missing. previewIndex maps the tapped position into the
                // filtered list: with images 0, 1 and 2 where file 0 is gone, tapping 2 gives two
                // URIs and previewIndex 1. Entries with an empty path go into neither list.
                if (selectedMedia.size() > position) {
                    ArrayList<String> pathList = new ArrayList<>();
                    ArrayList<Integer> emptyList = new ArrayList<>();
                    int previewIndex = position;
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        LocalMedia media = selectedMedia.get(i);
                        String path = media.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                if (i == position) {
                                    previewIndex = pathList.size();
                                }
                                pathList.add(Uri.fromFile(file).toString());
                            } else {
                                emptyList.add(i);
                            }
                        }
                    }
                    // If the tapped image's own file is missing, every missing entry is dropped,
                    // walking emptyList from the end, and the grid is refreshed instead of opening
                    // the preview. When the tapped file exists, other missing entries stay in the
                    // list.
                    if (emptyList.size() > 0 && emptyList.contains(position)) {
                        int size = emptyList.size();
                        for (int i = size - 1; i >= 0; i--) {
                            selectedMedia.remove(selectedMedia.get(emptyList.get(i)));
                        }
                        refreshImages();
                    } else {
                        // Request code 2 sends the preview's deletions back to onActivityResult.
                        MediaPreviewActivity.launchForReuslt(PDPriceFeedbackActivity.this,
                                2, pathList, previewIndex);
                    }
                }
            }
        }
    }

    /**
     * Launches the album picker with a limit of three items and the current selection in its
     * parameters; the result arrives in onActivityResult under request code 0x1.
     */
    static void openAlbum(PDPriceFeedbackActivity activity) {
        AlbumParam albumParam = new AlbumParam();
        int maxCount = 3;
        albumParam.cameraOrVideoAction = 2;
        albumParam.loadCameraOrVideo = 1;
        albumParam.canSelectMediaCount = maxCount;
        albumParam.videoEditorAction = 0;
        albumParam.selectedMedia = activity.selectedMedia;
        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        intent.putExtra("albumParam", albumParam);
        activity.startActivityForResult(intent, 0x1);
    }

    /**
     * True unless submitting (true = a submit is allowed) holds true: while the rules load, while
     * a submit is in flight, and when the server does not permit saving.
     */
    static boolean isBusy(PDPriceFeedbackActivity activity) {
        // Starts out busy and clears only when submitting holds true; a null LiveData or a null
        // value counts as busy.
        boolean notLoading = true;
        if (activity.viewModel.submitting != null) {
            Boolean submitting = activity.viewModel.submitting.getValue();
            if (submitting != null && submitting) {
                notLoading = false;
            }
        }
        return notLoading;
    }

    /**
     * Attached images in grid order; this list is passed to the album parameters and to the
     * adapter.
     */
    ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0x1) {
            // The album returns the complete selection, so the old list is replaced rather than
            // merged.
            selectedMedia.clear();
            ArrayList<LocalMedia> medias = data.getParcelableArrayListExtra("selcteMedias");
            selectedMedia.addAll(medias);
            refreshImages();
        } else if (requestCode == 2) {
            // The preview returns the URIs of deleted images. Each path is converted with
            // Uri.fromFile, the same form used to build the preview list, so the strings match.
            // Removing through the iterator avoids a ConcurrentModificationException.
            ArrayList<String> imgUriList = data.getStringArrayListExtra("extra_img_uri_list_delete");
            boolean imageChanged = false;
            Iterator<LocalMedia> iterator = selectedMedia.iterator();
            while (iterator.hasNext()) {
                LocalMedia media = iterator.next();
                String imgUri = Uri.fromFile(new File(media.getPath())).toString();
                if (imgUriList.contains(imgUri)) {
                    iterator.remove();
                    imageChanged = true;
                }
            }
            // The grid is redrawn only when at least one image was removed.
            if (imageChanged) {
                refreshImages();
            }
        }
    }

    /**
     * Puts the non-empty paths into feedbackInfo as its image list, resizes the grid and rebinds
     * the adapter. The height is set for size + 1 cells, so two images give three.
     */
    public void refreshImages() {
        ArrayList<String> pathList = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            if (media != null && !TextUtils.isEmpty(media.getPath())) {
                pathList.add(media.getPath());
            }
        }
        viewModel.feedbackInfo.setImageList(pathList);
        int currentSize = selectedMedia.size();
        int cloumsCount = currentSize + 1;
        DragViewController.setDragViewHeight(imageGrid, cloumsCount);
        imageAdapter.setMedias(selectedMedia);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the rules for the sku stored in onCreate; the rules observer then rebuilds the hints
     * and the rules text.
     */
    @Override
    protected void refreshData() {
        viewModel.loadFeedbackIndex(sku);
    }

    private Button submitButton;
    /**
     * Product sku taken from the SimpleProductInfo extra, set once in onCreate and reused by
     * refreshData.
     */
    private String sku;
}
