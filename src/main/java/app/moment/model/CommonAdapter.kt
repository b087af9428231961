/*
 * A generic RecyclerView adapter. Rows live in dataList, every row is inflated from layoutId
 * through CommonViewHolder, and the subclass fills each row in onBindItem. Binding makes the
 * adapter the click and long-click listener of each row root. Those handlers turn the view back
 * into a position through the RecyclerView kept while attached, then pass the item to the optional
 * listeners. The list helpers edit dataList and then send either a targeted notify call or
 * notifyDataSetChanged.
 */
package app.moment.model

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

/**
 * The default layoutId of -1 is rejected in onCreateViewHolder, so a subclass must pass a layout
 * or override that method.
 */
abstract class CommonAdapter<T>(@JvmField val context:Context,val layoutId:Int=-1,@JvmField var dataList: MutableList<T> = mutableListOf(),@JvmField var itemClickListener: OnItemClickListener<T>? = null,var itemLongClickListener: OnItemLongClickListener<T>?=null):RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener,View.OnLongClickListener{

    interface OnItemClickListener<T> {

        fun onItemClick(adapter: CommonAdapter<T>, holder: CommonViewHolder, item: T, position: Int)

        fun onItemSelected(item: T)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(adapter: CommonAdapter<T>, holder: CommonViewHolder, item: T, position: Int)
    }

    /**
     * The constructor with its default-argument mask, the form the Java subclasses call: bit 4
     * gives an empty dataList, bits 8 and 16 leave out the listeners.
     */
    constructor(context: Context, layoutId: Int, dataList: MutableList<T>?, itemClickListener: OnItemClickListener<T>?, itemLongClickListener: OnItemLongClickListener<T>?, mask: Int) : this(
        context,
        layoutId,
        if (mask and 4 != 0 || dataList == null) mutableListOf() else dataList,
        if (mask and 8 != 0) null else itemClickListener,
        if (mask and 16 != 0) null else itemLongClickListener
    )

    /**
     * Kept only while attached; while it is null, row clicks and long clicks do nothing.
     */
    var recyclerView: RecyclerView?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        if (layoutId==-1){
            throw RuntimeException("layoutId should not be -1")
        }
        return CommonViewHolder.create(context, parent, layoutId)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    @CallSuper
    override fun onClick(view: View?) {
        // Only row roots, whose parent is the RecyclerView, are handled; a row being removed
        // yields NO_POSITION and the tap is dropped.
        recyclerView?.let {
            if (view!!.parent is RecyclerView) {
                val position = it.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) {
                    val holder = it.getChildViewHolder(view) as CommonViewHolder
                    if (itemClickListener != null) {
                        itemClickListener!!.onItemClick(this, holder, dataList[position], position)
                    }
                }
            }
        }
    }

    @CallSuper
    override fun onLongClick(view: View?): Boolean {
        recyclerView?.let {
            if (view!!.parent is RecyclerView) {
                val position = it.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) {
                    val holder = it.getChildViewHolder(view) as CommonViewHolder
                    if (itemLongClickListener != null) {
                        itemLongClickListener!!.onItemLongClick(this, holder, dataList[position], holder.adapterPosition)
                    }
                }
            }
        }
        // Always true, so the long press is consumed and no click follows it.
        return true
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var holder=viewHolder as CommonViewHolder
        var item=dataList[position]
        // Set on each bind because recycled rows are rebound; one adapter instance listens for all
        // rows.
        holder.rootView.setOnClickListener(this)
        holder.rootView.setOnLongClickListener(this)
        onBindItem(holder,item,position)
    }

    abstract fun onBindItem(holder:CommonViewHolder, item:T, position:Int)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun addItem(item: T, notifyItem:Boolean=true) {
        dataList.add(item)

        if (notifyItem) {
            // The new item sits at size-1: a list of 3 becomes 4 and row 3 is announced.
            notifyItemInserted(dataList.size - 1)
        } else {
            notifyDataSetChanged()
        }

    }

    fun addItems(subList: MutableList<out T>, notifyItem:Boolean=true) {
        dataList.addAll(subList)
        if (notifyItem) {
            // The range starts at the old size: 5 rows plus 3 gives 8, announcing rows 5 to 7.
            notifyItemRangeInserted(dataList.size - subList.size, subList.size)
        } else {
            notifyDataSetChanged()
        }

    }

    fun insertItem(index:Int,item: T, notifyItem:Boolean){
        dataList.add(index,item)

        if (notifyItem) {
            notifyItemInserted(index)
        } else {
            notifyDataSetChanged()
        }
    }

    fun removeItem(item:T,notifyItem:Boolean=true){
        // The index is read before removal because the notify calls need the old slot, and remove
        // drops only the first equal item. Later rows are marked changed so their positions
        // refresh: removing index 2 of 6 leaves 5 rows and marks rows 2 to 4.
        val index=dataList.indexOf(item)
        dataList.remove(item)
        if (notifyItem) {
            notifyItemRemoved(index)
            notifyItemRangeChanged(index,dataList.size-index)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Keeps the list size but refreshes every row, not just the one at index.
     */
    fun setItem(index: Int, item: T) {
        dataList.removeAt(index)
        dataList.add(index, item)
        notifyDataSetChanged()
    }

    fun moveItem(fromPosition:Int,toPosition:Int){
        // Remove then insert matches notifyItemMoved: moving 0 to 2 in [a, b, c] gives [b, c, a].
        val item=dataList.removeAt(fromPosition)
        dataList.add(toPosition,item)
        notifyItemMoved(fromPosition,toPosition)
    }

    /** Adds items after the rows already there when append is true, else replaces all rows. */
    fun setData(items: List<T>, append: Boolean) {
        if (!append) {
            dataList.clear()
        }
        dataList.addAll(items)
        notifyDataSetChanged()
    }

    /** Replaces all rows with items. */
    fun setItems(items: List<T>) {
        dataList.clear()
        dataList.addAll(items)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? {
        // A position at or past the end returns null instead of throwing.
        return if (position < dataList.size) {
            dataList[position]
        } else null
    }
}
