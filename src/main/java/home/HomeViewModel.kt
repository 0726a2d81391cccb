package home

import androidx.lifecycle.ViewModel

/** Holds no state for the home tab; HomeFragment creates it and reads nothing from it. */
class HomeViewModel : ViewModel()
