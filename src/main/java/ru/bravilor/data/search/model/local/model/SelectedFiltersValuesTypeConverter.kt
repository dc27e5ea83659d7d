/*
 * Converts filter values between objects and JSON text so that Room can keep each one in a single
 * column. Both directions use the shared GsonUtils.gson instance. Every ...ToJson method has a
 * jsonTo... partner for the same type, and Room picks a converter by matching parameter and return
 * types. Each reading side builds a TypeToken so that Gson knows the list element class, which
 * erasure would otherwise hide. Renaming any @SerializedName in the embedded classes changes the
 * JSON keys expected in rows already stored.
 */
package ru.bravilor.data.search.model.local.model

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import ru.bravilor.presentation.utils.GsonUtils

@ProvidedTypeConverter
class SelectedFiltersValuesTypeConverter {

    @TypeConverter
    fun concessionToJson(variant: ConcessionVariantEmbedded?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToConcession(json: String?): ConcessionVariantEmbedded? {
        val type = object : TypeToken<ConcessionVariantEmbedded?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun floorToJson(variant: List<FloorVariantEmbedded>?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToFloor(json: String?): List<FloorVariantEmbedded>? {
        // The anonymous TypeToken subclass captures List<FloorVariantEmbedded>, so Gson builds
        // each element as that class instead of a generic map.
        val type = object : TypeToken<List<FloorVariantEmbedded>?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun completeToJson(variant: CompleteVariantEmbedded?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToComplete(json: String?): CompleteVariantEmbedded? {
        val type = object : TypeToken<CompleteVariantEmbedded?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun listOfStringsToJson(variant: List<String>?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToListOfStrings(json: String?): List<String>? {
        // The nullability marks in the token exist only in Kotlin; Gson sees List<String>.
        val type = object : TypeToken<List<String?>?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun apartmentToJson(variant: ApartmentVariantEmbedded?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToApartment(json: String?): ApartmentVariantEmbedded? {
        val type = object : TypeToken<ApartmentVariantEmbedded?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun subwayToJson(variant: SubwayVariantEmbedded?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToSubway(json: String?): SubwayVariantEmbedded? {
        val type = object : TypeToken<SubwayVariantEmbedded?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun bathroomToJson(variant: List<BathroomVariantEmbedded>?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToBathroom(json: String?): List<BathroomVariantEmbedded>? {
        val type = object : TypeToken<List<BathroomVariantEmbedded>?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun balconyToJson(variant: List<BalconyVariantEmbedded>?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToBalcony(json: String?): List<BalconyVariantEmbedded>? {
        val type = object : TypeToken<List<BalconyVariantEmbedded>?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun uniqueToJson(variant: List<UniqueVariantEmbedded>?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToUnique(json: String?): List<UniqueVariantEmbedded>? {
        val type = object : TypeToken<List<UniqueVariantEmbedded>?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun placeToJson(variant: List<PlaceVariantEmbedded>?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToPlace(json: String?): List<PlaceVariantEmbedded>? {
        val type = object : TypeToken<List<PlaceVariantEmbedded>?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }

    @TypeConverter
    fun decorationToJson(variant: List<DecorationVariantEmbedded>?): String {
        return GsonUtils.gson.toJson(variant)
    }

    @TypeConverter
    fun jsonToDecoration(json: String?): List<DecorationVariantEmbedded>? {
        val type = object : TypeToken<List<DecorationVariantEmbedded?>?>() {}.type
        return GsonUtils.gson.fromJson(json, type)
    }
}
