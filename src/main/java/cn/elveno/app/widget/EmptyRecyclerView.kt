/*
 * Shows a separate empty view in place of the list whenever the attached adapter has no data rows.
 * Swapping adapters moves one private observer from the old adapter to the new one, and each full
 * change, insert or remove it hears recomputes visibility, so the empty view and this list are
 * always shown in opposite states.
 */
package cn.elveno.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseRecyclerAdapter

class EmptyRecyclerView : RecyclerView {
    private var emptyView: View? = null
    private val dataObserver = DataObserver()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer is detached from the outgoing adapter before the swap, so a list that is no
        // longer shown stops driving visibility.
        getAdapter()?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
    }

    private fun updateEmptyState() {
        val adapter = adapter
        if (emptyView != null && adapter != null) {
            // Header and footer rows are not data, so they are left out of the count
            val isEmpty = if (adapter is BaseRecyclerAdapter<*> && (adapter.hasHeader() && adapter.hasFooter())) {
                // A BaseRecyclerAdapter with both a header and a footer is empty at itemCount 2.
                // With only one of them it is empty at 1, and any other adapter is empty at 0.
                adapter.itemCount == 2
            } else if (adapter is BaseRecyclerAdapter<*> && (adapter.hasHeader() || adapter.hasFooter())) {
                adapter.itemCount == 1
            } else {
                adapter.itemCount == 0
            }
            // Nothing changes until an empty view has been set and an adapter is attached.
            emptyView!!.visibility = if (isEmpty) View.VISIBLE else View.GONE
            this.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    private inner class DataObserver : AdapterDataObserver() {
        override fun onChanged() {
            updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }
    }
}
