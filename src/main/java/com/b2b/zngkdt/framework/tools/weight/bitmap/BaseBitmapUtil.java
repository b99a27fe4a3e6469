package com.b2b.zngkdt.framework.tools.weight.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Template for drawing text onto a bitmap. Call createBackground, then createCanvas, then
 * writeInfo, and endCreate last.
 */
public class BaseBitmapUtil {

    /**
     * Read by createBackground, so subclasses set W and H before calling it.
     */
    protected int W = 300; // 背景宽, 默认300
    protected int H = 200; // 背景高, 默认200


    protected float TextWH = 18; // 字体大小, 默认18

    /**
     * Set by createCanvas and returned by endCreate, so the two calls must be paired on the same
     * instance.
     */
    private Bitmap endBitMap; // 生成中的Bitmap

    protected Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 消除锯齿
        return paint;
    }

    protected Bitmap createBackground() {
        return Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
    }

    protected Canvas createCanvas(Bitmap bitMap, Paint paint) {
        int width = bitMap.getWidth();
        int hight = bitMap.getHeight();

        // The result is a fresh copy of the background; the bitmap passed in is never drawn on.
        endBitMap = Bitmap.createBitmap(width, hight,
                Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas canvas = new Canvas(endBitMap);// 根据这个位图来对画布进行初始化

        Rect src = new Rect(0, 0, width, hight);// 图片
        Rect dst = new Rect(0, 0, width, hight);// 矩形

        canvas.drawBitmap(bitMap, src, dst, paint); // 绘制到画布中

        return canvas;
    }

    protected Bitmap endCreate(Canvas canvas) {
        canvas.save(Canvas.ALL_SAVE_FLAG);// 保存
        canvas.restore();
        return endBitMap;
    }

    /**
     * 文字显示
     *
     * @param canvas 画布
     * @param num    数字
     * @param paint  画笔
     * @param x      X坐标
     * @param y      Y坐标
     */
    protected void writeInfo(Canvas canvas, String num, Paint paint, int x, int y) {
        // y is the text baseline, not its top.
        canvas.drawText(num, x, y, paint);
    }

}
