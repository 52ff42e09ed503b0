/*
 * Builds the product question-and-answer block from a question/answer entity. The constructor
 * inflates the layout once. After that, each showData call chooses one of three states: hidden
 * when the entity is null, a "no questions" placeholder when the list is empty, or a titled list
 * of up to MAX_SHOW_COUNT question rows. Each row is inflated fresh from a row layout and filled
 * by showQuestionAnswerItem. getQuestionTitle and formatString cap displayed counts at "9999+".
 */
package com.weltetia.global.bundles.productdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.productdetail.core.entitys.ProductDetailEntity;
import com.jd.lib.productdetail.core.entitys.questionanswer.PDQuestionAnswerEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.global.bundles.productdetail.feature.R;

import java.util.List;

/**
 * @des 问答模块
 */
public class PDQuestionAnswerInfoView extends LinearLayout {

	private TextView questionTitle;
	private TextView pdTextViewAll;
	private ImageView arrowView;
	private LinearLayout questionItemsLayout;
	private ProductDetailEntity mProduct;
	private TextView seeAll;
	/**
	 * Caps the rows shown to two, however long questionList is.
	 */
	private final static int MAX_SHOW_COUNT = 2;

	public PDQuestionAnswerInfoView(Context context, ProductDetailEntity productDetailEntity) {
		super(context);
		mProduct = productDetailEntity;
		initView();
	}

	/**
	 * Fills the count into a format resource as a string, so 12 gives "12" and 10000 gives
	 * "9999+".
	 */
	private String formatString(int resId, int count) {
		String countStr = count > 9999 ? "9999+" : count + "";
		return String.format(getResources().getString(resId), countStr);
	}

	/**
	 * Appends " (n)" to the title and styles the two parts differently. For example, "Q&A" with 12
	 * gives "Q&A (12)": "Q&A" is bold, and " (12)" is 12sp and grey. A zero or negative count
	 * returns the plain title with no spans.
	 */
	private  CharSequence getQuestionTitle(String mainTitle, int questionNumber) {
		if (questionNumber <= 0) {
			return mainTitle;
		}

		String countStr = questionNumber > 9999 ? "9999+" : questionNumber + "";
		String allTitle = mainTitle + " (" +countStr+ ")";
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allTitle);
		// 设置Span（从括号开始）
		spannableStringBuilder.setSpan(
				new AbsoluteSizeSpan(12, true),  // 字号（12sp）
				mainTitle.length(),  // 开始索引（包含）
				allTitle.length(),  // 结束索引（不包含）
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		);
		// 字重（仅对主标题）
		spannableStringBuilder.setSpan(
				new StyleSpan(Typeface.BOLD),
				0, mainTitle.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		);
		// 字色（仅对括号部分）
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(Color.parseColor("#808080")),
				mainTitle.length(), allTitle.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		);
		return spannableStringBuilder;
	}

	private void initView() {
		View root = ImageUtil.inflate(R.layout.c2, this);
		questionTitle = root.findViewById(R.id.m4);
		arrowView = root.findViewById(R.id.m6);
		pdTextViewAll = root.findViewById(R.id.no);
		questionItemsLayout = root.findViewById(R.id.m1);
		seeAll = root.findViewById(R.id.m0);
	}

	private void showQuestionAnswerItem(LinearLayout linearLayout, final PDQuestionAnswerEntity.Question question) {
		linearLayout.setVisibility(View.VISIBLE);
		TextView questionTextView = linearLayout.findViewById(R.id.m3);
		TextView answerTextView = linearLayout.findViewById(R.id.h_);
		questionTextView.setText(question.content);
		// Rows are given full width and wrap-content height here because they were inflated with
		// no parent, so no layout params came from XML.
		LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		List<PDQuestionAnswerEntity.Answer> reviewCommentList = question.answerList;
		// The label shows question.answerCount only when answerList has entries; a null or empty
		// list always shows 0, even if answerCount is nonzero.
		if (reviewCommentList != null && reviewCommentList.size() > 0) {
			answerTextView.setVisibility(View.VISIBLE);
			answerTextView.setText(formatString(R.string.db, question.answerCount));
		} else {
			answerTextView.setVisibility(View.VISIBLE);
			answerTextView.setText(formatString(R.string.db, 0));
		}

		linearLayout.setLayoutParams(textViewLayoutParams);
	}

	public void showData(final PDQuestionAnswerEntity questionAnswer) {
		if (questionAnswer != null) {
			this.setVisibility(VISIBLE);
			// A null questionList counts as zero questions, which leads to the placeholder branch.
			int questionSize = questionAnswer.questionList != null ? questionAnswer.questionList.size() : 0;
			if (questionSize <= 0) {
				questionTitle.setText(getResources().getString(R.string.f3));
				arrowView.setVisibility(GONE);
				pdTextViewAll.setVisibility(GONE);
				questionItemsLayout.setVisibility(GONE);
				seeAll.setVisibility(VISIBLE);
				seeAll.setText(getResources().getString(R.string.dc));
			} else{
				String mTitle = getResources().getString(R.string.e8);
				// The header count comes from questionCount, which can differ from the number of
				// rows actually listed.
				questionTitle.setText(getQuestionTitle(mTitle, questionAnswer.questionCount));
				arrowView.setVisibility(VISIBLE);
				pdTextViewAll.setVisibility(VISIBLE);
				questionItemsLayout.setVisibility(VISIBLE);
				seeAll.setVisibility(GONE);
				// Old rows are cleared before adding new ones, so repeated showData calls replace
				// rows instead of piling them up.
				questionItemsLayout.removeAllViews();

				int count = Math.min(MAX_SHOW_COUNT, questionAnswer.questionList.size());
				for (int i = 0; i < count; i++) {
					PDQuestionAnswerEntity.Question question = questionAnswer.questionList.get(i);
					LinearLayout linearLayout = (LinearLayout) ImageUtil.inflate(R.layout.c3, null);
					questionItemsLayout.addView(linearLayout);
					showQuestionAnswerItem(linearLayout, question);
				}
			}
		} else {
			setVisibility(GONE);
		}
	}

	private void goToQuestionList() {

	}

	private void goToAsk(String questionSource, String couponCid) {

	}
}
