/*
 * Null check that logs errorMessage as an API error and returns false for null, or true otherwise.
 */
package com.ironsource.mediationsdk.c

import com.ironsource.mediationsdk.logger.IronLog

object a {
	@JvmStatic
	fun a(value: Any?, errorMessage: String): Boolean {
		if (value == null) {
			IronLog.API.error(errorMessage)
			return false
		}
		return true
	}
}
