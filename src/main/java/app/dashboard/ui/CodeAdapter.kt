/*
 * Supplies a list of code strings to an AdapterView, one inflated row per entry. A fresh row gets
 * a CodeViewHolder that stores itself as the view's tag, so recycled rows reuse the cached
 * TextView without looking it up again.
 */
package app.dashboard.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class CodeAdapter(ctx: Context, val codes: List<String>) : BaseAdapter() {

    val context: Context = ctx

    override fun getItem(position: Int): Any {
        return codes[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertViewUpdated = convertView
        // The holder has to exist before the tag lookup below; without it the safe cast yields
        // null and the row's text is left unset.
        if (null == convertView) {
            convertViewUpdated = View.inflate(context, R.layout.item_code, null)
            CodeViewHolder(convertViewUpdated)
        }
        (convertViewUpdated?.tag as? CodeViewHolder)?.codeText?.text = codes[position]
        return convertViewUpdated!!
    }


    override fun getCount(): Int {
        return codes.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    internal class CodeViewHolder(convertView: View) {
        val codeText: TextView

        init {
            convertView.tag = this
            codeText = convertView.findViewById<View>(R.id.code) as TextView
        }
    }
}
