/*
 * Shows one open group-buy entry: the owner's avatar, a masked nickname, how many members are
 * still missing, and a live countdown to the group's deadline. The caller calls showData for each
 * entry and then calls destroy when the entry goes away. showData restarts the countdown task,
 * which is the only running timer. The task's finish callback and the join button report back
 * through OnItemClickListener. The join button also posts a style event, with the group attached,
 * on the shared event bus.
 */
package com.weltetia.global.bundles.productdetail.view;

import app.event.SimpleEvent;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.sharebuy.Groups;
import com.jd.lib.productdetail.core.entitys.style.PDStyleDataEntity;
import com.jd.lib.productdetail.core.utils.EventBusHolder;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.amon.globalsdk.util.countdown.Callback;
import com.weltetia.global.amon.globalsdk.util.countdown.CountdownTask;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.global.bundles.productdetail.ProductDetailUtils;
import com.weltetia.sdk.language.LanguageController;

public class PDGroupJoinItemView extends RelativeLayout {
    /**
     * The same default avatar is used while the image loads, when the URI is empty and when the
     * load fails, so the slot is never blank.
     */
    private JDDisplayImageOptions imageOptions = new JDDisplayImageOptions()
            .showImageForEmptyUri(R.drawable.lib_pd_defult_useravtor)
            .showImageOnFail(R.drawable.lib_pd_defult_useravtor)
            .showImageOnLoading(R.drawable.lib_pd_defult_useravtor);

    /**
     * Holds the single running timer. Each new countdown stops the previous one first, so two
     * timers never write to remainTime at once.
     */
    private CountdownTask countdownTask;
    /**
     * Set only by destroy. The finish callback checks it, so a torn-down entry neither updates its
     * text nor notifies the listener.
     */
    private boolean isDestroy;
    private Context mContext;
    private ImageView imageView;
    private TextView name;
    private TextView member;
    private TextView remainTime;
    private TextView join;
    private OnItemClickListener onItemClickListener;

    public PDGroupJoinItemView(Context context) {
        this(context, null);
    }

    /**
     * Any layoutRes greater than zero replaces the default layout. The replacement must still
     * contain the five view ids that initView looks up.
     */
    public PDGroupJoinItemView(Context context, @LayoutRes int layoutRes) {
        super(context);
        mContext = context;
        initView(layoutRes);
    }

    /**
     * Passes -1, so initView falls back to the default layout.
     */
    public PDGroupJoinItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(-1);
    }

    private void initView(int layoutRes) {
        // Views missing from the inflated layout come back null. Every setter below checks for
        // null before using them.
        View layout = LayoutInflater.from(mContext).inflate(layoutRes > 0 ? layoutRes : R.layout.b3, this, true);
        imageView = layout.findViewById(R.id.js);
        name = layout.findViewById(R.id.jv);
        member = layout.findViewById(R.id.ju);
        remainTime = layout.findViewById(R.id.jw);
        join = layout.findViewById(R.id.jt);
    }

    /**
     * Does not join directly: it builds a style entity carrying the group and posts it under
     * "action_event_layer_style" for whoever listens on the bus.
     */
    private void joinGroup(Groups groups) {
        PDStyleDataEntity pdStyleDataEntity = new PDStyleDataEntity();
        pdStyleDataEntity.isRefreshCount = false;
        pdStyleDataEntity.isChangeAddress = true;
        pdStyleDataEntity.type = 0x37;
        pdStyleDataEntity.groups = groups;

        SimpleEvent event = new SimpleEvent("action_event_layer_style", pdStyleDataEntity);
        EventBusHolder.getEventBus().post(event);
    }

    /**
     * Builds the text from a language-specific prefix and suffix around the count. Any language
     * code without its own case gets the English suffix and no prefix.
     */
    private void setMember(long leftMembers) {
        String prefix = "";
        String count = leftMembers + "";
        String suffix = " More Member(s)";
        switch (LanguageController.getAppLanguageCode()) {
            case "th_TH":
                prefix = "ัขาดอีก ";
                suffix = " คน";
                break;
            case "zh_CN":
                prefix = "还差";
                suffix = "人成团";
                break;
            case "en_US":
            default:
                break;
        }

        SpannableString spannableString = new SpannableString(prefix + count + suffix);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f0250f"));
        // The span runs from the end of the prefix for the count's length plus one character. For
        // en_US with 3 members, the text is "3 More Member(s)", so indices 0 to 2 ("3 ") are
        // colored.
        spannableString.setSpan(colorSpan, prefix.length(), prefix.length() + count.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (member != null) {
            member.setText(spannableString);
        }
    }

    /**
     * millisecond is the time left until the deadline. textBefore is put in front of every tick's
     * formatted duration and of the final zero text.
     */
    private void setRemainTime(long millisecond, final String textBefore) {
        if (countdownTask != null) {
            countdownTask.stop();
        }
        // The old timer is stopped before this check, so an entry without a time view ends up with
        // no countdown at all.
        if (remainTime == null) {
            return;
        }
        countdownTask = CountdownTask.create(millisecond, 100, new Callback() {
            @Override
            public void onFinish() {
                // onTick has no such check, so destroy must also stop the task to silence the
                // ticks.
                if (isDestroy) return;
                remainTime.setText(textBefore + "00:00:00.0");
                if (onItemClickListener != null) {
                    onItemClickListener.onCountdownFinish(PDGroupJoinItemView.this);
                }
            }

            @Override
            public void onTick(long l) {
                remainTime.setText(textBefore + ProductDetailUtils.formatDuration(l));
            }
        }).start();
    }

    /**
     * Call this when the entry is removed. Otherwise the timer keeps running and can fire
     * onCountdownFinish on a detached view.
     */
    public void destroy() {
        isDestroy = true;
        if (countdownTask != null) {
            countdownTask.stop();
            countdownTask = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * groups must not be null, because its fields are read without checks. The view can be rebound
     * to new data: the old timer is stopped and the click listener is replaced.
     */
    public void showData(ProductDetailEntity entity, final Groups groups) {
        if (countdownTask != null) {
            countdownTask.stop();
        }
        if (imageView != null) {
            JDImageUtils.displayImage(groups.ownerAvatar, imageView, imageOptions);
        }
        if (name != null) {
            String text = groups.ownerNickname;
            // Masks the nickname, keeping only its first and last characters. "ab" becomes "a*",
            // "abc" becomes "a*c", "abcd" becomes "a**d", and five or more characters become first
            // + "***" + last, so "abcdef" becomes "a***f".
            if (TextUtils.isEmpty(text)) {
                text = "";
            } else {
                StringBuilder builder = new StringBuilder();
                int length = text.length();
                if (length == 1) {
                    builder.append(text);
                } else if (length == 2) {
                    builder.append(text.substring(0, 1));
                    builder.append("*");
                } else if (length <= 4) {
                    builder.append(text.substring(0, 1));
                    builder.append("*");
                    if (length == 4) {
                        builder.append("*");
                    }
                    builder.append(text.substring(length - 1));
                } else {
                    builder.append(text.substring(0, 1));
                    builder.append("***");
                    builder.append(text.substring(length - 1));
                }
                text = builder.toString();
            }
            name.setText(text);
        }
        setMember(groups.leftMembers);
        // groupLeftTime is in seconds and is converted to milliseconds here.
        long leftTime = groups.groupLeftTime * 1000L;
        // The deadline is anchored to the local realtime at which the request finished, so time
        // already spent showing the data is subtracted. With 60 s left and 5000 ms elapsed since
        // the request, the countdown starts at 55000 ms.
        setRemainTime(entity.getRequestFinishLocalRealtime() + leftTime - SystemClock.elapsedRealtime(), mContext.getResources().getString(R.string.en) + " ");
        if (join != null) {
            // The listener is told first, then the join event is posted with the groups captured
            // from this call.
            join.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onJoinClick(PDGroupJoinItemView.this);
                    }
                    joinGroup(groups);
                }
            });
        }
    }

    /**
     * onCountdownFinish fires once the timer ends on a live entry. onJoinClick fires before the
     * join event is posted.
     */
    public interface OnItemClickListener {
        void onCountdownFinish(PDGroupJoinItemView itemView);

        void onJoinClick(PDGroupJoinItemView itemView);
    }
}
