/*
 * Shows a countdown on a TextView button, such as a resend-code button. The constructor builds a
 * CountDownTimer that disables the button and rewrites its text on each tick, then re-enables it
 * at the end and calls the optional finish listener. The listener is read only when the timer
 * finishes, so it can be set before or after start().
 */
package com.b2b.zngkdt.framework.tools.timer;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时类
 */
public class CountDownButtonHelper {

    private CountDownTimer timer;
    /**
     * The button captured by the timer callbacks; start() also disables it.
     */
    private TextView btn;
    /**
     * Null until setOnFinishListener is called; it is checked for null at finish time.
     */
    private OnFinishListener listener;

    public interface OnFinishListener{
        void finish();
    }

    /**
     * 传递三个参数：
     * TextView btn：需要设置背景以及文字的按钮
     * int maxTime：计时总时长
     * int interval：间隔时间
     */
    public CountDownButtonHelper(final TextView btn,  // 因为要传递内部类所以必须在目标阵前加final
                                 int maxTime, int interval) {
        this.btn = btn;
        // Seconds become milliseconds, and the tick period is 10 ms short of the interval; maxTime
        // 60 and interval 1 give 60000 ms with 990 ms ticks.
        timer = new CountDownTimer(maxTime * 1000, (interval*1000)-10) {

            @Override
            public void onTick(long millisUntilFinished) {  // 事件发生的时候执行的方法
                // Adding 15 before the integer division lifts the shown seconds; a tick at 59990
                // ms gives 60005 / 1000 = 60.
                btn.setText((millisUntilFinished+15) / 1000 + "s重新获取");
                btn.setEnabled(false);
            }

            @Override
            public void onFinish() {  // 事件结束的时候执行的方法
                // The text keeps the last tick's value; only the enabled state is restored here.
                btn.setEnabled(true);
                if (listener != null){
                    listener.finish();
                }
            }
        };
    }

    /**
     *  开始执行计时器的方法
     */
    public void start(){
        // The button is disabled at once, so it can't be pressed before the first tick.
        btn.setEnabled(false);
        timer.start();
    }

    /**
     * 设置计时结束后执行的方法
     */
    public void setOnFinishListener(final OnFinishListener listener){
        this.listener = listener;
    }

}
