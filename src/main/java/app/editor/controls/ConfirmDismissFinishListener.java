/*
 * Dialog button handler that dismisses the dialog and then finishes the stored activity. The
 * button index i is never checked, so every button that reaches it closes the screen.
 */
package app.editor.controls;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;

import belsatra.facechangermaker.editormodule.PhotoEditor;

public class ConfirmDismissFinishListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ConfirmDismissFinishListener(PhotoEditor photoEditor, Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    @TargetApi(23)
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing before finish() keeps the dialog from outliving the activity's window.
        dialogInterface.dismiss();
        this.activity.finish();
    }
}
