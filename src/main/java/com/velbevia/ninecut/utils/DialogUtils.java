/*
 * Builds and shows cancelable two-button alert dialogs, with button labels from string resources
 * and the positive action supplied by the caller.
 */
package com.velbevia.ninecut.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.velbevia.ninecut.R;

public class DialogUtils {
    /**
     * Yes runs the caller's listener and No only cancels the dialog; the caller's listener may
     * dismiss the dialog itself, as shareInstagram does.
     */
    public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(title)
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.Yes), onClickListener)
                .setNegativeButton(context.getString(R.string.No), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Unlike the first overload, the negative button here runs the caller's second listener
     * instead of a fixed cancel call, and the labels are rate-now and later.
     */
    public static void showDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener onClickListener,
                                  DialogInterface.OnClickListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(title)
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.rate_now), onClickListener)
                .setNegativeButton(context.getString(R.string.later), onCancelListener);
        builder.show();
    }
}
