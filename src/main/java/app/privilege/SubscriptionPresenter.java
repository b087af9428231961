/*
 * Loads the current user's subscription status and passes the first record to the attached view.
 * checkSubscription asks the SubscriptionRepository model for an observable and hands it to
 * RequestHelper together with the view. ResponseHandler receives the parsed array once the request
 * completes. getVipUserId reads through the same model and falls back to an empty string.
 */
package app.privilege;

import app.chat.callback.RequestHelper;
import app.friend.UserSession;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;

import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;
import com.melvalia.xmeet.bean.LikeSubscriptionStatusRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionPresenter extends BasePresenterImpl<SubscriptionStatusView, BaseModel> implements SubscriptionPresenterContract {
   /**
    * Read once when the presenter is constructed, so it stays fixed for the presenter's lifetime;
    * the same id goes into the request body and is also passed as the second argument.
    */
   public final int userId = UserSession.Companion.getInstance().getUserId();

   @Override // app.ui.base.BasePresenterImpl
   public BaseModel createModel() {
      return new SubscriptionRepository();
   }

   @Override // app.privilege.SubscriptionPresenterContract
   public void checkSubscription() {
      SubscriptionStatusService model = (SubscriptionStatusService)this.model;
      // When no model is set, the call does nothing.
      if (model != null) {
         Observable<FunmeBaseeResponse<FunSubscriptionSttatusResponse[]>> checkSubscriptionCall = model.fetchSubscriptionStatus(new LikeSubscriptionStatusRequest(new Integer[]{this.userId}), this.userId);
         BaseModel baseModel = this.model;
         if (checkSubscriptionCall != null) {
            RequestHelper.execute(checkSubscriptionCall, baseModel, this.view, true, new ResponseHandler(), null, 16);
         }
      }
   }

   @Override // app.privilege.SubscriptionPresenterContract
   public String getVipUserId() {
      String vipId;
      SubscriptionStatusService model = (SubscriptionStatusService)this.model;
      if (model == null || (vipId = model.getVipUserId()) == null) {
         vipId = "";
      }
      return vipId;
   }

   private final class ResponseHandler extends Lambda implements Function1 {
      public ResponseHandler() {
         super(1);
      }

      @Override // kotlin.jvm.functions.Function1
      public Object invoke(Object response) {
         FunSubscriptionSttatusResponse[] responseData = (FunSubscriptionSttatusResponse[]) response;
         if (responseData != null && responseData.length != 0) {
            SubscriptionStatusView view = (SubscriptionStatusView) SubscriptionPresenter.this.view;
            if (view != null) {
               // Only the first entry is delivered; a null or empty array, or a detached view,
               // results in no callback.
               view.onSubscriptionStatusLoaded(responseData[0]);
            }
         }
         return Unit.INSTANCE;
      }
   }
}
