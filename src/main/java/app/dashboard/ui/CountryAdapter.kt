/*
 * Supplies Country entries to an AdapterView, each row showing the locale string, the dialing code
 * prefixed with a plus sign and a flag image. Rows are inflated only when no recycled view is
 * offered. The CountryViewHolder created then stores itself as the view's tag, and every bind
 * reads the three cached views back from that tag.
 */
package app.dashboard.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.haipq.android.flagkit.FlagImageView
import com.branelia.phonetracker.data.Country
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R

class CountryAdapter(ctx: Context, countries: List<Country>) : BaseAdapter() {

    private val context: Context
    private val inflater: LayoutInflater
    private val countries: List<Country>

    init {
        context = ctx
        this.countries = countries
        this.inflater = LayoutInflater.from(ctx)
    }

    override fun getItem(position: Int): Country {
        return countries[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertViewUpdated = convertView
        // A country with code 44 shows "+44", and its locale string serves both as the visible
        // label and as the key handed to the flag view.
        if (null == convertView) {
            convertViewUpdated = View.inflate(context, R.layout.item_country, null)
            CountryViewHolder(convertViewUpdated)
        }
        (convertViewUpdated?.tag as? CountryViewHolder)?.isoText?.text = getItem(position).locale
        (convertViewUpdated?.tag as? CountryViewHolder)?.codeText?.text =
            "+${getItem(position).code}"
        (convertViewUpdated?.tag as? CountryViewHolder)?.flagView?.setCountryCode(
            getItem(position).locale
        )
        return convertViewUpdated!!
    }

    override fun getCount(): Int {
        return countries.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Property initializers run before the init block, so all three views are found before the
     * holder publishes itself as the tag.
     */
    internal class CountryViewHolder(convertView: View) {
        val isoText: TextView = (convertView.findViewById<View>(R.id.iso_country) as TextView)
        val codeText: TextView = (convertView.findViewById<View>(R.id.code_country) as TextView)
        val flagView: FlagImageView = convertView.findViewById(R.id.iv_country)

        init {
            convertView.tag = this
        }
    }
}
