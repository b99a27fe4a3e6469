/*
 * Shows a long Snackbar on the view held by the AC object, with its message text drawn in white.
 */
package com.b2b.zngkdt.framework.tools.toast;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;

public class SnackbarUtil {

    public static void showSnackBar(AC ac, String message){
        // The Snackbar is built with placeholder text, which is replaced by message before show().
        Snackbar sBar= Snackbar.make(ac.getView(),"提示", Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) sBar.getView();
        // snackbar_text is the message TextView inside the design library's Snackbar layout.
        TextView tv = (TextView) layout.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        sBar.setText(message).show();
    }
}
