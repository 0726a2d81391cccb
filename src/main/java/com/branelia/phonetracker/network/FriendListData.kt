package com.branelia.phonetracker.network

import com.branelia.phonetracker.data.Friend

/** Answer of FriendService.friends: result 0 carries the friends. */
data class FriendListData(var result: Int, var data: List<Friend>)
