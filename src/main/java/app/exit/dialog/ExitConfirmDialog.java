/*
 * A dialog that cannot be cancelled, whose ile button saves a true preference, dispatches an
 * action through ActionDispatcher and then dismisses the dialog.
 */
package app.exit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bridge.ActionDispatcher;
import com.yh.client.mi.R;

import core.base.sdk.common.util.PrefUtils;

public class ExitConfirmDialog extends Dialog {

    public ExitConfirmDialog(@NonNull Context context, int themeResId) {
        // initView runs after the super constructor, so getContext already returns the themed
        // context used for inflation.
        super(context, themeResId);
        initView();
    }

    public void initView() {
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.n00, null);

        inflate.findViewById(R.id.ile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is written before the action is dispatched and before the dialog
                // is dismissed.
                PrefUtils.save(Base64DecryptUtils.decrypt(new byte[]{}, 96), HexDecryptUtils.decrypt(new byte[]{}, 63), true);
                ActionDispatcher.dispatch(Base64DecryptUtils.decrypt(new byte[]{}, 138));
                ExitConfirmDialog.this.dismiss();
            }
        });

        // Back presses and outside taps cannot close the dialog, so in this code only the button
        // handler dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(inflate);
    }

}
