/*
 * Zero-argument callback that asks the user to confirm deleting one comment on the moment detail
 * screen. Invoking it builds a CommonDialog with delete title, message and button texts. It sets a
 * DeleteCommentAction for the same activity and comment as the OK callback, then shows the dialog.
 */
package app.likedetail.anim;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.ui.dialog3.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommentOptionsDialogTask extends Lambda implements Function0 {
   public final LikeNewMomentSquareeDetailActivity activity;
   public final MeetCommment comment;

   @Override
   public Object invoke() {
      CommonDialog dialog = new CommonDialog(this.activity);
      LikeNewMomentSquareeDetailActivity activity = this.activity;
      MeetCommment comment = this.comment;
      String delTitle = activity.getString(R.string.delete_comment);
      dialog.setTitle(delTitle);
      String delText = activity.getString(R.string.remove_comment);
      dialog.setMessage(delText);
      dialog.setOkText(activity.getString(R.string.delete));
      // The color resource id itself is passed, not a resolved color value.
      dialog.setOkTextColor(R.color.delete_text);
      dialog.setCancelText(activity.getString(R.string.cancel));
      // Deletion is deferred to the OK button; building and showing the dialog changes nothing.
      dialog.okCallback = new DeleteCommentAction(activity, comment);
      dialog.show();
      return Unit.INSTANCE;
   }

   public CommentOptionsDialogTask(LikeNewMomentSquareeDetailActivity activity, MeetCommment comment) {
      // Arity 0 matches Function0, since invoke takes no arguments.
      super(0);
      this.activity = activity;
      this.comment = comment;
   }
}
