/*
 * Renders a count above a label into one bitmap. A single shared instance measures both strings
 * with one paint and sizes the canvas to the label's width and a 45dp height. It draws the count
 * centered on the first line and the label left-aligned below it, then returns the finished
 * bitmap. Each call overwrites the instance's num, text and color and the inherited W and H, and
 * the getters then report those values.
 */
package com.b2b.zngkdt.framework.tools.weight.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.b2b.zngkdt.framework.tools.DensityUtil;
import com.b2b.zngkdt.framework.tools.model.AC;

public class BitmapUtil extends BaseBitmapUtil {

    private String num = "0";
    private String text = "全部商品";
    private int color = Color.parseColor("#A0A0A0");

    private static BitmapUtil mBitmapUtil;

    public static BitmapUtil getInstanse() {
        if (mBitmapUtil == null) {
            mBitmapUtil = new BitmapUtil();
        }
        return mBitmapUtil;
    }

    public Bitmap createBitmap(AC ac, String num, String text, int color) {

        this.num = num;
        this.text = text;
        this.color = color;

        // 公用
        Rect rect = new Rect();
        Paint numText = createPaint();
        numText.setDither(true);// 防抖动
        numText.setFilterBitmap(true); // 过滤
        numText.setColor(color);
        numText.setTextSize(DensityUtil.sp2px(ac.getContext(), TextWH));// 字体大小

        numText.getTextBounds(num, 0, num.length(), rect);
        int numW = rect.width();
        int numH = rect.height();

        numText.getTextBounds(text, 0, text.length(), rect);
        int textW = rect.width();
        int textH = rect.height();

        // W and H must be set before createBackground, which reads them. Only the label sets the
        // width, so a count wider than the label is clipped.
        W = textW;
        H = DensityUtil.dip2px(ac.getContext(), 45);

        // 背景
        Bitmap bitMap = createBackground();
        // 画布
        Canvas tCanvas = createCanvas(bitMap, numText);


        // Centering example: a 120px label and a 20px count give x = (120 - 20) / 2 = 50. The
        // baseline sits the count's height plus 4dp down.
        writeInfo(tCanvas, num, numText, (W - numW) / 2, (numH) + DensityUtil.dip2px(ac.getContext(), 4));
        writeInfo(tCanvas, text, numText, 0, (numH + textH) + DensityUtil.dip2px(ac.getContext(), 4) + DensityUtil.dip2px(ac.getContext(), 7));

        return endCreate(tCanvas);
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

}
