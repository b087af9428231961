/*
 * Keeps one shared list of MeetNewSkinAgoreInnviteActivity instances so they can be closed
 * together. getInstance returns the single ActivityStack that InstanceFactory builds through a
 * Kotlin lazy on first call, and finishAll calls finish on each listed activity, then empties the
 * list.
 */
package app.activitystack;

import com.melvalia.xmeet.ag.invite.MeetNewSkinAgoreInnviteActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStack {

  public static final ActivityStack NONE = null;

  public static final Lazy<ActivityStack> instanceLazy;
  public ArrayList<MeetNewSkinAgoreInnviteActivity> activities =
      new ArrayList<>();


  public final static ActivityStack getInstance() {
    return instanceLazy.getValue();
  }

  static {
    instanceLazy = LazyKt.lazy(ActivityStack.InstanceFactory.INSTANCE);
  }

  /**
   * 结束所有界面
   */
  public final void finishAll() {
    Iterator iterator = this.activities.iterator();

    while (iterator.hasNext()) {
      MeetNewSkinAgoreInnviteActivity activity = (MeetNewSkinAgoreInnviteActivity) iterator.next();
      activity.finish();
    }

    // Clearing after the loop drops the finished activities, so a later finishAll does not call
    // finish on them again.
    this.activities.clear();
  }

  /**
   * Zero-argument factory given to LazyKt.lazy; super(0) sets the Lambda arity to match Function0.
   */
  public static final class InstanceFactory extends Lambda implements Function0 {

    public static final InstanceFactory INSTANCE = new InstanceFactory();

    public final ActivityStack invoke() {
      return new ActivityStack();
    }

    public InstanceFactory() {
      super(0);
    }
  }
}
