/*
 * Dialog that asks for a new user name and passes it to the listener. The close icon only
 * dismisses. The complete button reads the text field. If it is empty, the button shows a toast
 * and keeps the dialog open; otherwise it dismisses and calls onComplete with the text. The views
 * are bound in onCreate on the first show.
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinevik.xyb.R;

public class EditUserNameDialog extends Dialog {

    /**
     * Set by every constructor because the empty-name toast needs it.
     */
    private Context mContext;
    private OnClickListener mOnClickListener;
    private EditText vUser_name_edit;
    private TextView complete_txt;

    private ImageView del_img;

    public EditUserNameDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public EditUserNameDialog(@NonNull Context context, OnClickListener mOnClickListener) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mOnClickListener = mOnClickListener;
    }

    public EditUserNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected EditUserNameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_username);
        vUser_name_edit = findViewById(R.id.user_name_edit);
        complete_txt = findViewById(R.id.complete_txt);
        del_img = findViewById(R.id.del_img);

        del_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        complete_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = vUser_name_edit.getText().toString();
                // Only zero-length text is rejected; a name made of spaces passes and is returned
                // as typed.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext,"用户名不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener set the tap does nothing, not even dismiss, so one must be set
                // before the user confirms.
                if (mOnClickListener != null) {
                    dismiss();
                    mOnClickListener.onComplete(content);
                }
            }
        });
    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * Replaces any listener given to the constructor; it is read at tap time, so it can be set
     * after show.
     */
    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }


    public interface OnClickListener {
        void onComplete(String content);
    }
}
