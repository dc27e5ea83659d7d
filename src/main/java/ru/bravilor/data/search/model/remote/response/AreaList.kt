/*
 * Plain holder for a replaceable list of Area items; the holder itself is not Parcelable.
 */
package ru.bravilor.data.search.model.remote.response

class AreaList(var areas: List<Area>)
