/*
 * Draws an hours:minutes:seconds countdown as three equal boxes, each holding its digit text, with
 * separator text between them, centered horizontally in the drawable's bounds. Callers set the
 * digits, colors, box width (itemSpacing), box height and text size through setters. The setters
 * only store values and request no redraw; draw reads them all on its next pass. A single
 * TextPaint serves both boxes and text, so draw switches its style and color before every shape.
 * Any exception during drawing is caught and ends that pass.
 */
package com.jd.lib.productdetail.core.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 绘制倒计时Drawable
 */
public class CountdownDrawable extends Drawable {

    /**
     * Digit strings start as "00", so a drawable drawn before any setter shows zeros.
     */
    private CharSequence hours = "00";
    private CharSequence minutes = "00";
    private CharSequence seconds = "00";
    private String separator = ":";
    private int textColor = Color.BLACK;
    private int separatorColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;

    /**
     * Width of each box in pixels. It defaults to 0, so until it is set the boxes have no width
     * and the centering offset goes negative.
     */
    private int itemSpacing = 0;
    /**
     * Box height in pixels, also 0 until set; each box runs from startY down to startY plus this
     * value.
     */
    private int boxHeight = 0;

    /**
     * Stroke width applied when non-rounded boxes are outlined with the STROKE style.
     */
    private int strokeWidth = 2;

    private boolean rounded = false;
    private int cornerRadius = DPIUtil.dip2px(5f);

    private TextPaint textPaint;

    /**
     * rounded selects filled rounded boxes; otherwise boxes are drawn as outlines. The paint
     * starts bold at size 14, but draw resets the typeface to default on every pass.
     */
    public CountdownDrawable(boolean rounded) {
        this.rounded = rounded;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(14.0f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(strokeWidth);
    }


    /**
     * Returns the left offset that centers content in a box itemSpacing wide. For example,
     * itemSpacing 60 and text measuring 20 gives 20. Empty or null content gives 0.
     */
    private float getCenteredX(TextPaint textPaint, CharSequence content) {
        float x = 0f;
        if (!TextUtils.isEmpty(content)) {
            float w = textPaint.measureText(content.toString());
            x = (itemSpacing - w) / 2f;
        }
        return x;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        try {
            // Resetting here keeps the "00" measurement below in the same font the digits are
            // drawn in.
            textPaint.setTypeface(Typeface.DEFAULT);
            //获取绘制区域
            Rect rect = getBounds();
            //绘制起始的纵坐标为两个dp
            int startY = DPIUtil.dip2px(2f);
            //绘制起始的横坐标：3个盒子(每个宽itemSpacing)及其间隔在区域内水平居中
            int numWidth = startY * 2;
            // Three boxes plus two gaps of numWidth*2 are centered against the bounds' right edge.
            // For example, right=300, itemSpacing=60 and startY=4 give numWidth=8, a total width
            // of 180+32=212 and startX=44, so the boxes span 44–104, 120–180 and 196–256.
            float startX = (rect.right - (itemSpacing * 3 + numWidth * 4)) / 2f;
            Rect textRect = new Rect();
            textPaint.getTextBounds("00", 0, 2, textRect);
            // The fixed "00" height puts every baseline half a digit height below the vertical
            // middle whatever the digits are; integer division drops fractions.
            float startTextY = rect.height() / 2 + textRect.height() / 2;
            //------------------------------------绘制第一列倒计时---------------------------------
            //小时数的盒子的左上角
            float hourBoxLeftX = startX;
            float hourBoxLeftY = startY;
            //小时数的盒子的右下角
            float hourBoxRightX = itemSpacing + startX;
            float hourBoxRightY = boxHeight + startY;
            //小时数的文本起始坐标
            float hourTextLeftX = startX + getCenteredX(textPaint, hours);
            float hourTextLeftY = startTextY - 5;
            //绘制第一个分割符的中心起始坐标
            float firstSeparatorX = startX + itemSpacing + startY;
            float firstSeparatorY = hourTextLeftY;
            //------------------------------------绘制第二列倒计时---------------------------------
            //分钟数的盒子的左上角
            float minuteBoxLeftX = startX + itemSpacing + numWidth * 2;
            float minuteBoxLeftY = startY;
            //分钟数的盒子的右下角
            float minuteBoxRightX = startX + itemSpacing * 2 + numWidth * 2;
            float minuteBoxRightY = boxHeight + startY;
            //分钟数的文本起始坐标
            float minuteTextLeftX = startX + itemSpacing + numWidth * 2 + getCenteredX(textPaint, minutes);
            float minuteTextLeftY = startTextY - 5;
            //绘制第二个分割符的中心起始坐标
            float secondSeparatorX = startX + itemSpacing * 2 + startY * 5;
            float secondSeparatorY = minuteTextLeftY;
            //------------------------------------绘制第三列倒计时---------------------------------
            //秒数的盒子的左上角
            float secondBoxLeftX = startX + itemSpacing * 2 + numWidth * 4;
            float secondBoxLeftY = startY;
            //秒数的盒子的右下角
            float secondBoxRightX = startX + itemSpacing * 3 + numWidth * 4;
            float secondBoxRightY = startY + boxHeight;
            //秒数的文本起始坐标
            float secondTextLeftX = startX + itemSpacing * 2 + numWidth * 4 + getCenteredX(textPaint, seconds);
            float secondTextLeftY = startTextY - 5;
            //------------------------------------适配小屏幕坐标---------------------------------
            boolean isSmalll = DPIUtil.getWidth() <= 240 && DPIUtil.getHeight() <= 320;
            // On screens no larger than 240 by 320, every digit string is nudged 1 px left.
            if (isSmalll) {
                hourTextLeftX--;
                minuteTextLeftX--;
                secondTextLeftX--;
            }
            //------------------------------------绘制第一个小时盒子----------------------------------
            textPaint.setColor(backgroundColor);
            // Style and color must be reset to FILL and textColor before each text draw;
            // otherwise, in non-rounded mode, the digits would be outlined in the box color.
            textPaint.setStyle(rounded ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            if (rounded) {
                RectF rectF = new RectF(hourBoxLeftX, hourBoxLeftY, hourBoxRightX, hourBoxRightY);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, textPaint);
            } else {
                canvas.drawRect(hourBoxLeftX, hourBoxLeftY, hourBoxRightX, hourBoxRightY, textPaint);
            }

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(textColor);
            canvas.drawText(hours, 0, hours.length(), hourTextLeftX, hourTextLeftY, textPaint);
            //------------------------------------绘制第一个分割符----------------------------------
            textPaint.setColor(separatorColor);
            canvas.drawText(separator, 0, separator.length(), firstSeparatorX, firstSeparatorY, textPaint);

            //------------------------------------绘制第一个分钟盒子----------------------------------
            textPaint.setColor(backgroundColor);
            textPaint.setStyle(rounded ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            if (rounded) {
                RectF rectF = new RectF(minuteBoxLeftX, minuteBoxLeftY, minuteBoxRightX, minuteBoxRightY);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, textPaint);
            } else {
                canvas.drawRect(minuteBoxLeftX, minuteBoxLeftY, minuteBoxRightX, minuteBoxRightY, textPaint);
            }
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(textColor);
            canvas.drawText(minutes, 0, minutes.length(), minuteTextLeftX, minuteTextLeftY, textPaint);
            //------------------------------------绘制第二个分割符----------------------------------
            textPaint.setColor(separatorColor);
            canvas.drawText(separator, 0, separator.length(), secondSeparatorX, secondSeparatorY, textPaint);

            //------------------------------------绘制第一个秒钟盒子----------------------------------
            textPaint.setColor(backgroundColor);
            textPaint.setStyle(rounded ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            if (rounded) {
                RectF rectF = new RectF(secondBoxLeftX, secondBoxLeftY, secondBoxRightX, secondBoxRightY);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, textPaint);
            } else {
                canvas.drawRect(secondBoxLeftX, secondBoxLeftY, secondBoxRightX, secondBoxRightY, textPaint);
            }
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(textColor);
            canvas.drawText(seconds.toString(), secondTextLeftX, secondTextLeftY, textPaint);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public void setHours(CharSequence hours) {
        this.hours = hours;
    }

    public void setMinutes(CharSequence minutes) {
        this.minutes = minutes;
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
    }

    public void setSeconds(CharSequence seconds) {
        this.seconds = seconds;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The new size also changes the "00" bounds, so the baseline position shifts on the next draw.
     */
    public void setTextSize(float textSize) {
        if (textPaint != null) {
            textPaint.setTextSize(textSize);
        }
    }
}
