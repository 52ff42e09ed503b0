/*
 * A labelled text row whose entered values are remembered in shared preferences under a
 * caller-given key. init must be called first, since loadLocalData reads preferenceKey and shows
 * one stored value. The choose button opens a single-choice dialog over the stored values, the
 * clear button empties the text, and onInputConfirm adds the current text to the set and saves it.
 * setValues, setArray and position are kept in step: setArray is rebuilt from the set after each
 * change, and position is the item checked in the dialog.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

import java.util.Arrays;
import java.util.HashSet;

public class PDTestEditBar extends RelativeLayout implements View.OnClickListener {

    private Button choostBtn;
    private ImageView clearBtn;
    private TextView editText;
    private TextView titleView;
    private HashSet<String> setValues = new HashSet<>();
    private String title;
    private String preferenceKey;
    private String[] setArray;
    /**
     * Index of the item checked when the dialog opens; set by a dialog choice or by
     * onInputConfirm.
     */
    private int position = 0;

    public PDTestEditBar(Context context) {
        this(context, null);
    }

    public PDTestEditBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDTestEditBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageUtil.inflate(R.layout.ct, this);
        titleView = (TextView) findViewById(R.id.qi);
        editText = (TextView) findViewById(R.id.qh);
        clearBtn = (ImageView) findViewById(R.id.qg);
        choostBtn = (Button) findViewById(R.id.qf);
        initListener();
    }

    private void createChooseDialog() {
        // setArray holds the stored values (loadLocalData) and those confirmed since.
        if (setArray != null && setArray.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(title);
            builder.setSingleChoiceItems(setArray, position, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    position = which;
                    editText.setText(setArray[which]);
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    private void initListener() {
        clearBtn.setOnClickListener(this);
        choostBtn.setOnClickListener(this);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public String getTitle() {
        return title;
    }

    public void init(String title, String key) {
        this.title = title;
        this.preferenceKey = key;
        loadLocalData();
        titleView.setText(title);
    }

    public void loadLocalData() {
        // The stored set is copied so that the instance returned by getStringSet, which
        // SharedPreferences does not let callers change, is never modified by onInputConfirm.
        setValues = new HashSet<>(CommonBase.getJdSharedPreferences().getStringSet(preferenceKey, new HashSet<String>()));
        // HashSet order is unspecified, so which value comes first, and is shown below, is not
        // fixed.
        setArray = setValues.toArray(new String[0]);
        if (setArray.length > 0) {
            editText.setText(setArray[0]);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.qf) {
            createChooseDialog();

        } else if (i == R.id.qg) {
            editText.setText("");

        }
    }

    public void onInputConfirm() {
        if (TextUtils.isEmpty(getText())) return;
        setValues.add(getText());
        // Rebuilding the array can reorder the values, so position is searched again to keep the
        // confirmed text checked in the dialog.
        setArray = setValues.toArray(new String[0]);
        position = Arrays.asList(setArray).indexOf(getText());
        SharedPreferences.Editor edit = CommonBase.getJdSharedPreferences().edit();
        // commit writes synchronously; the set absorbs duplicates, so confirming the same text
        // twice stores it once.
        edit.putStringSet(preferenceKey, setValues).commit();
    }

}
