/*
 * Stores the app's user session, launch markers and small id lists in one private
 * SharedPreferences file, reached through a process-wide singleton from getInstance. Two write
 * paths coexist: the named setters edit the file directly with apply, while the generic put*, get
 * and saveObject helpers also keep a ConcurrentHashMap cache that reads check first and that is
 * updated before the disk write is launched on an injected IO scope. Id lists such as favourites
 * and comparisons are stored as JSON arrays through getIds, addId, removeId and saveIds.
 * getKeyFlow turns preference change callbacks into a Flow, and getAsFlow narrows it to one key.
 * Most typed getters catch ClassCastException, which SharedPreferences throws when a key holds a
 * value of another type, and fall back to a default.
 */
package ru.bravilor.data.local.preferences

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.bravilor.presentation.base.viewmodel.ContextProvider
import ru.bravilor.presentation.base.viewmodel.ScopeProvider
import ru.bravilor.presentation.utils.GsonUtils
import kotlin.reflect.KClass
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, so instances come only from getInstance in the companion.
 */
@Suppress("MemberVisibilityCanBePrivate")
class SharedPreferencesHelper private constructor(
    context: Context
) : KoinComponent {

    /**
     * Every read and write in the class goes to this one MODE_PRIVATE file. The key strings in the
     * companion are the stored names, so changing one leaves the old data unread under the old
     * name.
     */
    private val preferences = context.getSharedPreferences(
        FILE_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Koin's inject is lazy, so these providers are looked up on first use, not at construction.
     * The cache-aware put* helpers, getSync and the Sync writers need them.
     */
    private val scopeProvider: ScopeProvider by inject()
    private val contextProvider: ContextProvider by inject()

    /**
     * A read-through cache shared by the generic helpers. Among the named setters, only
     * setRegisterToken also updates it; the others write only to the file.
     */
    private val preferencesMap: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()

    fun setJToken(apiUrl: String?) {
        preferences.edit()
            .putString(
                J_TOKEN,
                apiUrl
            )
            .apply()
    }

    /**
     * Returns "" when the key was never set. If the key holds a non-string value, it overwrites
     * that value with "" and returns "".
     */
    fun getJToken(): String? {
        return try {
            preferences.getString(
                J_TOKEN,
                ""
            )
        } catch (e: ClassCastException) {
            setJToken("")
            ""
        }
    }

    fun setHandshakeToken(token: String?) {
        preferences.edit()
            .putString(
                HANDSHAKE_TOKEN,
                token
            )
            .apply()
    }

    fun getHandshakeToken(): String? = preferences.getString(HANDSHAKE_TOKEN, null)

    fun setLastSearchCount(value: String?) {
        preferences.edit()
            .putString(
                LAST_SEARCH_COUNT,
                value
            )
            .apply()
    }

    fun getLastSearchCount(): String? {
        return preferences.getString(
            LAST_SEARCH_COUNT,
            ""
        )
    }

    /**
     * Keeps one JSON object under LAST_SEARCH that maps each current-user value to that user's
     * last search. The method reads the whole map, changes one entry and writes the map back.
     */
    fun setLastSearch(s: String?) {
        val user = getCurrentUser()
        val n = preferences.edit()
        val gson = Gson()
        var json = preferences.getString(
            LAST_SEARCH,
            null
        )
        var obj: HashMap<String?, String?>?
        val type: Type = object : TypeToken<HashMap<String?, String?>?>() {}.type
        // If the stored JSON cannot be parsed, the method starts from an empty map, which discards
        // the other users' entries on the next write.
        obj = try {
            gson.fromJson<HashMap<String?, String?>>(
                json,
                type
            )
        } catch (e: Exception) {
            HashMap()
        }
        // Gson returns null for null input, so a missing key also lands here as an empty map.
        if (obj == null) {
            obj = HashMap()
        }
        // Only the current user's entry changes. For example, {"a":"x"} with current user "b" and
        // s "y" becomes {"a":"x","b":"y"}.
        obj[user] = s
        json = gson.toJson(obj)
        n.putString(
            LAST_SEARCH,
            json
        ).apply()
    }

    /**
     * Parses the same per-user map that setLastSearch writes and returns the entry for the current
     * user, or null when there is none.
     */
    fun getLastSearch(): String? {
        val user = getCurrentUser()
        val gson = Gson()
        val json: String?
        return try {
            json = preferences.getString(
                LAST_SEARCH,
                null
            )
            val obj: HashMap<String?, String?>?
            val type: Type = object : TypeToken<HashMap<String?, String?>?>() {}.type
            obj = try {
                gson.fromJson<HashMap<String?, String?>>(
                    json,
                    type
                )
            } catch (e: Exception) {
                HashMap()
            }
            obj?.get(user.toString())
        } catch (e: ClassCastException) {
            setLastSearch(null)
            null
        }
    }

    fun setLkId(lkId: Int) {
        preferences.edit()
            .putInt(
                LK_ID,
                lkId
            )
            .apply()
    }

    /**
     * Returns 0 when the key is absent. A value of the wrong type is reset to 0.
     */
    fun getLkId(): Int {
        return try {
            preferences.getInt(
                LK_ID,
                0
            )
        } catch (e: ClassCastException) {
            setLkId(0)
            0
        }
    }

    fun setUserName(name: String?) {
        preferences.edit()
            .putString(
                USER_NAME,
                name
            )
            .apply()
    }

    fun getUserName(): String? {
        return preferences.getString(
            USER_NAME,
            null
        )
    }

    fun setUserAvatar(name: String?) {
        preferences.edit()
            .putString(
                USER_AVATAR,
                name
            )
            .apply()
    }

    fun getUserAvatar(): String? {
        return preferences.getString(
            USER_AVATAR,
            null
        )
    }

    fun getFirebaseToken(): String? {
        return preferences
            .getString(
                FIREBASE_TOKEN,
                null
            )
    }

    fun setFirebaseToken(token: String?) {
        preferences.edit()
            .putString(
                FIREBASE_TOKEN,
                token
            )
            .apply()
    }

    fun setCurrentUser(number: String?) {
        preferences.edit()
            .putString(
                CURRENT_USER,
                number
            )
            .apply()
    }

    fun clearCurrentUser() {
        preferences.edit()
            .putString(
                CURRENT_USER,
                null
            )
            .apply()
    }

    /**
     * Returns null when no user is set, after clearCurrentUser, or when the key holds a non-string
     * value.
     */
    fun getCurrentUser(): String? {
        return try {
            preferences.getString(
                CURRENT_USER,
                null
            )
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Skips the write when nothing changes, so unchanged tokens cause no disk write and no change
     * callback.
     */
    fun setRegisterToken(token: String?) {
        val oldValue = getRegisterToken()
        // For example, null to null or "abc" to "abc" returns early, while "abc" to null writes
        // and removes the cache entry.
        if (oldValue == null && token == null || oldValue != null && oldValue == token)
            return
        // The cache is updated too, so get<String>(REGISTER_TOKEN) and getAsFlow read the new
        // token at once.
        putToMapSafe(
            REGISTER_TOKEN,
            token
        )
        preferences.edit()
            .putString(
                REGISTER_TOKEN,
                token
            )
            .apply()
    }

    fun getRegisterToken(): String? {
        return preferences.getString(
            REGISTER_TOKEN,
            null
        )
    }

    /**
     * Emits the current token first, then the new value each time the key changes in the file.
     */
    fun getRegisterTokenAsFlow(): Flow<String?> {
        return getAsFlow<String>(REGISTER_TOKEN)
    }

    /**
     * The argument must not be null: isTest!! throws NullPointerException on null.
     */
    fun setTestApi(isTest: Boolean?) {
        preferences.edit()
            .putBoolean(
                IS_TEST_API,
                isTest!!
            )
            .apply()
    }

    /**
     * Returns false when the key is absent. If it holds a non-boolean value, that value is reset
     * to false.
     */
    fun isTestApi(): Boolean? {
        return try {
            preferences.getBoolean(
                IS_TEST_API,
                false
            )
        } catch (e: ClassCastException) {
            setTestApi(false)
            false
        }
    }

    /**
     * True only when the register token is neither null nor "". TextUtils.isEmpty treats both the
     * same.
     */
    val isLoggedIn: Boolean
        get() = !TextUtils.isEmpty(getRegisterToken())

    fun setPnUserId(userId: String?) {
        val oldValue = getPnUserId()
        // This writes only when the old and new values differ. Null to "5" writes, "5" to "5" does
        // not, and "5" to null writes.
        if ((oldValue != null || userId != null) && (oldValue == null || oldValue != userId)) {
            preferences.edit()
                .putString(
                    PN_USER_ID,
                    userId
                )
                .apply()
        }
    }

    fun getPnUserId(): String? {
        return preferences
            .getString(
                PN_USER_ID,
                null
            )
    }

    fun setPrivilegeStatus(status: String?) {
        preferences.edit()
            .putString(
                BONUS_CARD_STATUS,
                status
            )
            .apply()
    }

    fun getPrivilegeStatus(): String? {
        return preferences.getString(
            BONUS_CARD_STATUS,
            null
        )
    }

    /**
     * Duplicates and null are ignored by addId, so the list works like an ordered set of ids.
     */
    fun addNewSavedSearch(savedSearchId: Int?) {
        addId(
            NEW_SAVED_SEARCHES,
            savedSearchId
        )
    }

    val newSavedSearches: ArrayList<Int>
        get() = getIds(NEW_SAVED_SEARCHES)

    val newSavedSearchesCount: Int
        get() = newSavedSearches.size

    /**
     * Stores an empty JSON array rather than removing the key, so getIds still finds the key and
     * returns an empty list.
     */
    fun clearNewSavedSearches() {
        saveIds(
            NEW_SAVED_SEARCHES,
            ArrayList()
        )
    }

    /**
     * Suspends until the empty list is handed to SharedPreferences through putStringSync, and also
     * updates the cache.
     */
    suspend fun clearNewSavedSearchesSync() {
        saveIdsSync(
            NEW_SAVED_SEARCHES,
            ArrayList()
        )
    }

    /**
     * Each story gets its own list under a suffixed key. For storyId 12, image ids go under
     * "stories_12".
     */
    fun addViewedStory(storyId: Int, imgId: Int) {
        addId(
            VIEWED_STORIES + "_" + storyId,
            imgId
        )
    }

    fun getViewedStories(storyId: Int): ArrayList<Int> {
        return getIds(VIEWED_STORIES + "_" + storyId)
    }

    fun addBuildingComparison(comparisonId: Int) {
        addId(
            NEW_BUILDING_COMPARISONS,
            comparisonId
        )
    }

    /**
     * Removes by value. An id that is not in the list leaves it unchanged, though the list is
     * still written back.
     */
    fun removeBuildingComparison(comparisonId: Int) {
        removeId(
            NEW_BUILDING_COMPARISONS,
            comparisonId
        )
    }

    /**
     * Null is never stored by addId, so passing null always returns false.
     */
    fun isInBuildingComparison(comparisonId: Int?): Boolean {
        return getIds(NEW_BUILDING_COMPARISONS).contains(comparisonId)
    }

    val newBuildingComparisons: ArrayList<Int>
        get() = getIds(NEW_BUILDING_COMPARISONS)

    val newBuildingComparisonsCount: Int
        get() = newBuildingComparisons.size

    fun clearNewBuildingComparisons() {
        saveIds(
            NEW_BUILDING_COMPARISONS,
            ArrayList()
        )
    }

    suspend fun clearNewBuildingComparisonsSync() {
        saveIdsSync(
            NEW_BUILDING_COMPARISONS,
            ArrayList()
        )
    }

    fun addNewFav(favId: Int?) {
        addId(
            NEW_FAV,
            favId
        )
    }

    fun removeNewFav(favId: Int?) {
        removeId(
            NEW_FAV,
            favId
        )
    }

    fun getNewFav(): ArrayList<Int> {
        return getIds(NEW_FAV)
    }

    fun getNewFavCount(): Int {
        return getNewFav().size
    }

    fun clearNewFav() {
        saveIds(
            NEW_FAV,
            ArrayList()
        )
    }

    suspend fun clearNewFavSync() {
        saveIdsSync(
            NEW_FAV,
            ArrayList()
        )
    }

    // true - если версия обновилась, false - если осталась такой же
    fun checkSetFirstLaunchForVersion(): Boolean {
        // Reads the stored version before overwriting it with 225. A fresh install reads 0, so it
        // also returns true, and a second call in the same run returns false.
        val isOldVersion = lastLaunchVer != 225
        setLastLaunchVer()
        return isOldVersion
    }

    /**
     * Stays true until setIsFirstLaunch stores false. A wrong-typed value also reads as true.
     */
    val isFirstLaunch: Boolean
        get() = try {
            preferences.getBoolean(
                IS_FIRST_LAUNCH,
                true
            )
        } catch (e: ClassCastException) {
            true
        }

    fun setIsFirstLaunch() {
        preferences.edit()
            .putBoolean(
                IS_FIRST_LAUNCH,
                false
            )
            .apply()
    }

    /**
     * The timestamps are milliseconds from System.currentTimeMillis. A missing or wrong-typed
     * value reads as 0, which is older than any real timestamp.
     */
    val lastLaunchTimestamp: Long get() = try {
            preferences.getLong(
                LAST_LAUNCH_TIMESTAMP,
                0
            )
        } catch (e: ClassCastException) {
            0
        }

    fun setLastLaunchTimestamp() {
        preferences.edit()
            .putLong(
                LAST_LAUNCH_TIMESTAMP,
                System.currentTimeMillis()
            )
            .apply()
    }

    /**
     * Returns 0 when nothing was stored, which checkSetFirstLaunchForVersion treats as a changed
     * version.
     */
    val lastLaunchVer: Int
        get() = try {
            preferences.getInt(
                LAST_LAUNCH_VER,
                0
            )
        } catch (e: ClassCastException) {
            0
        }

    fun setLastLaunchVer() {
        preferences.edit()
            .putInt(
                LAST_LAUNCH_VER,
                225
            )
            .apply()
    }

    val lastAuthTimestamp: Long
        get() = try {
            preferences.getLong(
                LAST_AUTH_TIMESTAMP,
                0
            )
        } catch (e: ClassCastException) {
            0
        }

    fun setLastAuthTimestamp() {
        preferences.edit()
            .putLong(
                LAST_AUTH_TIMESTAMP,
                System.currentTimeMillis()
            )
            .apply()
    }

    val lastUpdateSuggestionTimestamp: Long get() = try {
            preferences.getLong(
                LAST_UPDATE_SUGGESTION_TIMESTAMP,
                0
            )
        } catch (e: ClassCastException) {
            0
        }

    fun setLastUpdateSuggestionTimestamp() {
        preferences.edit()
            .putLong(
                LAST_UPDATE_SUGGESTION_TIMESTAMP,
                System.currentTimeMillis()
            )
            .apply()
    }

    // COMMON FUNCTION
    private fun getIds(key: String): ArrayList<Int> {
        // Parses the key's JSON string as an Int array. An absent key gives an empty list instead
        // of a parse.
        return if (preferences.contains(key)) {
            val json = preferences.getString(
                key,
                null
            )
            val gson = Gson()
            val array = gson.fromJson(
                json,
                Array<Int>::class.java
            )
            // The array is copied into a mutable ArrayList so that addId and removeId can change
            // it before saving.
            ArrayList(listOf(*array))
        } else ArrayList()
    }

    /**
     * Read-modify-write with no locking. Two concurrent calls on the same key can each save a list
     * without the other's id.
     */
    private fun addId(key: String, id: Int?) {
        val ids = getIds(key)
        // For example, stored [3,7] plus id 9 gives [3,7,9], while id 7 or null leaves [3,7]. The
        // list is saved in every case.
        if (!ids.contains(id) && id != null) {
            ids.add(id)
        }
        saveIds(
            key,
            ids
        )
    }

    private fun removeId(key: String, comparisonId: Int?) {
        val newBuildingComparisons = getIds(key)
        // The id is a nullable Int, so this calls remove(element), not removeAt(index). For
        // example, [3,7] minus 3 gives [7].
        newBuildingComparisons.remove(comparisonId)
        saveIds(
            key,
            newBuildingComparisons
        )
    }

    /**
     * Writes the list as a JSON array straight to the file with apply, bypassing preferencesMap.
     */
    private fun saveIds(key: String, comparisons: List<Int>) {
        val editor = preferences.edit()
        val json = Gson().toJson(comparisons)
        editor.putString(
            key,
            json
        ).apply()
    }

    /**
     * Goes through putStringSync, so the JSON also lands in preferencesMap.
     */
    private suspend fun saveIdsSync(key: String, comparisons: List<Int>) {
        val json = Gson().toJson(comparisons)
        putStringSync(
            key,
            json
        )
    }

    /**
     * Resets the account-bound keys using the named setters. The j token, handshake token,
     * firebase token, last search, test flag, launch markers and timestamps are left as they are.
     */
    fun clearUserData() {
        setRegisterToken(null)
        setLkId(0)
        setUserName(null)
        setUserAvatar(null)
        setPnUserId(null)
        setPrivilegeStatus(null)
        clearNewSavedSearches()
        clearNewBuildingComparisons()
        clearNewFav()
        clearCurrentUser()
    }

    /**
     * Clears the same keys as clearUserData, but through the suspending helpers, which also update
     * preferencesMap. The register token is written without setRegisterToken's unchanged check.
     */
    suspend fun clearUserDataSync() {
        putStringSync(REGISTER_TOKEN, null)
        putIntSync(LK_ID, 0)
        putStringSync(USER_NAME, null)
        putStringSync(USER_AVATAR, null)
        putStringSync(PN_USER_ID, null)
        putStringSync(BONUS_CARD_STATUS, null)
        clearNewSavedSearchesSync()
        clearNewBuildingComparisonsSync()
        clearNewFavSync()
        putStringSync(CURRENT_USER, null)
    }

    //region (*) Data operations

    inline fun <reified T : Any> get(key: String): T? {
        // The reified T supplies its KClass, so callers can write get<Int>(key).
        return get(
            key,
            T::class
        )
    }

    suspend inline fun <reified T : Any> getSync(key: String): T? {
        return getSync(
            key,
            T::class
        )
    }

    /**
     * Returns null when the key is in neither the cache nor the file. Otherwise it picks a typed
     * reader by the requested class, and any other class is read as a Gson-parsed JSON string.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(
        key: String,
        type: KClass<T>
    ): T? {
        // Because presence is checked first, the MIN_VALUE and false defaults below apply only if
        // the stored value disappears between the check and the read.
        return if (preferencesMap.containsKey(key) || preferences.contains(key)) {
            when (type) {
                String::class -> getString(
                    key,
                    null
                )
                Int::class -> getInt(
                    key,
                    Int.MIN_VALUE
                )
                Long::class -> getLong(
                    key,
                    Long.MIN_VALUE
                )
                // The readers below check the cache first. For example, get<Int>("lk_id") after
                // putInt("lk_id", 4) returns 4 before the disk commit finishes.
                Boolean::class -> getBoolean(
                    key,
                    false
                )
                else -> getObject(
                    key,
                    type.java
                )
            } as T?
        } else {
            null
        }
    }

    /**
     * Same dispatch as get, but it runs on the provider's io context and parses objects with
     * getObjectSync, which lets parse errors propagate.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> getSync(
        key: String,
        type: KClass<T>
    ): T? {
        return withContext(contextProvider.io) {
            if (getPreferencesMap().containsKey(key) || preferences.contains(key)) {
                when (type) {
                    String::class -> getString(
                        key,
                        null
                    )
                    Int::class -> getInt(
                        key,
                        Int.MIN_VALUE
                    )
                    Long::class -> getLong(
                        key,
                        Long.MIN_VALUE
                    )
                    Boolean::class -> getBoolean(
                        key,
                        false
                    )
                    else -> getObjectSync(
                        key,
                        type.java
                    )
                } as T?
            } else {
                null
            }
        }
    }

    /**
     * Switch to Flow
     */
    inline fun <reified T : Any> getAsFlow(key: String): Flow<T?> {
        // Any key change reaches the filter. Only changes to this key are mapped to a fresh
        // getSync read, and onStart adds the current value before them.
        return getKeyFlow().filter { it == key }
            .map { getSync<T>(key) }
            // emit the current value first, then every change of the key
            .onStart { emit(getSync<T>(key)) }
    }

    /**
     * Object saver 'n' getter
     */
    fun <T> saveObject(
        key: String,
        value: T
    ): T {
        // A null value removes the key from the cache and the file. Any other value is stored as
        // JSON of its runtime class.
        if (value == null) {
            removeKeys(key)
        } else {
            putString(
                key,
                GsonUtils.gson.toJson(
                    value,
                    value::class.java
                )
            )
        }
        // The argument is returned unchanged, so a call can be chained or used as an expression.
        return value
    }

    suspend fun <T> saveObjectSync(
        key: String,
        value: T
    ): T {
        // Null values are removed and the removal commit is awaited. Other values are cached at
        // once, but putString still starts its disk commit asynchronously.
        if (value == null) {
            removeKeysSync(arrayOf(key))
        } else {
            withContext(contextProvider.io) {
                putString(
                    key,
                    GsonUtils.gson.toJson(
                        value,
                        value::class.java
                    )
                )
            }
        }
        return value
    }

    /**
     * Returns null when the key is absent or the JSON does not parse into tClass. The exception is
     * swallowed.
     */
    protected fun <T> getObject(
        key: String,
        tClass: Class<T>
    ): T? {
        val json = getString(
            key,
            null
        )
        var obj: T? = null
        if (json != null) {
            try {
                obj = GsonUtils.gson
                    .fromJson(
                        json,
                        tClass
                    )
            } catch (e: Exception) {
                // unparsable value, null is returned
            }
        }
        return obj
    }

    /**
     * Unlike getObject, this has no catch, so a JSON parse failure is thrown to the caller of
     * getSync.
     */
    protected suspend fun <T> getObjectSync(
        key: String,
        tClass: Class<T>
    ): T? {
        val json = getString(
            key,
            null
        )
        var obj: T? = null
        if (json != null) {
            obj = withContext(contextProvider.io) {
                GsonUtils.gson
                    .fromJson(
                        json,
                        tClass
                    )
            }
        }
        return obj
    }
    //endregion

    //region (*) SharedPrefs operations
    protected fun putBoolean(
        key: String,
        value: Boolean
    ) {
        // The cache is written first, so reads in the same process see the value before the
        // asynchronous commit completes.
        putToMapSafe(
            key,
            value
        )
        // commit blocks, so it runs inside a coroutine on the IO scope. The caller is never
        // blocked, and the result is ignored.
        scopeProvider.ioScope.launch {
            preferences.edit()
                .putBoolean(
                    key,
                    value
                )
                .commit()
        }
    }

    /**
     * Suspends until commit has returned on the io context, so the value is on disk when the call
     * returns.
     */
    suspend fun putBooleanSync(
        key: String,
        value: Boolean
    ) {
        putToMapSafe(
            key,
            value
        )
        withContext(contextProvider.io) {
            preferences.edit()
                .putBoolean(
                    key,
                    value
                )
                .commit()
        }
    }

    protected fun getBoolean(
        key: String,
        defaultValue: Boolean
    ): Boolean {
        // A cache hit of the right type returns at once. Otherwise the file is read, and that
        // result, including the default, is cached for later calls.
        return (preferencesMap[key] as? Boolean) ?: preferences.getBoolean(
            key,
            defaultValue
        )
            .also { putToMapSafe(
                key,
                it
            ) }
    }

    fun putInt(
        key: String,
        value: Int
    ) {
        putToMapSafe(
            key,
            value
        )
        scopeProvider.ioScope.launch {
            preferences.edit()
                .putInt(
                    key,
                    value
                )
                .commit()
        }
    }

    protected suspend fun putIntSync(
        key: String,
        value: Int
    ) {
        putToMapSafe(
            key,
            value
        )
        withContext(contextProvider.io) {
            preferences.edit()
                .putInt(
                    key,
                    value
                )
                .commit()
        }
    }

    fun getInt(
        key: String,
        defaultValue: Int
    ): Int {
        // If the cached entry is not an Int, the safe cast yields null and the file is read
        // instead. The cache entry is then replaced with that result.
        return (preferencesMap[key] as? Int) ?: preferences.getInt(
            key,
            defaultValue
        )
            .also { putToMapSafe(
                key,
                it
            ) }
    }

    protected fun putLong(
        key: String,
        value: Long
    ) {
        putToMapSafe(
            key,
            value
        )
        scopeProvider.ioScope.launch {
            preferences.edit()
                .putLong(
                    key,
                    value
                )
                .commit()
        }
    }

    protected suspend fun putLongSync(
        key: String,
        value: Long
    ) {
        putToMapSafe(
            key,
            value
        )
        withContext(contextProvider.io) {
            preferences.edit()
                .putLong(
                    key,
                    value
                )
                .commit()
        }
    }

    protected fun getLong(
        key: String,
        defaultValue: Long
    ): Long {
        return (preferencesMap[key] as? Long) ?: preferences.getLong(
            key,
            defaultValue
        )
            .also { putToMapSafe(
                key,
                it
            ) }
    }

    protected fun putString(
        key: String,
        value: String?
    ) {
        putToMapSafe(
            key,
            value
        )
        scopeProvider.ioScope.launch {
            preferences.edit()
                .putString(
                    key,
                    value
                )
                .commit()
        }
    }

    suspend fun putStringSync(
        key: String,
        value: String?
    ) {
        putToMapSafe(
            key,
            value
        )
        // Uses apply, so the call returns once SharedPreferences holds the value in memory, while
        // the disk write is queued.
        withContext(contextProvider.io) {
            preferences.edit()
                .putString(
                    key,
                    value
                )
                .apply()
        }
    }

    protected fun getString(
        key: String,
        defaultValue: String?
    ): String? {
        // A null result from the file removes the cache entry through putToMapSafe, so absent keys
        // are not cached.
        return (preferencesMap[key] as? String) ?: preferences.getString(
            key,
            defaultValue
        )
            .also { putToMapSafe(
                key,
                it
            ) }
    }

    protected fun putStringSet(
        key: String,
        value: Set<String>
    ) {
        putToMapSafe(
            key,
            value
        )
        scopeProvider.ioScope.launch {
            preferences.edit()
                .putStringSet(
                    key,
                    value
                )
                .commit()
        }
    }

    protected suspend fun putStringSetSync(
        key: String,
        value: Set<String>
    ) {
        putToMapSafe(
            key,
            value
        )
        withContext(contextProvider.io) {
            preferences.edit()
                .putStringSet(
                    key,
                    value
                )
                .commit()
        }
    }

    protected fun getStringSet(
        key: String,
        defaultValue: Set<String>?
    ): Set<String>? {
        // The cast to Set<String> is unchecked, so a cached Set of another element type would pass
        // it.
        @Suppress("UNCHECKED_CAST")
        return (preferencesMap[key] as? Set<String>) ?: preferences.getStringSet(
            key,
            defaultValue
        )
            .also { putToMapSafe(
                key,
                it
            ) }
    }

    /**
     * Cache entries are removed at once, and the editor's commit runs later on the IO scope.
     */
    protected fun removeKeys(vararg keys: String) {
        preferences.edit()
            .also { editor ->
                keys.forEach { key ->
                    preferencesMap.remove(key)
                    editor.remove(key)
                }
            }
            .also { scopeProvider.ioScope.launch { it.commit() } }
    }

    /**
     * Removes the keys from the cache, then suspends until the commit has returned on the io
     * context.
     */
    protected suspend fun removeKeysSync(keys: Array<String>) {
        preferences.edit()
            .also { editor ->
                keys.forEach { key ->
                    preferencesMap.remove(key)
                    editor.remove(key)
                }
            }
            .also { withContext(contextProvider.io) { it.commit() } }
    }

    private fun <T> putToMapSafe(
        key: String,
        value: T
    ) {
        // ConcurrentHashMap rejects null values, so a null value removes the key instead of
        // storing null.
        value
            ?.let { preferencesMap.set(
                key,
                value
            ) }
            ?: run { preferencesMap.remove(key) }
    }
    //endregion

    protected fun getPreferencesMap(): ConcurrentHashMap<String, Any?> {
        // Returns the live cache, not a copy, so changes to it affect every later read.
        return preferencesMap
    }

    fun getKeyFlow(): Flow<String> {
        // Each collector registers its own listener on subscription and unregisters it when
        // collection ends.
        return callbackFlow {
            val keyChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key != null) {
                    // Null keys are dropped. trySend does not suspend, which the non-suspending
                    // listener callback requires.
                    trySend(key)
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(keyChangeListener)
            // Keeps the flow open until the collector cancels, then detaches the listener.
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(keyChangeListener) }
        }
    }

    companion object {
        private const val FILE_NAME = "APP_PREFERENCES"
        private const val USER_NAME = "user_name"
        private const val USER_AVATAR = "user_avatar"
        private const val REGISTER_TOKEN = "register_token"
        private const val LK_ID = "lk_id"
        private const val J_TOKEN = "j_token"
        private const val FIREBASE_TOKEN = "firebase_token"
        private const val CURRENT_USER = "current_user"
        private const val NEW_SAVED_SEARCHES = "new_saved_searches"
        private const val USER_BOUGHT_FLATS = "user_bought_flats"
        private const val NEW_BUILDING_COMPARISONS = "new_comparisons_buildings2"
        private const val VIEWED_STORIES = "stories"
        private const val LAST_SEARCH = "last_search_v3"
        private const val LAST_SEARCH_COUNT = "last_search_count"
        private const val USER_RECOMMENDATIONS = "user_recommendations"
        private const val PN_USER_ID = "chat_user_id"
        private const val NEW_FAV = "new_fav"
        private const val BONUS_CARD_STATUS = "bonus_card_status"
        const val IS_FIRST_LAUNCH = "is_first_launch"
        private const val LAST_LAUNCH_VER = "last_launch_ver"
        private const val LAST_LAUNCH_TIMESTAMP = "last_launch_timestamp"
        private const val LAST_AUTH_TIMESTAMP = "last_auth_timestamp"
        private const val LAST_UPDATE_SUGGESTION_TIMESTAMP = "last_update_suggestion_timestamp"
        private const val IS_TEST_API = "test_api"
        private const val HANDSHAKE_TOKEN = "handshake_token"
        private var instance: SharedPreferencesHelper? = null

        /**
         * Creates the instance on the first call and returns that same instance afterwards. The
         * context argument of later calls is ignored.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SharedPreferencesHelper {
            if (instance == null) {
                // Passes the application context, so an Activity context given here is not kept by
                // the singleton.
                instance =
                    SharedPreferencesHelper(context.applicationContext)
            }
            return instance!!
        }
    }
}
