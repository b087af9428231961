/*
 * Handles touches on one card in the swipe stack, using the layout manager's swipeOffsetX/Y as the
 * shared press point. ACTION_DOWN records it. A move far enough from it hands the holder to
 * ItemTouchHelper.startSwipe. A release near it counts as a tap, routed by zone to the card's
 * listener. Returning false leaves the event to other handlers as well.
 */
package app.anim

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.moment.model.CommonViewHolder
import com.melvalia.xmeet.widget.cardswipe.CardLayoutManager
import com.melvalia.xmeet.widget.cardswipe.FunmeCardTouchViewGroup

class CardTouchListener( val recyclerView: RecyclerView, val cardLayoutManager: CardLayoutManager, val itemTouchHelper:ItemTouchHelper ): View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        val viewHolder = recyclerView.getChildViewHolder(v) as CommonViewHolder
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                cardLayoutManager.apply {
                    swipeOffsetX = event.x
                    swipeOffsetY = event.y
                }

            }
            MotionEvent.ACTION_MOVE -> {
                // The X test uses >= and the Y test uses >, so a 10-pixel horizontal move starts a
                // swipe but a 10-pixel vertical move does not.
                if(Math.abs(cardLayoutManager.swipeOffsetX - event.x) >= 10f || Math.abs(cardLayoutManager.swipeOffsetY - event.y) >10f ){
                    itemTouchHelper.startSwipe(viewHolder)
                }
            }
            MotionEvent.ACTION_UP -> {
                //a release close to the press point counts as a tap on one of the card's zones
               if(Math.abs(cardLayoutManager.swipeOffsetX - event.x) < 10f && Math.abs(cardLayoutManager.swipeOffsetY - event.y) <10f) {
                   if(v is FunmeCardTouchViewGroup){
                       when {
                           // With width 1000 and height 1600, a tap at (300, 800) calls reset,
                           // (700, 800) calls swiped, and (500, 1300) calls dragged. A tap at x
                           // exactly 500 above 1100, at y exactly 1100, or in the bottom 51 pixels
                           // matches no branch.
                           event.x< v.width/2 && event.y < v.height-500 -> {
                               v.listener?.onCardReset(viewHolder)
                           }
                           event.x> v.width/2 && event.y < v.height-500 -> {
                               v.listener?.onCardSwiped(viewHolder)
                           }
                           event.y >  v.height-500 && event.y  < v.height-51 -> {
                               v.listener?.onCardDragged(viewHolder)
                           }
                       }
                   }
               }
            }
        }
        return false
    }
}
