/*
 * A single option tile that shows either a text label, a large image block or a small image block,
 * as chosen by setMode. The stored mode decides which children get the dash styling in setIsDash,
 * the image in setImageUrl, and the selected state and bold text in setSelected. Call setMode
 * first, since the other setters act only on the current mode's views.
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.global.bundles.productdetail.feature.R;

public class PDStyleItemView extends RelativeLayout {

	private final static String TAG = PDStyleItemView.class.getSimpleName();
	private TextView styleText;
	private SimpleDraweeView styleImage;
	private View middleDivider;
	private RelativeLayout styleImgBg;

	private RelativeLayout rlBigStyle; //大图模式
	private RelativeLayout rlBigStyleSmall; //超小图模式
	private TextView textColorSize; //大图模式下尺寸等VA
	private TextView textColorSizeSmall; //超小图模式下尺寸等VA
	private SimpleDraweeView styleImageSmall;

	/**
	 * Values for setMode; any other value behaves as MODE_TEXT.
	 */
	public static final int MODE_TEXT = 1;
	public static final int MODE_IMG = 2;
	public static final int MODE_SMALL_IMG = 3;

	
	public PDStyleItemView(Context context) {
		this(context, null);
	}
	
	private JDDisplayImageOptions options;
	public PDStyleItemView(Context context, AttributeSet attr) {
		super(context, attr);
		initView();
	}

	/**
	 * Called from the constructor chain, so every setter can rely on the cached children.
	 */
	private void initView() {
		View itemView = ImageUtil.inflate(R.layout.cs, this, true);
		styleText = (TextView) itemView.findViewById(R.id.qe);
		styleImage = (SimpleDraweeView) itemView.findViewById(R.id.qa);
		middleDivider = itemView.findViewById(R.id.qd);
		styleImgBg = (RelativeLayout) itemView.findViewById(R.id.qb);

		rlBigStyle = (RelativeLayout) itemView.findViewById(R.id.p8);
		textColorSize = (TextView) itemView.findViewById(R.id.qp);
		rlBigStyleSmall = (RelativeLayout) itemView.findViewById(R.id.p9);
		styleImageSmall = (SimpleDraweeView) itemView.findViewById(R.id.qc);
		textColorSizeSmall = (TextView) itemView.findViewById(R.id.qq);
		options = null;
	}

	/**
	 * Kept so setSelected can reapply the text color without the caller passing the flag again.
	 */
	private boolean isDash;
	private int mode = MODE_TEXT;

	public int getMode() {
		return mode;
	}

	public TextView getStyleText() {
		return styleText;
	}
	
	/**
	 * Null or empty titles leave both size labels as they were.
	 */
	public void setButtonText(String title){
		if (!TextUtils.isEmpty(title)) {
			textColorSize.setText(title);
			textColorSizeSmall.setText(title);
		}
	}
	
	/**
	 * Loads only into visible image blocks, so nothing loads in text mode and setMode must come
	 * first.
	 */
	public void setImageUrl(String url){
		if (styleImage != null
				&& rlBigStyle.getVisibility() == View.VISIBLE)
			JDImageUtils.displayImage(url,
					styleImage, options);

		if (styleImageSmall != null
				&& rlBigStyleSmall.getVisibility() == View.VISIBLE) {
			JDImageUtils.displayImage(url,
					styleImageSmall, options);
		}
	}
			

	/**
	 * Image modes swap the block background between two drawables; text mode shows the divider and
	 * uses the fixed dash text color when the flag is set.
	 */
	public void setIsDash(boolean isDash) {
		this.isDash = isDash;
		switch (mode) {
		case MODE_IMG:
			if (isDash) {
				styleImgBg.setBackgroundResource(R.drawable.lib_pd_style_img_dash_img);

            } else {
                styleImgBg.setBackgroundResource(R.drawable.lib_pd_style_img_dash_no_new);
            }
			break;
		case MODE_SMALL_IMG:
			if (isDash) {
				rlBigStyleSmall.setBackgroundResource(R.drawable.lib_pd_style_img_dash_img);
                
            } else {
                rlBigStyleSmall.setBackgroundResource(R.drawable.lib_pd_style_small_img_dash_no_new);
            }

			break;
		default:
			styleText.setBackgroundResource(R.drawable.lib_pd_style_text_bg);
			middleDivider.setVisibility(isDash ? View.VISIBLE : View.INVISIBLE);
			setTextColor(isDash);
			break;
		}
	}

	/**
	 * Only changes visibility and does not restyle, so call setIsDash after it. Image mode hides
	 * the divider whatever isDash holds; text mode leaves it as setIsDash last set it.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		switch (mode) {
		case MODE_IMG:
			rlBigStyle.setVisibility(View.VISIBLE);
			rlBigStyleSmall.setVisibility(View.GONE);
			styleText.setVisibility(View.GONE);
			middleDivider
					.setVisibility(isDash ? View.INVISIBLE : View.INVISIBLE);

			break;
		case MODE_SMALL_IMG:
			rlBigStyle.setVisibility(View.GONE);
			rlBigStyleSmall.setVisibility(View.VISIBLE);
			styleText.setVisibility(View.GONE);
			middleDivider.setVisibility(View.GONE);

			break;
		default:
			rlBigStyle.setVisibility(View.GONE);
			rlBigStyleSmall.setVisibility(View.GONE);
			styleText.setVisibility(View.VISIBLE);
			break;
		}

	}
	
	/**
	 * Forwards selection to the current mode's children; text mode also bolds the label while
	 * selected and reapplies the text color.
	 */
	@Override
	public void setSelected(boolean selected){
		super.setSelected(selected);
		
		switch (mode) {
		case MODE_IMG:
			styleImgBg.setSelected(selected);			
			textColorSize.setSelected(selected);
			break;
		case MODE_SMALL_IMG:
			rlBigStyleSmall.setSelected(selected);			
			textColorSizeSmall.setSelected(selected);
			break;
		default:
			styleText.setSelected(selected);
			try {
			    if (selected){
        			TextPaint tp = styleText.getPaint();
                    tp.setFakeBoldText(true);
                }else{
                    styleText.getPaint().setFakeBoldText(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
			setTextColor(isDash);
			break;
		}
	}
	
	/**
	 * Dash tiles get one fixed color; others get a color state list, which can differ with the
	 * selected state.
	 */
	public void setTextColor(boolean isDash){
		
		if (isDash) {
			styleText.setTextColor(ContextCompat.getColor(getContext(), R.color.a2));
		} else {
			styleText.setTextColor(getResources().getColorStateList(R.color.c));
		}
	}
}
