/*
 * Builds a JSON object from the string list in field a and then post-processes its "md" entry. The
 * instance method passes the list to the object in field b to get the JSON. The companion a then
 * puts the processed md back when the processor returns a non-null value, and returns the same
 * object.
 */
package com.ironsource.environment.f

import com.ironsource.mediationsdk.m
import org.json.JSONException
import org.json.JSONObject

class b {
	@JvmField
	val a: ArrayList<String> = ArrayList(com.ironsource.environment.f.a().a)
	private val b = m()

	@Throws(JSONException::class)
	fun a(): JSONObject {
		val json = this.b.a(a)
		return a(json)
	}

	companion object {
		// Replaces the "md" entry with its processed form when one is returned
		@JvmStatic
		@Throws(JSONException::class)
		fun a(json: JSONObject): JSONObject {
			val md = json.optJSONObject("md")
			val processed = com.ironsource.environment.c.b.a(md)
			processed?.let {
				json.put("md", it)
			}
			return json
		}
	}
}
