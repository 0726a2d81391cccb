/*
 * An androidx ViewModel for the dashboard that exposes no properties.
 */
package app.dashboard.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {

    init {
        MutableLiveData<String>().apply {
            value = "This is dashboard Fragment"
        }
    }
}
