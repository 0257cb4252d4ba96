/*
 * Holds a current and a previous award count, both defaulting to zero.
 */
package app.invite

data class InviteAwardChange(
    val currentAwardCount: Int = 0,
    val lastAwardCount: Int = 0
)
