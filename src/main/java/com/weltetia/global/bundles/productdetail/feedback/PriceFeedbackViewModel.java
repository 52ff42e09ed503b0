/*
 * Drives a price feedback form: it loads the feedback rules for a SKU, checks the entered price
 * and images, uploads the images and then saves the feedback. loadFeedbackIndex posts the parsed
 * rules and sets submitting from isCanSave. submit validates feedbackInfo, uploads its image paths
 * through ShaidanImageUploader and, after a successful upload, sends savePriceFeedbackInfo, whose
 * reply PriceFeedbackCallback handles. Every outcome reaches the UI only through toastInfo,
 * priceFeedbackRules and submitting, all set with postValue so the network and upload callbacks
 * may run on any thread.
 */
package com.weltetia.global.bundles.productdetail.feedback;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.util.ShaidanImageUploader;
import com.weltetia.global.bundles.productdetail.util.event.SingleEvent;
import com.weltetia.global.bundles.productdetail.util.event.SingleLiveData;
import com.weltetia.global.bundles.productdetail.util.network.ApiRequest;
import com.weltetia.global.bundles.productdetail.util.network.ResponseCallback;
import com.weltetia.global.bundles.productdetail.viewmodel.data.FeedbackInfo;
import com.weltetia.global.bundles.productdetail.viewmodel.data.PriceFeedbackRules;
import com.weltetia.global.bundles.productdetail.viewmodel.data.ToastInfo;
import com.weltetia.jdsdk.JdSdk;

import java.util.List;

public class PriceFeedbackViewModel extends ViewModel {
    public FeedbackInfo feedbackInfo = new FeedbackInfo();
    public MutableLiveData<PriceFeedbackRules> priceFeedbackRules = new MutableLiveData<>();
    public SingleLiveData<ToastInfo> toastInfo = new SingleLiveData<>();
    public MutableLiveData<Boolean> submitting = new MutableLiveData<>();

    /**
     * Static so the callbacks and PriceFeedbackCallback can raise an error toast through the given
     * instance; an empty or null message is replaced with the R.string.c1 text and posted as a
     * type 2 toast.
     */
    static void showToast(PriceFeedbackViewModel viewModel, String string) {
        if (TextUtils.isEmpty(string)) {
            string = viewModel.getStringRes(R.string.c1);
        }
        viewModel.toastInfo.postValue(new SingleEvent<>(new ToastInfo(2, string)));
    }

    /**
     * Checks run in order and stop at the first miss: an empty price text, then a null or empty
     * image list, each post a type 3 toast and start no upload.
     */
    public void submit() {
        if (TextUtils.isEmpty(feedbackInfo.getPriceText())) {
            String s = JdSdk.getInstance().getApplicationContext().getString(R.string.bw);
            toastInfo.postValue(new SingleEvent<>(new ToastInfo(3, s)));
            return;
        }
        if (feedbackInfo.getImgPathList() == null || feedbackInfo.getImgPathList().size() <= 0) {
            String s = JdSdk.getInstance().getApplicationContext().getString(R.string.bx);
            toastInfo.postValue(new SingleEvent<>(new ToastInfo(3, s)));
            return;
        }
        // Posted before the upload starts; the upload failure path posts true again, and
        // PriceFeedbackCallback sets the value once the save request ends.
        submitting.postValue(false);
        ShaidanImageUploader shaidanImageUploader = ShaidanImageUploader.from(feedbackInfo.getImgPathList());
        shaidanImageUploader.setMaxRetries(2);
        shaidanImageUploader.setCallback(new ShaidanImageUploader.UploadCallback() {
            @Override
            public void onFailure(List<String> failImageList) {
                Log.e("PriceFeedbackViewModel", "onFail");
                showToast(PriceFeedbackViewModel.this, getStringRes(R.string.c1));
                submitting.postValue(true);
            }

            @Override
            public void onSuccess(List<String> successImageList) {
                Log.e("PriceFeedbackViewModel", "onSuccess");
                ApiRequest savePriceFeedbackInfo = new ApiRequest("savePriceFeedbackInfo");
                // imgUrls，price，content，sku
                savePriceFeedbackInfo.addParam("imgUrls", "");
                savePriceFeedbackInfo.addParam("price", feedbackInfo.getPriceText());
                savePriceFeedbackInfo.addParam("content", feedbackInfo.getDetailText());
                savePriceFeedbackInfo.addParam("sku", feedbackInfo.getSku());
                StringBuilder imgUrlBuilder = new StringBuilder();
                // Joins the uploaded URLs with commas, e.g. [a.jpg, b.jpg] gives "a.jpg,b.jpg"; a
                // null or empty list gives an empty imgUrls value.
                if (successImageList != null) {
                    boolean notFirst = false;
                    for (String s : successImageList) {
                        if (notFirst) {
                            imgUrlBuilder.append(",");
                        } else {
                            notFirst = true;
                        }
                        imgUrlBuilder.append(s);
                    }
                }
                savePriceFeedbackInfo.addParam("imgUrls", imgUrlBuilder.toString());
                // Runs only from the uploader's success callback, so no save request goes out when
                // the upload fails.
                savePriceFeedbackInfo.execute(new PriceFeedbackCallback(PriceFeedbackViewModel.this));

            }
        });
        shaidanImageUploader.start();


    }

    /**
     * The parsed rules are posted even when null, and submitting becomes true only when
     * result.isCanSave() is true.
     */
    public void loadFeedbackIndex(String sku) {
        ApiRequest apiRequest = new ApiRequest("getPriceFeedbackIndex");
        apiRequest.addParam("sku", sku);
        apiRequest.execute(new ResponseCallback() {
            @Override
            public void onResult(boolean success, JDJSONObject jsonObject) {
                if (success) {
                    PriceFeedbackRules priceFeedbackRules = jsonObject == null ? null : jsonObject.toJavaObject(PriceFeedbackRules.class);
                    PriceFeedbackViewModel.this.priceFeedbackRules.postValue(priceFeedbackRules);
                    // A missing body, a missing result or a result that forbids saving all post
                    // false and show a toast; the forbidding case shows the server's msg, which
                    // showToast replaces with the R.string.c1 text when empty.
                    if (priceFeedbackRules == null || priceFeedbackRules.getResult() == null) {
                        submitting.postValue(false);
                        showToast(PriceFeedbackViewModel.this, getStringRes(R.string.c1));
                    } else {
                        if (priceFeedbackRules.getResult().isCanSave()) {
                            submitting.postValue(true);
                        } else {
                            submitting.postValue(false);
                            showToast(PriceFeedbackViewModel.this, priceFeedbackRules.getResult().getMsg());
                        }
                    }
                } else {
                    // A failed call posts no rules, so priceFeedbackRules keeps its earlier value.
                    showToast(PriceFeedbackViewModel.this, getStringRes(R.string.c1));
                    submitting.postValue(false);
                }


            }
        });
    }

    /**
     * Reads from the application context obtained through JdSdk; package-private so
     * PriceFeedbackCallback and the static showToast can call it.
     */
    String getStringRes(int resId) {
        return JdSdk.getInstance().getApplicationContext().getString(resId);
    }

}
