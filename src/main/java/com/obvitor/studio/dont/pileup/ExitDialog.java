/*
 * Shows a centered, untitled confirmation dialog built from the exit_alert_dialog layout, with a
 * message, an OK button and a cancel button. Callers set the message with loadMessage and the OK
 * action with setOkListener before the first show, because onCreate reads those fields only once,
 * when the dialog is first created. The cancel button falls back to cancelDefaultListener when no
 * cancel listener is set. The width comes from MainActivity.minDimension, so that static must
 * already hold the screen size.
 */
package com.obvitor.studio.dont.pileup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvitor.studio.newyeartetris.R;

public final class ExitDialog extends Dialog {
	
    
    private TextView messageView;
    private Button okButton;
    private Button cancelButton;
    
    private String message; 
    private String okText;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    
    private LinearLayout rootLayout;
    
    /**
     * Fixes the message view at 4 lines tall, whatever the text length.
     */
    private int messageLines = 4;
    private int messageColor = Color.WHITE;
	private Context context;
   
    /**
     * Built with this dialog and attached to the cancel button whenever cancelListener is null.
     */
    private View.OnClickListener cancelDefaultListener = new DefaultCancelListener(this);

    public ExitDialog(Context context) {
        super(context, R.style.new_dialog);
        this.context = context;
    }
    
    /**
     * 从strings.xml中加载信息文本
     */
    public final void loadMessage() {
        message = context.getString(R.string.question);
    }
    
    /**
     * 设置[确定]按钮的单击监听器
     * @param listener 监听器
     */
    public final void setOkListener(View.OnClickListener listener) {
        okListener = listener;
    }

    /**
     * 显示对话框前的初始化操作
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
       
        setContentView(R.layout.exit_alert_dialog);
        
        rootLayout = findViewById(R.id.layout);
        rootLayout.setBackgroundColor(Color.parseColor("#ffd47834"));
        
        // 初始化对话框显示信息
        if (message != null) {
            messageView = this.findViewById(R.id.message);
            messageView.setText(message);
            messageView.setLines(messageLines);
            messageView.setTextColor(messageColor);
        }
        
        // 初始化[确定]按钮 
        if (okListener != null) {
        	// The OK button is looked up, wired and made visible only when a listener was set;
        	// otherwise it keeps its state from the layout.
        	okButton = this.findViewById(R.id.ok);
        	okButton.setOnClickListener(okListener);
        	okButton.setVisibility(View.VISIBLE);
        }
        
        if (okText != null) {
        	okButton.setText(okText);
        }
        
        // 初始化[取消]按钮 
        
        cancelButton = this.findViewById(R.id.cancel);
        cancelButton.setVisibility(View.VISIBLE);
        // Cancel is always made visible, so the dialog has a button even when no OK listener
        // exists.
        if (cancelListener != null) {
        	cancelButton.setOnClickListener(cancelListener);
        } else {
        	cancelButton.setOnClickListener(cancelDefaultListener);
        }
        
        //居中显示，并指定宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Integer math, multiplying first: a short side of 720 px gives 720 * 9 / 10 = 648 px.
        dialogParams.width = MainActivity.minDimension * 9 / 10;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(dialogParams);
    }
    
    /**
     * 显示对话框
     */
    @Override
    public final void show() {
    	// On the first show onCreate has not run yet and rootLayout is still null, so the color is
    	// reapplied only on later shows.
    	if (rootLayout != null) {
    		rootLayout.setBackgroundColor(Color.parseColor("#ffd47834"));
    	}

        super.show();
    }
}
