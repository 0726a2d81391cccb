package com.branelia.phonetracker.network

/** Answer of FriendService.relationShip: result 0 means done. */
data class FriendShipData(var result: Int)
