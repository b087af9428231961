/*
 * Wraps a bare RecyclerView as one page of the store's pager, adding no state.
 */
package com.melvalia.xmeet.de

import androidx.recyclerview.widget.RecyclerView

internal class GridViewHolder(view: RecyclerView) : RecyclerView.ViewHolder(view)
