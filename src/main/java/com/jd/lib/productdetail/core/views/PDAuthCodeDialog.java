package com.jd.lib.productdetail.core.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * The second-step check the server asks of a high-risk user: the request it refused is held, the
 * user types the verification code, and the request goes again carrying it ("authCode").
 */
public class PDAuthCodeDialog {
    private final IMyActivity activity;
    private final HttpSetting setting;
    private final HttpGroup httpGroup;
    private AlertDialog dialog;

    public PDAuthCodeDialog(IMyActivity activity, HttpSetting setting, HttpGroup httpGroup) {
        this.activity = activity;
        this.setting = setting;
        this.httpGroup = httpGroup;
    }

    /**
     * Asks for the code (on the page's thread); confirming resends the held request with it.
     */
    public void getAuthCodeSession() {
        activity.post(new Runnable() {
            @Override
            public void run() {
                final EditText input = new EditText(activity.getThisActivity());
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setHint("请输入验证码");
                dialog = new AlertDialog.Builder(activity.getThisActivity())
                        .setView(input)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                setting.putJsonParam("authCode", input.getText().toString());
                                httpGroup.add(setting);
                            }
                        })
                        .create();
                dialog.show();
            }
        });
    }

    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
