/*
 * The two-level shape mirrors the answer's JSON: status beside data, with securityCode nested
 * inside.
 */
package com.branelia.phonetracker.network

/** Answer of FriendService.getSecurityCode: status "success" carries the own code. */
data class SecurityCodeData(var status: String?, var data: Data) {
    data class Data(var securityCode: String?)
}
