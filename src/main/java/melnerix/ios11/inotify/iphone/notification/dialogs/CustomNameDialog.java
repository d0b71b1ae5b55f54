/*
 * Shows a title-less dialog with a text field and OK and Cancel buttons. On OK it stores the
 * trimmed text under "MOBINAME" in the private "SAVE" preferences and sends a local "custom_name"
 * broadcast. onCreate must run before onClick, because it binds the views and loads the
 * preferences that onClick uses.
 */
package melnerix.ios11.inotify.iphone.notification.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;
import melnerix.ios11.inotify.iphone.notification.customviews.CustomTextFontIOS;

public class CustomNameDialog extends Dialog implements
        android.view.View.OnClickListener {
    private Activity activity;
    private SharedPreferences preferences;
    Context context;
    private CustomTextFontIOS okView;
    private CustomTextFontIOS cancelView;
    private EditText nameEdit;
    Yuth_NotificationServiceStatusBar statusBar;

    Intent customIntent;

    /**
     * The context is kept because onCreate opens the preferences from it and the broadcast is sent
     * through it.
     */
    public CustomNameDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * LocalBroadcastManager delivers the broadcast only to receivers registered with it in this
     * app for the "custom_name" action.
     */
    private void sendCustomNameBroadcast() {
    	Intent intent = new Intent("custom_name");
    	// add data
    	intent.putExtra("message", "This is my message!");
    	LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        // Only OK writes anything, and the text is trimmed first, so "  Home " is stored as
        // "Home".
        case R.id.tv_ok:
            SharedPreferences.Editor prefEditor = preferences.edit();
            prefEditor.putString("MOBINAME", nameEdit.getText().toString().trim());

            sendCustomNameBroadcast();
            prefEditor.commit();

            break;
        default:
            break;
        }
        // Both buttons reach this line, so Cancel just closes the dialog and leaves the
        // preferences unchanged.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        cancelView = (CustomTextFontIOS) findViewById(R.id.tv_cancle);
        okView = (CustomTextFontIOS) findViewById(R.id.tv_ok);
        nameEdit = (EditText) findViewById(R.id.ed_name);
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        statusBar = new Yuth_NotificationServiceStatusBar();
        preferences = context.getSharedPreferences("SAVE", Context.MODE_PRIVATE);
        customIntent = new Intent(context,
                Yuth_NotificationServiceStatusBar.class);

    }

}
