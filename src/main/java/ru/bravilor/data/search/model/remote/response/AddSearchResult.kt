/*
 * Gson response with one exposed, nullable listing Int; callers can read it but not set it.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.Expose

class AddSearchResult {
	@Expose
	var listing: Int? = null
		private set
}
